/*
 * Sends the key and value stored on the clicked row's holder to the fragment's selection listener,
 * as a StringPairEntry.
 */
package unnamed;

import android.view.View;

/**
 * Passes the clicked item's entry to the fragment's selection listener.
 */
public final class ItemEntryClickListener implements View.OnClickListener {

  public final ItemFragment fragment;
  public final ItemViewHolder2 holder;

  public ItemEntryClickListener(ItemFragment fragment, ItemViewHolder2 holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    ItemFragment fragment = this.fragment;
    // Key and value are read from the holder when the click happens, so a holder that was rebound
    // reports its current entry.
    StringPairEntry toPass = new StringPairEntry(this.holder.entryKey, this.holder.entryValue);
    fragment.selectionListener.onSelected(toPass);
  }
}
