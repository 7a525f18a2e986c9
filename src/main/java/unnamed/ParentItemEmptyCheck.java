/*
 * Returns Boolean true when a ConversationItem's parent item id is null or empty, as judged by
 * TextUtils.isEmpty, through one shared, stateless INSTANCE.
 */
package unnamed;

import android.text.TextUtils;

import androidx.arch.core.util.Function;

import net.mirivio.protobuf.conversation.ConversationItem;

public final class ParentItemEmptyCheck implements Function {

    public static final ParentItemEmptyCheck INSTANCE = new ParentItemEmptyCheck();

    @Override
    public final Object apply(Object obj) {
        return TextUtils.isEmpty(((ConversationItem)obj).getParentItemId());
    }
}
