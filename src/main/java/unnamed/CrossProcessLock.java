/*
 * Holds an exclusive lock on a file in the app's files directory; FileChannel locks apply across
 * processes. acquire opens or creates the file and blocks in channel.lock() until the lock is
 * granted. On failure it logs, releases whatever it had obtained and returns null, so callers must
 * check for null. release gives up the lock and then closes the channel.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class CrossProcessLock {
    public final FileChannel channel;
    public final FileLock lock;
    
    public CrossProcessLock(final FileChannel channel, final FileLock fileLock) {
        this.channel = channel;
        this.lock = fileLock;
    }
    
    public static CrossProcessLock acquire(final Context context, final String lockFileName) {
        FileLock fileLock = null;
        FileChannel channel = null;
        try {
            final File file = new File(context.getFilesDir(), lockFileName);
            channel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = channel.lock();
            return new CrossProcessLock(channel, fileLock);
        }
        catch (IOException | Error | OverlappingFileLockException ex) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", ex);
            if (fileLock != null) {
                try {
                    fileLock.release();
                }
                catch (IOException ex3) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                }
                catch (IOException ex2) {}
            }
            return null;
        }
    }
    
    public void release() {
        try {
            this.lock.release();
            this.channel.close();
        }
        catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }
}
