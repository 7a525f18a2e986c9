/*
 * Holds a call state as four values in a mutable serializable bean: a name string, a ui string, a
 * nullable established flag and a css string. Setters fill it, and equals, hashCode and toString
 * all use the four fields in the same order, so equal instances always share a hash.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;

import unnamed.TextHelper;

public final class CallState implements Serializable {

    private String name;

    private String ui;

    private Boolean established;

    private String css;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class thisClass = this.getClass();
        Class objClass = o.getClass();
        if (thisClass != objClass) {
            return false;
        }

        CallState obj = (CallState) o;
        if (name == null ? obj.name != null : !name.equals(obj.name)) {
            return false;
        }
        if (ui == null ? obj.ui != null : !ui.equals(obj.ui)) {
            return false;
        }
        // Null and FALSE differ here even though getEstablished returns false for both.
        if (established == null ? obj.established != null : !established.equals(obj.established)) {
            return false;
        }
        if (css == null ? obj.css != null : !css.equals(obj.css)) {
            return false;
        }
        return true;
    }

    public String getCss() {
        return this.css;
    }

    public boolean getEstablished() {
        // Turns null into false instead of letting unboxing throw NullPointerException.
        return established == null ? false : established;
    }

    public String getName() {
        return this.name;
    }

    public String getUi() {
        return this.ui;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Folds name, ui, established and css in equals order; with every field null the result is
        // 31 to the fourth power, 923521.
        hash = hash * 31 + (name == null ? 0 : name.hashCode());
        hash = hash * 31 + (ui == null ? 0 : ui.hashCode());
        hash = hash * 31 + (established == null ? 0 : established.hashCode());
        hash = hash * 31 + (css == null ? 0 : css.hashCode());
        return hash;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setEstablished(Boolean established) {
        this.established = established;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    @Override
    public String toString() {
        // Appends the fields in equals order, and StringBuilder writes any null field as the text
        // null.
        StringBuilder builder = TextHelper.newBuilder("CallState{name=");
        builder.
                append(name).
                append(", ui=").
                append(ui).
                append(", established=").
                append(established).
                append("css=").
                append(css);
        return builder.toString();
    }
}
