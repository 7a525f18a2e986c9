/*
 * Contract for publishing values, looking up services by id and type, setting a mode and
 * resetting.
 */
package unnamed;

public interface ProcessBridge {
	<T> void publish(T value);

	<T> T getService(int id, Class<T> type);

	<T> T getServiceOrNull(int id, Class<T> type);

	void setMode(int mode);

	void reset();
}
