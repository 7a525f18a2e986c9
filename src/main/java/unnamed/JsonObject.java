/*
 * Stores named g32 members in a LinkedTreeMap, which iterates in insertion order; equality and
 * hashing depend only on those members.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends g32 {
    public final LinkedTreeMap<String, g32> members = new LinkedTreeMap<>();

    public Set<Map.Entry<String, g32>> entrySet() {
        return this.members.entrySet();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.members.hashCode();
    }

    public void add(String property, g32 value) {
        LinkedTreeMap<String, g32> linkedTreeMap = this.members;
        // A null value is stored as h32.a, so has and get report a present member instead of a
        // missing one.
        if (value == null) {
            value = h32.a;
        }
        // Putting a name that already exists replaces its earlier value.
        linkedTreeMap.put(property, value);
    }

    public void addProperty(String property, String value) {
        add(property, value == null ? h32.a : new k32(value));
    }

    public g32 get(String property) {
        return this.members.get(property);
    }

    public JsonObject getAsJsonObject(String property) {
        // Returns null for an absent name and throws ClassCastException when the member is not a
        // JsonObject.
        return (JsonObject) this.members.get(property);
    }

    public boolean has(String property) {
        return this.members.containsKey(property);
    }

    public Set<String> keySet() {
        return this.members.keySet();
    }

    public g32 remove(String property) {
        return this.members.remove(property);
    }

    public int size() {
        return this.members.size();
    }
}
