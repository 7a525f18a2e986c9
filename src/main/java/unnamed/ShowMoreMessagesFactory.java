/*
 * Supplies the layout for the show-more-messages conversation feed row and wraps each given view
 * in a ShowMoreMessagesViewHolder.
 */
package unnamed;

import android.view.View;

import com.torrovo.circuit.R;

public class ShowMoreMessagesFactory extends BaseViewHolderFactory {

    @Override
    public int getLayoutId() {
        return R.layout.ncm_conversation_feed_show_more_messages;
    }

    @Override
    public BaseConversationViewHolder createViewHolder(View v) {
        return new ShowMoreMessagesViewHolder(v);
    }

}
