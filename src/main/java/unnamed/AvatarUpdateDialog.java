/*
 * Shows a list of profile picture actions and passes the tapped item to the AvatarActionListener
 * in the public field. Choose and take are always listed, and delete is added only when the
 * isDefaultAvatar argument is false, so item positions map to actions as 0, 1 and 2.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.torrovo.circuit.R;

import java.util.ArrayList;

public class AvatarUpdateDialog extends BaseAppCompatDialogFragment implements DialogInterface.OnClickListener {

    public AvatarActionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.res_SetProfilePicture));

        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(getString(R.string.res_ChoosePhoto));
        items.add(getString(R.string.res_TakeAPhoto));

        // Needs the arguments Bundle to be set. A missing key reads as false, so the delete item
        // is shown.
        boolean isDefaultAvatar = getArguments().getBoolean("isDefaultAvatar");
        if (!isDefaultAvatar) {
            items.add(getString(R.string.res_DeletePhoto));
        }

        CharSequence[] itemsArray = new CharSequence[items.size()];
        itemsArray = items.toArray(itemsArray);

        return builder.setItems(itemsArray, this).create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // With no listener set, a tap is only logged and the dialog does nothing.
        if (listener == null) {
            AppLogger.warning("AvatarUpdateActionsDialog", "onClick: action listener should not be null");
            return;
        }

        // These case numbers must match the order in which onCreateDialog adds items. Index 2 can
        // only arrive when the delete item was listed.
        switch (i) {
            case 0: // Choose Photo
                listener.onChoosePhoto();
                break;

            case 1: // Take Photo
                listener.onTakePhoto();
                break;

            case 2: // Delete Photo
                listener.onDeletePhoto();
                break;

            default:
                break;
        }
    }

    public interface AvatarActionListener {
        void onChoosePhoto();

        void onTakePhoto();

        void onDeletePhoto();
    }
}
