/*
 * Each get() builds a new AttachmentDownloader from whatever the two providers return at that
 * call, so no downloader is kept between calls.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/** Builds the download graphs' downloader of attachments into the device's downloads. */
public final class FileDownloaderFactory implements Provider<AttachmentDownloader> {
    public final Provider<? extends Context> context;
    public final Provider<? extends TenantSettings> sessionStore;

    public FileDownloaderFactory(Provider<? extends Context> context, Provider<? extends TenantSettings> sessionStore) {
        this.context = context;
        this.sessionStore = sessionStore;
    }

    @Override
    public AttachmentDownloader get() {
        // The settings are cast to SessionStore, so a provider object that is not one makes get()
        // throw ClassCastException.
        return new AttachmentDownloader(context.get(), (SessionStore) sessionStore.get());
    }
}
