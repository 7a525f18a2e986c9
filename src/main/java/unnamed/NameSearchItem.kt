/*
 * Search item keyed by a styled name; equality and hash use only the name, and toString prints it
 * as NameSearchItem(name=…).
 */
package unnamed

import android.text.SpannableStringBuilder

class NameSearchItem(val name: SpannableStringBuilder) : SearchItem() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is NameSearchItem && name == other.name
        }
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return TextHelper.newBuilderString("NameSearchItem(name=").append(name as Any).append(")").toString()
    }
}
