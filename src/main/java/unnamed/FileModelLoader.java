/*
 * Loads a File into a typed resource for Glide's model-loading pipeline, with the opening and
 * closing of the resource delegated to a FileOpener strategy. buildLoadData pairs a key made from
 * the file with a FileFetcher. The fetcher opens the file in loadData, keeps the result, and
 * closes it in cleanup, so cleanup must follow a load. The two factories differ only in the opener
 * they pass: a read-only ParcelFileDescriptor or a FileInputStream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads data of a given type from a {@link File}.
 */
public class FileModelLoader<Data> implements ModelLoader<File, Data> {

    /**
     * Shared by every fetcher this loader builds.
     */
    public final FileOpener<Data> fileOpener;

    /**
     * A factory that can produce a concrete type of data (such as an InputStream or
     * FileDescriptor) for a given File.
     */
    public interface FileOpener<Data> {

        void close(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }

    public FileModelLoader(FileOpener<Data> fileOpener) {
        this.fileOpener = fileOpener;
    }

    @Override
    public boolean canHandle(File model) {
        // Accepts every file, even a missing one; a missing or unopenable file fails later in
        // loadData.
        return true;
    }

    @Override
    public ModelLoader.RequestHolder<Data> buildLoadData(File model, int width, int height, Options options) {
        // The key is built from the file alone; width, height and options change neither it nor
        // the fetcher.
        return new ModelLoader.RequestHolder<>(new ModelKey(model), new FileFetcher<>(model, fileOpener));
    }

    /**
     * Opens the file and hands its data to the callback.
     */
    public static final class FileFetcher<Data> implements Request2<Data> {

        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Set by loadData and read by cleanup; stays null when open throws, so cleanup then has
         * nothing to close.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void cleanup() {
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException ex) {
                    // Do a quiet cleanup here.
                }
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, Request2.RequestCallback<? super Data> callback) {
            try {
                // The result is stored before the callback so cleanup can close it whatever the
                // callback does.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException ex) {
                Log.isLoggable("FileLoader", Log.DEBUG);
                // Only FileNotFoundException becomes a load failure; other runtime exceptions from
                // the opener propagate to the caller.
                callback.onLoadFailed(ex);
            }
        }
    }

    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> fileOpener;

        public FileLoaderFactory(FileOpener<Data> fileOpener) {
            this.fileOpener = fileOpener;
        }

        @Override
        public final ModelLoader<File, Data> build(ModelRegistry multiFactory) {
            // Ignores the registry and builds a new loader each time, all sharing this factory's
            // opener.
            return new FileModelLoader<>(fileOpener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link File}s.
     */
    public static class FileDescriptorLoaderFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorLoaderFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // Opened read-only; ParcelFileDescriptor.open throws FileNotFoundException
                    // when the file can't be opened, which loadData reports as a failure.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }
            });
        }
    }

    /**
     * Factory for loading {@link InputStream}s from {@link File}s.
     */
    public static class FileInputStreamLoaderFactory extends FileLoaderFactory<InputStream> {
        public FileInputStreamLoaderFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    // FileInputStream throws FileNotFoundException for a missing, directory or
                    // unreadable path, matching the opener's contract.
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }
            });
        }
    }

}
