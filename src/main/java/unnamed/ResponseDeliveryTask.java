/*
 * Runnable that hands one response to the callback's target on whichever thread runs it, so the
 * caller that schedules it decides the delivery thread.
 */
package unnamed;

public class ResponseDeliveryTask implements Runnable {

    public final ResponseDispatcher.Callback owner;
    public final ResponseData response;


    public ResponseDeliveryTask(ResponseDispatcher.Callback owner, ResponseData response) {
        // Callback
        this.owner = owner;

        // ResponseData
        this.response = response;
    }

    @Override
    public void run() {
        owner.target.deliver(response);
    }
}
