/*
 * Fetches a user's properties from a measurement service and publishes them as a Bundle to a
 * result listener. Each property goes into the bundle under its name as a string, long or double,
 * taking the first of these that is non-null, in that order; a property with none of them is left
 * out. The finally block publishes on every exit path, including the not-connected return and a
 * RemoteException, and in those cases the bundle is empty.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class UserPropertiesFetcher implements Runnable {
    public final boolean includeInternal;
    public final RequestInfo requestInfo;
    public final String origin;
    public final ResultListener listener;
    public final MeasurementHelper helper;
    public final String appId;

    public UserPropertiesFetcher(MeasurementHelper helper, String appId, String origin, RequestInfo requestInfo, boolean includeInternal, ResultListener listener) {
        this.helper = helper;
        this.appId = appId;
        this.origin = origin;
        this.requestInfo = requestInfo;
        this.includeInternal = includeInternal;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        MeasurementHelper helper;
        try {
            try {
                MeasurementService service;
                helper = this.helper;
                service = helper.service;
                // With no service connected, the method logs a warning and returns; finally still
                // publishes the empty bundle.
                if (service == null) {
                    helper.appMeasurement.logger().warning.log("Failed to get user properties; not connected to service", this.appId, this.origin);
                    return;
                }

                RequestInfo requestInfo = this.requestInfo;
                // A null requestInfo throws before the service is called. Finally publishes the
                // empty bundle first, and then the exception leaves run.
                if (requestInfo == null) {
                    throw new NullPointerException("null reference");
                }

                List propertiesList = service.getUserProperties(this.appId, this.origin, this.includeInternal, requestInfo);
                result = new Bundle();
                if (propertiesList != null) {
                    for (Object item : propertiesList) {
                        Property property = (Property) item;
                        // Order matters: a property with both a string and a long value is stored
                        // only as a string.
                        if (property.stringValue != null) {
                            result.putString(property.name, property.stringValue);
                        } else if (property.longValue != null) {
                            result.putLong(property.name, property.longValue);
                        } else if (property.doubleValue != null) {
                            result.putDouble(property.name, property.doubleValue);
                        }
                    }
                }
                // This is reached only after a successful fetch; it is skipped on the
                // not-connected return and on a RemoteException.
                this.helper.reconnect();

            } catch (RemoteException e) {
                helper = this.helper;
                helper.appMeasurement
                        .logger()
                        .warning
                        .log("Failed to get user properties; remote exception", this.appId, e);
            }
        }
        finally {
            // This runs on every exit, so the listener always receives a bundle, even when it is
            // empty.
            this.helper.appMeasurement
                    .events()
                    .publish(this.listener, result);
        }
    }
}
