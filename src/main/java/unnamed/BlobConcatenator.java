/*
 * Reads column 0 from every remaining cursor row and joins the byte arrays in row order into one
 * array. A first pass sums the lengths so the result is allocated once, and a second pass copies
 * each array in.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class BlobConcatenator implements EventStore.RepositoryListener {
    public static final BlobConcatenator INSTANCE = new BlobConcatenator();

    @Override
    public Object apply(Object input) {
        Cursor blobsCursor = (Cursor)input;

        // Collect each of the BLOBs from query and merge them to one BLOB
        int result = 0;
        ArrayList<byte[]> files = new ArrayList<byte[]>();
        while (blobsCursor.moveToNext()) {
            byte[] smallBlob = blobsCursor.getBlob(0);
            result += smallBlob.length;
            files.add(smallBlob);
        }
        byte[] attachment = new byte[result];
        int destPos = 0;
        // Each array is copied at the running offset, so arrays of 3 and 5 bytes fill an 8-byte
        // result with the second one starting at offset 3. An empty cursor gives a zero-length
        // array.
        for (int i = 0; i < files.size(); ++i) {
            byte[] smallBlob = files.get(i);
            System.arraycopy(smallBlob, 0, attachment, destPos, smallBlob.length);
            destPos += smallBlob.length;
        }
        return attachment;
    }
}
