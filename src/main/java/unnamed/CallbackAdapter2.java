/*
 * Passes one request's success or failure on to its owner's dispatcher. Both callbacks act only
 * while this exact request is still the owner's active one, so outcomes from replaced requests are
 * dropped.
 */
package unnamed;

public class CallbackAdapter2  implements Request2.RequestCallback<Object> {
    public final ResultOwner owner;
    public final j00.a request;

    public CallbackAdapter2(ResultOwner owner, j00.a request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess(Object result) {
        if(this.owner.activeRequest != null && this.owner.activeRequest == this.request) {
            RequestPolicy policy = this.owner.requestSettings.policy;
            // A non-null result whose key the owner's policy accepts is stored on the owner and
            // sent through pending dispatch. A null or rejected result goes straight to
            // dispatchSuccess with the request's key and the owner's params.
            if (result != null && policy.accepts(this.request.request.getKey())) {
                this.owner.result = result;
                this.owner.dispatcher.dispatchPending();
            } else {
                this.owner.dispatcher.dispatchSuccess(this.request.key, result, this.request.request, this.request.request.getKey(), this.owner.params);
            }
        }

    }

    @Override
    public void onFailure(Exception e) {
        if(this.owner.activeRequest != null && this.owner.activeRequest == this.request) {
            this.owner.dispatcher.dispatchError(this.owner.params, e, this.request.request, this.request.request.getKey());
        }

    }
}
