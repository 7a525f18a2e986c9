package com.microsoft.graph.requests.extensions;

import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.core.IBaseClient;
import com.microsoft.graph.http.BaseRequest;
import com.microsoft.graph.http.HttpMethod;
import com.microsoft.graph.models.extensions.WorkforceIntegration;
import com.microsoft.graph.options.Option;

import java.util.List;

import unnamed.TextHelper;

/**
 * The class for the Workforce Integration Request.
 */
public class WorkforceIntegrationRequest extends BaseRequest implements IWorkforceIntegrationRequest {

    /**
     * The request for the Workforce Integration
     *
     * @param requestUrl     the URL to send the request to
     * @param client         the client that is sending the request
     * @param requestOptions the options for this request
     */
    public WorkforceIntegrationRequest(final String requestUrl, final IBaseClient client, final List<? extends Option> requestOptions) {
        // The class token tells the base request which type to deserialize the response into, so
        // every send below yields a WorkforceIntegration.
        super(requestUrl, client, requestOptions, WorkforceIntegration.class);
    }

    /**
     * Delete this item from the service
     *
     * @param callback the callback to be called after success or failure
     */
    @Override
    public void delete(final ICallback<? super WorkforceIntegration> callback) {
        // Callback form: the call hands the outcome to the callback instead of returning it.
        // DELETE and GET carry no body, hence the null.
        send(HttpMethod.DELETE, callback, null);
    }

    /**
     * Expands related entities inline.
     *
     * @param value the relationships to expand in the request query
     */
    @Override
    public IWorkforceIntegrationRequest expand(final String value) {
        // Adds to this request's own query options and returns the same instance, so select and
        // expand can be chained before a verb is sent.
        TextHelper.addQueryOption("$expand", value, getQueryOptions());
        return this;
    }

    /**
     * Gets the Workforce Integration from the service
     *
     * @param callback the callback to be called after success or failure
     */
    @Override
    public void get(final ICallback<? super WorkforceIntegration> callback) {
        send(HttpMethod.GET, callback, null);
    }

    /**
     * Patches this WorkforceIntegration with a source
     *
     * @param sourceWorkforceIntegration the source object with updates
     * @param callback the callback to be called after success or failure
     */
    @Override
    public void patch(final WorkforceIntegration sourceWorkforceIntegration, final ICallback<? super WorkforceIntegration> callback) {
        // The source object is sent as the PATCH body. By HTTP semantics the service merges it as
        // an update, unlike PUT, which sends the whole object.
        send(HttpMethod.PATCH, callback, sourceWorkforceIntegration);
    }

    /**
     * Creates a WorkforceIntegration with a new object
     *
     * @param newWorkforceIntegration the new object to create
     * @param callback the callback to be called after success or failure
     */
    @Override
    public void post(final WorkforceIntegration newWorkforceIntegration, final ICallback<? super WorkforceIntegration> callback) {
        send(HttpMethod.POST, callback, newWorkforceIntegration);
    }

    /**
     * Creates this WorkforceIntegration with a WorkforceIntegration
     *
     * @param newWorkforceIntegration the WorkforceIntegration to create
     * @param callback the callback to be called after success or failure
     */
    @Override
    public void put(final WorkforceIntegration newWorkforceIntegration, final ICallback<? super WorkforceIntegration> callback) {
        send(HttpMethod.PUT, callback, newWorkforceIntegration);
    }

    /**
     * Selects properties to be returned
     *
     * @param value a comma-separated list of properties to select in the request query
     */
    @Override
    public IWorkforceIntegrationRequest select(final String value) {
        // The value is a single comma-separated string such as "a,b", not one call per property.
        TextHelper.addQueryOption("$select", value, getQueryOptions());
        return this;
    }

    /**
     * Delete this item from the service
     *
     * @throws ClientException if there was an exception during the delete operation
     */
    @Override
    public void delete() throws ClientException {
        // Blocking form: runs on the calling thread and reports failure as ClientException. The
        // DELETE response is dropped.
        send(HttpMethod.DELETE, null);
    }

    /**
     * Gets the Workforce Integration from the service
     *
     * @return the WorkforceIntegration from the request
     * @throws ClientException if there was an exception during the get operation
     */
    @Override
    public WorkforceIntegration get() throws ClientException {
        // Returns the body deserialized to the type given in the constructor.
        return send(HttpMethod.GET, null);
    }

    /**
     * Patches this WorkforceIntegration with a source
     *
     * @param sourceWorkforceIntegration the source object with updates
     * @return the updated WorkforceIntegration
     * @throws ClientException if there was an exception during the patch operation
     */
    @Override
    public WorkforceIntegration patch(final WorkforceIntegration sourceWorkforceIntegration) throws ClientException {
        return send(HttpMethod.PATCH, sourceWorkforceIntegration);
    }

    /**
     * Creates a WorkforceIntegration with a new object
     *
     * @param newWorkforceIntegration the new object to create
     * @return the created WorkforceIntegration
     * @throws ClientException if there was an exception during the post operation
     */
    @Override
    public WorkforceIntegration post(final WorkforceIntegration newWorkforceIntegration) throws ClientException {
        return send(HttpMethod.POST, newWorkforceIntegration);
    }

    /**
     * Creates this WorkforceIntegration with a WorkforceIntegration
     *
     * @param newWorkforceIntegration the WorkforceIntegration to create
     * @return the created WorkforceIntegration
     * @throws ClientException if there was an exception during the put operation
     */
    @Override
    public WorkforceIntegration put(final WorkforceIntegration newWorkforceIntegration) throws ClientException {
        return send(HttpMethod.PUT, newWorkforceIntegration);
    }

}
