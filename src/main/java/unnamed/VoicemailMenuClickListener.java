package unnamed;

import android.view.View;

import com.torrovo.circuit.R;

/**
 * Handles clicks on the voicemail menu button by showing the voicemail popup
 * menu. Sets an event listener for the menu items too.
 */

public final class VoicemailMenuClickListener implements View.OnClickListener {

  public final VoicemailViewHolder owner;

  public VoicemailMenuClickListener(VoicemailViewHolder owner) {
    this.owner = owner;
  }

  /**
   * Each click builds a new popup anchored to the owner's menu button.
   */
  @Override
  public final void onClick(View view) {
    VoicemailViewHolder owner = this.owner;
    View bar = owner.menuButton;
    // 83 = bottom | left gravity relative to the anchor view.
    AnchoredPopupMenu popupMenu = new AnchoredPopupMenu(bar.getContext(), bar, 83);
    // The item listener gets the same anchor view as the popup.
    popupMenu.itemClickListener = new VoicemailMenuItemListener(owner, bar);
    popupMenu.getMenuInflater().inflate(R.menu.popup_menu_voicemail, popupMenu.menu);
    popupMenu.show();
  }
}
