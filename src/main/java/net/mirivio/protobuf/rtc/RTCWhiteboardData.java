/*
 * Models a call's whiteboard as plain serializable holders plus an enum, nested in a class that
 * cannot be instantiated. A Whiteboard owns a Viewbox, a root Element and a list of Elements, and
 * each Element owns an ElementId. Every holder is filled through setters, and its equals and
 * hashCode go through Objects.equals, Objects.hashCode or Objects.hash, so null fields compare and
 * hash without failing. Equality therefore nests: two boards are equal when their viewboxes, roots
 * and element lists are equal down to each xmlId and markup string.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.TextHelper;

/**
 * Whiteboard data of a call, as the JS SDK's JSON: the board, its SVG elements and why an element
 * was refused.
 */
public final class RTCWhiteboardData {
    /**
     * Private, so the outer class only serves as a namespace for its nested types.
     */
    private RTCWhiteboardData() {
    }

    /** Why the server removed or refused an element. */
    public enum ErrorCause {
        SIZE_TOO_LARGE,
        DOWNLOAD_FAILED
    }

    /** The id of an element: xmlId is the id attribute of its SVG element. */
    public static final class ElementId implements Serializable {
        private String xmlId;

        public String getXmlId() {
            return xmlId;
        }

        public void setXmlId(String xmlId) {
            this.xmlId = xmlId;
        }

        @Override
        public boolean equals(Object o) {
            // && binds tighter than ||, so this reads as: the same object, or a non-null exact
            // ElementId whose xmlId matches. Two unset ids are equal.
            return this == o || o != null && o.getClass() == ElementId.class && Objects.equals(xmlId, ((ElementId) o).xmlId);
        }

        @Override
        public int hashCode() {
            // Returns 0 for an unset xmlId and the String hash otherwise, so "a" gives 97.
            return Objects.hashCode(xmlId);
        }

        @Override
        public String toString() {
            return TextHelper.newBuilderString("ElementId{xmlId=").append(xmlId).append('}').toString();
        }
    }

    /** One drawing on the board: xmlElement holds its SVG markup. */
    public static final class Element implements Serializable {
        private ElementId elementId;
        private String xmlElement;

        public ElementId getElementId() {
            return elementId;
        }

        public void setElementId(ElementId elementId) {
            this.elementId = elementId;
        }

        public String getXmlElement() {
            return xmlElement;
        }

        public void setXmlElement(String xmlElement) {
            this.xmlElement = xmlElement;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || o.getClass() != Element.class) return false;
            Element that = (Element) o;
            // Delegates to ElementId.equals, so two Elements with distinct but equal ElementId
            // objects and the same markup are equal.
            return Objects.equals(elementId, that.elementId) && Objects.equals(xmlElement, that.xmlElement);
        }

        @Override
        public int hashCode() {
            // An elementId whose xmlId is "a", with null markup, gives 31 * 97 + 0 = 3007. With
            // both fields null the result is 0.
            return 31 * Objects.hashCode(elementId) + Objects.hashCode(xmlElement);
        }

        @Override
        public String toString() {
            return TextHelper.newBuilderString("Element{elementId=").append(elementId)
                    .append(", xmlElement=").append(xmlElement).append('}').toString();
        }
    }

    /** The size of the board's drawing area, in SVG units. */
    public static final class Viewbox implements Serializable {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || o.getClass() != Viewbox.class) return false;
            Viewbox that = (Viewbox) o;
            // Plain int comparison. A viewbox that was never set is 0 by 0 and equals any other
            // unset one.
            return width == that.width && height == that.height;
        }

        @Override
        public int hashCode() {
            // A 100 by 50 viewbox hashes to 31 * 100 + 50 = 3150.
            return 31 * width + height;
        }

        @Override
        public String toString() {
            return TextHelper.newBuilderString("Viewbox{width=").append(width)
                    .append(", height=").append(height).append('}').toString();
        }
    }

    /**
     * A call's board: rootContainer is the SVG element that holds the drawings, elements the
     * drawings themselves in drawing order.
     */
    public static final class Whiteboard implements Serializable {
        private Viewbox viewbox;
        private Element rootContainer;
        /**
         * Starts as the shared immutable empty list, so getElements stays non-null until
         * setElements(null) is called. Adding to the default throws UnsupportedOperationException.
         */
        private List<Element> elements = Collections.emptyList();

        public Viewbox getViewbox() {
            return viewbox;
        }

        public void setViewbox(Viewbox viewbox) {
            this.viewbox = viewbox;
        }

        public Element getRootContainer() {
            return rootContainer;
        }

        public void setRootContainer(Element rootContainer) {
            this.rootContainer = rootContainer;
        }

        public List<Element> getElements() {
            return elements;
        }

        public void setElements(List<Element> elements) {
            // Keeps the caller's list itself, so later changes to that list show up in this
            // board's equals and hashCode.
            this.elements = elements;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || o.getClass() != Whiteboard.class) return false;
            Whiteboard that = (Whiteboard) o;
            // Objects.equals on the lists falls through to List.equals, so the default empty list
            // equals a new empty ArrayList, and element order matters.
            return Objects.equals(viewbox, that.viewbox) && Objects.equals(rootContainer, that.rootContainer)
                    && Objects.equals(elements, that.elements);
        }

        @Override
        public int hashCode() {
            // Objects.hash starts at 1 and folds in each argument. With a null viewbox and root
            // and the empty default list, it gives ((31 + 0) * 31 + 0) * 31 + 1 = 29792.
            return Objects.hash(viewbox, rootContainer, elements);
        }

        @Override
        public String toString() {
            return TextHelper.newBuilderString("Whiteboard{viewbox=").append(viewbox)
                    .append(", rootContainer=").append(rootContainer)
                    .append(", elements=").append(elements).append('}').toString();
        }
    }
}
