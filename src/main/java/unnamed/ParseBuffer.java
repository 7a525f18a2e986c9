/*
 * Holder of parse state, with character and type buffers, token, field, method and child arrays,
 * positions and counts, and no behavior of its own.
 */
package unnamed;

public class ParseBuffer {
    public int childCount;
    public lt5[] children;
    public int depth;
    public int end;
    public lt5[] fields;
    public int index;
    public int[] indices;
    public char[] m_chars;
    public int m_length;
    public int[] m_types;
    public lt5[] methods;
    public String name;
    public Object[] objects;
    public qt5 parent;
    public int start;
    public String text;
    public int textLength;
    public zs5[] tokens;
    public int valueCount;
    public Object[] values;
}
