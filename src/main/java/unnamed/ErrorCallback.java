/*
 * Declares a single callback method that receives an Exception.
 */
package unnamed;

public interface ErrorCallback {
    // Virtual Methods
    void onError(Exception exc);
    
}
