/*
 * View holder for one row in a list of flagged feed items. The constructor pulls its services from
 * the app component and wires the show-in-conversation button. bind records the item and sets the
 * flag checkbox from the item's selection state. onClick turns a press on either button into an
 * event posted on the event bus, keyed by the bound item's conversation and item ids.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;

public class FlaggedItemViewHolder<I extends FeedItem> extends RecyclerView.ViewHolder implements View.OnClickListener {


    public final CheckBox flagCheckBox;

    public FeedItem currentItem;
    /**
     * Filled once per holder in the constructor and reused every time the holder is rebound.
     */
    public DependencyHolder services = new DependencyHolder();


    public FlaggedItemViewHolder(View itemView) {
        super(itemView);

        AppComponent appComponent = ConversationUtils.getAppComponent(itemView.getContext());
        DependencyHolder services = this.services;
        // The component must be an AppComponent; any other implementation throws
        // ClassCastException here.
        AppComponent component = appComponent;
        services.eventBus = component.getEventBus();
        services.conversationSvc = component.getConversationSvc();
        services.chatResources = component.getCoroutineDispatchers();
        services.appResources = component.getResourceWrapper();
        services.applicationCoroutineScope = component.getApplicationCoroutineScope();
        services.appSettings = component.sessionStore();
        services.dataResources = component.getAppPreferences();
        services.notificationSvc = component.getFeatureChecker();

        flagCheckBox = itemView.findViewById(R.id.flag_btn);



        // This listener is set once here, while the checkbox listener is set in bind. A click on
        // this button before the first bind would read a null currentItem.
        View showInConvBtn = itemView.findViewById(R.id.show_in_conv_btn);
        showInConvBtn.setOnClickListener(this);
    }



    public void bind(I item) {
        currentItem = item;

        // Items that are not SelectableItem only log a warning. The checkbox then keeps the
        // checked state left by whatever item this recycled holder showed before.
        if(item instanceof SelectableItem) {
            SelectableItem flaggableFeedItem = (SelectableItem) item;
            flagCheckBox.setChecked(flaggableFeedItem.isSelected());
        } else {
            AppLogger.warning("FlaggedItemViewHolder", "bind: received FeedListItem which does not implement FlaggableFeedListItem");
        }

        flagCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both cases post a key built from the same two ids; the button pressed decides the type:
        // ItemKey for show-in-conversation, ConversationItemKey for the flag. Clicks from any
        // other view are ignored. The checkbox toggles itself as a CheckBox does, so this code
        // only posts the event.
        switch(id){
            case R.id.show_in_conv_btn:
                services.eventBus.post(new ItemKey(currentItem.conversationId, currentItem.getItemId()));
                break;
            case R.id.flag_btn:
                services.eventBus.post(new ConversationItemKey(currentItem.conversationId, currentItem.getItemId()));
                break;
        }
    }



}
