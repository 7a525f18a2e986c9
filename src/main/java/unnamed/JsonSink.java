/*
 * Chainable JSON writer: add names a field, and value writes a boolean.
 */
package unnamed;

import java.io.IOException;

public interface JsonSink {
    JsonSink add(String fieldName) throws IOException;
    JsonSink value(boolean value) throws IOException;
}
