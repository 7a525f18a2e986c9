/*
 * Wraps Gson to turn objects into JSON, JSON text back into typed objects, and raw JSON into
 * indented text. Each failure is logged under the tag "JsonManager" and rethrown as an org.json
 * JSONException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torrovo.circuit.sdk.core.json.ByteArrayDeserializer;

import org.json.JSONException;

public final class JsonManager {
    public final Gson gson;
    public final Gson prettyGson;
    public final JsonParser jsonParser;

    public JsonManager() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only gson gets the byte[] adapter; prettyGson is used just to reformat parsed text, is
        // built without that adapter, and leaves characters such as < and > unescaped.
        gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayDeserializer());
        this.gson = gsonBuilder.create();

        GsonBuilder prettyGsonBuilder = new GsonBuilder();
        prettyGsonBuilder.setPrettyPrinting();
        prettyGsonBuilder.disableHtmlEscaping();
        this.prettyGson = prettyGsonBuilder.create();

        this.jsonParser = new JsonParser();
    }

    public <T> String toJson(T obj) throws JSONException {
        try {
            return this.gson.toJson(obj);
        } catch (Exception e) {
            AppLogger.logException("JsonManager", e);
            throw new JSONException("Unable to serialize object");
        }
    }

    public String prettyPrint(String message) throws JSONException {
        try {
            // JsonParser here is Gson's imported class, which takes precedence over the
            // same-package interface of that name; each newline becomes CRLF, so {"a":1} comes out
            // as three CRLF-separated lines: {, then "a": 1, then }.
            return this.prettyGson.toJson(JsonParser.parseString(message)).replaceAll("\n", "\r\n");
        } catch (Exception e) {
            AppLogger.logException("JsonManager", e);
            throw new JSONException("Unable to format object");
        }
    }

    public <T> T fromJson(String buffer, TypeToken<T> type) throws JSONException {
        // The texts "null" and "undefined" are treated like a null buffer and return null without
        // calling Gson.
        if (buffer == null || buffer.equals("null") || buffer.equals("undefined")) {
            return null;
        }

        try {
            return this.gson.fromJson(buffer, type.getType());
        } catch (Exception e) {
            AppLogger.logException("JsonManager", e);

            // The caught exception is only logged; the thrown JSONException carries a fixed
            // message and no cause.
            throw new JSONException("Unable to parse JSON");
        }
    }
}
