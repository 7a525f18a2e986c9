package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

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
        DialogHelper.showConfirmationDialog(context, null, guestToolTipDescription,
          new GuestToolTipCallback(this, contact));
      }
    } else if (getViewModel().isDirectConversation()) {
      // In direct conversations, selecting a contact reveals the submit button that onViewCreated
      // hid.
      getBinding().submitButton.setVisibility(View.VISIBLE);
    }
    super.onContactSelected(contact);
  }

  @Override public void onContactAdded(UserContact contact) {
  }

  @Override public void onContactRemoved(UserContact contact) {
    super.onContactRemoved(contact);
    // Hides submit once the last selected participant is removed.
    if (getBinding().participantsInput.getObjects().size() == 0) {
      getBinding().submitButton.setVisibility(View.GONE);
    }
  }

  @Override public AddParticipantType getParticipantType() {
    return AddParticipantType.CONVERSATION;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Inject components
    AppComponent appComponent = (AppComponent) ConversationUtils.getAppComponent(context);
    avatarFactory = appComponent.getInboxSource();
    directAvatarFactory = new UserAvatarDrawableFactory();
    // Lazily create the view model provider and cache it on the component
    javax.inject.Provider viewModelProvider = appComponent.addParticipantViewModelProvider;
    // The provider is created on first attach and stored on the component, so later attaches reuse
    // it.
    if (viewModelProvider == null) {
      AppComponent componentInstance = appComponent.self;
      viewModelProvider = new AppComponent.ProviderSwitch<>(self, 15);
      appComponent.addParticipantViewModelProvider = viewModelProvider;
    }
    addParticipantViewModelFactory = new ViewModelFactoryProvider(viewModelProvider);
  }

  @Override public void onStart() {
    super.onStart();
    // A dialog restored by the fragment manager needs this fragment registered as its listener again
    AddParticipantDialog dialog =
        (AddParticipantDialog) getChildFragmentManager().findFragmentByTag("ADD_PARTICIPANT_DIALOG_TAG");
    if (dialog != null) {
      dialog.listener = this;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Direct conversations start with submit hidden until a contact is selected.
    if (getViewModel().isDirectConversation()) {
      getBinding().submitButton.setVisibility(View.GONE);
    }
    // The input's listener sends invites straight away, without the dialog used by
    // submitSelection.
    getBinding().participantsInput.setListener(this::inviteParticipants, false);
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
      dialog.listener = this;
      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();
      // This tag must match the one onStart looks up, or a restored dialog loses its listener.
      dialog.l6(fragmentManager, "ADD_PARTICIPANT_DIALOG_TAG");
      fragmentManager.n.a.add(
        new FragmentLifecycleCallbacksDispatcher.FragmentLifecycleCallbacksHolder(fragmentCallbacks, false));
    }
  }

  /**
   * Converts every selected contact into a Participant and sends them all in one addParticipants
   * request.
   */
  public final void inviteParticipants() {
    // Invites, selection and input are turned off before the request is built.
    isInviteEnabled = false;
    hasSelectedUsers = false;
    refreshOptionsMenu();
    disableInput();
    ArrayList<Participant> participants = new ArrayList<>();
    for (UserContact contact : selectedContacts) {
      participants.add(contact.toParticipant());
    }
    AddParticipantViewModel viewModel = getViewModel();
    // Success goes to InviteSuccessHandler and failure goes to InviteErrorHandler, both bound to
    // this view model.
    viewModel.disposables.add(ConversationUtils.withDefaults(
        viewModel.conversationRepository.addParticipants(viewModel.conversationId, participants, false), null, 1)
      .subscribeOn(viewModel.schedulers.io())
      .observeOn(viewModel.schedulers.main())
      .subscribe(new InviteSuccessHandler<>(viewModel), new InviteErrorHandler<>(viewModel)));
  }

  public class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
  }
}
