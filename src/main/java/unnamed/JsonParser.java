/*
 * Contract for building a ParsedNode under a given parent from a JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ParsedNode parse(ParentNode parent, JSONObject json) throws JSONException;
}
