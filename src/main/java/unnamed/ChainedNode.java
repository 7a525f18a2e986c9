/*
 * Singly linked node pairing an int value and a child Node with the next ChainedNode.
 */
package unnamed;

public class ChainedNode {
    public int value;
    public Node child;
    public ChainedNode next;
}
