package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.torrovo.circuit.addparticipant.AddParticipantType;
import com.torrovo.circuit.addparticipant.AddParticipantViewModel;
import com.torrovo.circuit.addparticipant.ConversationAddParticipantBaseFragment;
import com.torrovo.circuit.common.data.UserContact;

import java.util.ArrayList;

import net.mirivio.protobuf.conversation.Participant;

/**
 * A fragment that enables a user to add participants to a conversation.
 */
public class AddParticipantToConversationFragment extends ConversationAddParticipantBaseFragment implements AddParticipantDialog.Listener {
  public static final int NO_FLAGS = 0;
  public boolean isInviteEnabled = true;
  private final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();

  /**
   * In open conversations an invalid contact first gets a guest confirmation dialog. The
   * superclass call still runs for every contact.
   */
  @Override public void onContactSelected(UserContact contact) {
    AppLogger.userAction("AddParticipantToConversationFragment",
      "User is added");
    if (getViewModel().isOpenConversation() && !contact.isValid()) {
      Context context = getActivity();
      // The fragment may be detached, and with no activity the dialog is skipped.
      if (context != null) {
        String guestToolTipDescription =
          context.getResources().getString(com.torrovo.circuit.R.string.res_GuestToolTipCommunity);
        AlertDialogsKt.showOkAlertDialog(context, null, guestToolTipDescription, null);
      }
    } else if (getViewModel().isDirectConversation()) {
      // In direct conversations, selecting a contact reveals the submit action.
      updateMenuVisibility();
    }
    super.onContactSelected(contact);
  }

  @Override public void onContactAdded(UserContact contact) {
  }

  @Override public void onContactRemoved(UserContact contact) {
    super.onContactRemoved(contact);
    // Hides submit once the last selected participant is removed.
    if (getBinding().getSearchUsersView().getObjects().size() == 0) {
      updateMenuVisibility();
    }
  }

  @Override public AddParticipantType getParticipantType() {
    return AddParticipantType.CONVERSATION;
  }

  @Override public void onAttach(Context context) {
    // The base class injects the avatar factories and the view model factory from the component.
    super.onAttach(context);
  }

  @Override public void onStart() {
    super.onStart();
    // A dialog restored by the fragment manager needs this fragment registered as its listener again
    AddParticipantDialog dialog =
        (AddParticipantDialog) getChildFragmentManager().findFragmentByTag("ADD_PARTICIPANT_DIALOG_TAG");
    if (dialog != null) {
      dialog.setListener(this);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Direct conversations start with submit hidden until a contact is selected.
    if (getViewModel().isDirectConversation()) {
      updateMenuVisibility();
    }
  }

  /**
   * For direct conversations invite right away, else show the add participant dialog
   */
  @Override public void submitSelection() {
    if (getViewModel().isDirectConversation()) {
      inviteParticipants();
    } else {
      // Lock the screen orientation while the dialog is shown
      Activity activity = getActivity();
      if (activity != null) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      }
      AddParticipantDialog dialog = new AddParticipantDialog();
      // The listener is set before showing. onStart sets it again when the fragment manager
      // restores the dialog.
      dialog.setListener(this);
      FragmentManager fragmentManager = getChildFragmentManager();
      fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
      // This tag must match the one onStart looks up, or a restored dialog loses its listener.
      dialog.show(fragmentManager, "ADD_PARTICIPANT_DIALOG_TAG");
      fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    }
  }

  /**
   * Converts every selected contact into a Participant and sends them all in one addParticipants
   * request.
   */
  public final void inviteParticipants() {
    // Invites, selection and input are turned off before the request is built.
    isInviteEnabled = false;
    setHasSelectedUsers(false);
    refreshOptionsMenu();
    disableInput();
    ArrayList<Participant> participants = new ArrayList<>();
    for (UserContact contact : getSelectedContacts()) {
      participants.add(contact.toParticipant());
    }
    AddParticipantViewModel viewModel = getViewModel();
    // Success goes to ConversationSelectedObserver and failure goes to AddParticipantErrorCallback, both bound to
    // this view model.
    viewModel.getSubscriptions().add(RxDefaultsKt.withDefaults(
        viewModel.getConversationSvc().addParticipants(viewModel.getInitialConversationId(), participants, false))
      .subscribeOn(viewModel.getSchedulers().io())
      .observeOn(viewModel.getSchedulers().mainThread())
      .subscribe(new ConversationSelectedObserver<>(viewModel), new AddParticipantErrorCallback(viewModel)));
  }

  public class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
  }
}
