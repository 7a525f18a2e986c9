package unnamed;

import com.google.gson.Gson;
import com.torrovo.circuit.sdk.core.json.ByteArrayDeserializer;

import org.json.JSONException;

public final class JsonManager {
    public final Gson gson;
    public final Gson prettyGson;
    public final JsonTextParser jsonParser;

    public JsonManager() {
        JsonConfigBuilder gsonBuilder = new JsonConfigBuilder();
        gsonBuilder.registerAdapter(byte[].class, new ByteArrayDeserializer());
        this.gson = gsonBuilder.build();

        JsonConfigBuilder prettyGsonBuilder = new JsonConfigBuilder();
        prettyGsonBuilder.prettyPrinting = true;
        prettyGsonBuilder.escapeHtml = false;
        this.prettyGson = prettyGsonBuilder.build();

        this.jsonParser = new JsonTextParser();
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
            return this.prettyGson.toJson(JsonTextParser.parse(message)).replaceAll("", "\r\n");
        } catch (Exception e) {
            AppLogger.logException("JsonManager", e);
            throw new JSONException("Unable to format object");
        }
    }

    public <T> T fromJson(String buffer, TypeToken<T> type) throws JSONException {
        if (buffer == null || buffer.equals("null") || buffer.equals("undefined")) {
            return null;
        }

        try {
            return this.gson.fromJson(buffer, type.getType());
        } catch (Exception e) {
            AppLogger.logException("JsonManager", e);

            throw new JSONException("Unable to parse JSON");
        }
    }
}
