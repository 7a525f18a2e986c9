/*
 * Maps a protobuf Conceptboard text item to a ConceptboardItem that holds its title and board URL;
 * the one shared, stateless INSTANCE serves every call.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.torrovo.circuit.conceptboard.ConceptboardItem;

import net.mirivio.protobuf.conversation.ConversationItem;

public final class ConceptboardItemMapper implements Function {

    public static final ConceptboardItemMapper INSTANCE = new ConceptboardItemMapper();

    @Override
    public final Object apply(Object obj) {
        // Any other input type fails here with a ClassCastException.
        ConversationItem.TextItem.Conceptboard it = (ConversationItem.TextItem.Conceptboard)obj;
        return new ConceptboardItem(it.getTitle(), it.getBoardUrl());
    }
}
