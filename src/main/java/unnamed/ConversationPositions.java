/*
 * Opens the preference store for conversation positions through the supplied factory.
 */
package unnamed;

public class ConversationPositions
{
    public PreferenceStore store;

    public ConversationPositions(PreferenceStoreFactory factory)
    {
        this.store = factory.create("circuit_conversation_positions");
    }
}
