/*
 * Creates a Gson TypeAdapter for the type wrapped by an ApiResponse.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, ApiResponse<T> type);
}
