/*
 * Forwards each overridden InputStream call to delegate and lets instances return to a static
 * pool. Any IOException from read or skip is recorded in pendingException before it is rethrown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * An {@link InputStream} wrapper that remembers the last {@link IOException} thrown by the wrapped
 * stream's read or skip calls and can be put back into a shared pool for reuse.
 */
public final class PooledInputStream extends InputStream {
    /**
     * Shared by all instances. ArrayDeque is not thread-safe, so access is guarded by
     * synchronizing on the queue itself, as recycle does.
     */
    public static final Queue<PooledInputStream> pool = new ArrayDeque<>(0);
    public InputStream delegate;
    public IOException pendingException;

    /**
     * Clears both fields before pooling. A reused instance therefore needs a new delegate before
     * any call, or the forwarding methods throw NullPointerException.
     */
    public void recycle() {
        pendingException = null;
        delegate = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return delegate.available();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void mark(int readLimit) {
        delegate.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException e) {
            // The exception is kept and still rethrown, so callers see the failure directly and
            // can also check pendingException afterwards. recycle resets it to null.
            pendingException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return delegate.read(buffer);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return delegate.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return delegate.skip(byteCount);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }
}
