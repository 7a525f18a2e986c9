package unnamed;

/**
 * Store for conversations: the circuit_conversation table, one encrypted JSON row per conversation id.
 */
public final class ConversationStore {

    public static final String TAG = "ConversationStore";

    /**
     * The columns of the store.
     */
    public static final String[] COLUMNS = new String[]{"_id", "conversationId", "conversationJson"};

    public final CircuitDatabaseHelper dbHelper;
    public final Encryptor encryptor;

    public ConversationStore(CircuitDatabaseHelper dbHelper, Encryptor encryptor) {
        this.dbHelper = dbHelper;
        this.encryptor = encryptor;
    }
}
