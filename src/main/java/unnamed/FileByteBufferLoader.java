/*
 * Glide model loader that turns a File into a ByteBuffer. handles accepts every file.
 * buildLoadData pairs a cache key made from the file with a fetcher that reads it through
 * ByteBufferUtils.fromFile on the calling thread. The fetcher reports the result through the
 * request callback. The nested factory builds a new loader on each call and has nothing to tear
 * down.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
    @Override
    public boolean handles(File file) {
        // Every File is claimed, including missing ones; a read failure surfaces later through
        // onLoadFailed.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ModelKey(file), new ByteBufferFetcher(file));
    }

    public static final class ByteBufferFetcher implements Request2<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, Request2.RequestCallback<? super ByteBuffer> requestCallback) {
            // An IOException is reported through onLoadFailed; any other exception is not caught
            // here.
            try {
                requestCallback.onDataReady(ByteBufferUtils.fromFile(this.file));
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", 3);
                requestCallback.onLoadFailed(e);
            }
        }

        /**
         * The fetcher keeps no open resources after loadData returns, so there is nothing to
         * release.
         */
        @Override
        public void cleanup() {
        }

        /**
         * The read runs to completion inside loadData, so there is no pending work to cancel.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class FileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(ModelRegistry multiModelLoaderFactory) {
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
