/*
 * An ordered list of JSON elements that also acts as a single value when it holds exactly one
 * element: h and j delegate to that sole element and throw IllegalStateException for zero or
 * several. Equality and hash code follow the element list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeValue extends JsonElement implements Iterable<JsonElement> {
	public final List<JsonElement> elements = new ArrayList<>();

	public CompositeValue() {
	}

	@Override
	public boolean equals(Object obj) {
		return obj == this || obj instanceof CompositeValue && ((CompositeValue) obj).elements.equals(this.elements);
	}

	@Override
	public long h() {
		if (this.elements.size() == 1) {
			return this.elements.get(0).h();
		}
		throw new IllegalStateException();
	}

	@Override
	public int hashCode() {
		return this.elements.hashCode();
	}

	@Override
	public Iterator<JsonElement> iterator() {
		return this.elements.iterator();
	}

	@Override
	public String j() {
		if (this.elements.size() == 1) {
			return this.elements.get(0).j();
		}
		throw new IllegalStateException();
	}

	public void addElement(JsonElement jsonElement) {
		JsonElement element;
		// Null is stored as JsonNull.a, so the list never holds null.
		if (jsonElement == null) {
			element = JsonNull.a;
		} else {
			element = jsonElement;
		}
		this.elements.add(element);
	}

	public JsonElement getElement(int index) {
		return this.elements.get(index);
	}

	public int size() {
		return this.elements.size();
	}
}
