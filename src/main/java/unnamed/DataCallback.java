/*
 * Callback that receives data as a raw byte array, typed by a Payload subtype.
 */
package unnamed;

public interface DataCallback<T extends Payload> {

    void onData(byte[] data);
}
