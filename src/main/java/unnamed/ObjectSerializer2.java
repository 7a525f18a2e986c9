/*
 * Serializes an object as JSON, using the indentation, newline, separator and null settings held
 * in a WriterConfig. It can write to a caller's Writer or return a String.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class ObjectSerializer2 implements ObjectWriter {
    public final WriterConfig config;

    public ObjectSerializer2(WriterConfig config) {
        this.config = config;
    }

    public String writeToString(Object object) {
        StringWriter stringWriter = new StringWriter();

        try {
            this.writeTo(object, stringWriter);
        } catch (IOException e) {
            ;
        }

        return stringWriter.toString();
    }

    public void writeTo(Object object, Writer writer) throws IOException {
        JsonWriter jsonWriter = new JsonWriter(writer, this.config.indentation, this.config.newline, this.config.separator, this.config.nulls);
        jsonWriter.writeValue(object, false);
        jsonWriter.endDocument();
        // The writer is flushed after the document ends but is not closed, so the caller still
        // owns it and can keep using it.
        jsonWriter.writer.flush();
    }
}
