/*
 * Runs the in-call screen of one conversation. onViewCreated binds the layout, builds the
 * collaborators from the application component and a per-screen call component, creates the view
 * models and the two presenters, and starts the call action that the UI call state asks for:
 * place, start, pull, join or show. After that, user input arrives through toolbar clicks, the
 * bottom menu (onIndexSelected), dialog callbacks and permission or activity results. Server and
 * bus events arrive through the @Subscribe handlers and LiveData observers, and most of them end
 * in runOnUi updates or call control requests. Shared state lives in the CallVideoManager
 * (mediaState), the dial-in state manager, the recording and transcription stores and flags on
 * this fragment such as pendingJoin, callActionPending and whiteboardImageLoadingCount. Most
 * members dereference objects that onViewCreated creates, so they must run after it; onDestroyView
 * releases them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.Avatar;
import com.torrovo.circuit.AvatarSize;
import com.torrovo.circuit.animation.AvatarAnimator;
import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.callquality.indicator.CallQualityIndicatorView;
import com.torrovo.circuit.common.IceConnectionState;
import com.torrovo.circuit.common.VideoType;
import com.torrovo.circuit.common.states.JabraClientState;
import com.torrovo.circuit.common.util.call.CallStateEnum;
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum;
import com.torrovo.circuit.common.util.call.UiCallState;
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager;
import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers;
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter;
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState;
import com.torrovo.circuit.ncm.call.participants.CallParticipantsVM;
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment;
import com.torrovo.circuit.ncm.call.presentation.DropFromStageParticipantFunction;
import com.torrovo.circuit.ncm.call.presentation.DropParticipantFunction;
import com.torrovo.circuit.ncm.call.presentation.MuteAllParticipantsFunction;
import com.torrovo.circuit.ncm.call.presentation.ToggleMuteParticipantFunction;
import com.torrovo.circuit.ncm.call.presentation.ToggleVideoParticipantFunction;
import com.torrovo.circuit.ncm.call.ui.CallActionBar;
import com.torrovo.circuit.ncm.call.ui.CallStateAvatarLayout;
import com.torrovo.circuit.ncm.call.ui.CameraPreviewLayout;
import com.torrovo.circuit.ncm.call.ui.FullScreenAnimator;
import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout;
import com.torrovo.circuit.ncm.call.ui.mediabar.CallMediaToolbar;
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM;
import com.torrovo.circuit.ncm.conversation.participant.ConversationAddParticipantActivity;
import com.torrovo.circuit.ncm.recording.presentation.CallRecordingIndicatorView;
import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionIndicatorView;
import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionVM;
import com.torrovo.circuit.ncm.transcription.presentation.ShowStartedIndication;
import com.torrovo.circuit.ncm.transcription.presentation.ShowStoppedByCurtainIndication;
import com.torrovo.circuit.ncm.transcription.presentation.ShowStoppedIndication;
import com.torrovo.circuit.ncm.transcription.presentation.ShowThreeButtons;
import com.torrovo.circuit.sdk.model.ShareOption;
import com.torrovo.circuit.sdk.model.VideoResolutionLevel;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.streamcapture.TakePictureFragment;
import com.torrovo.circuit.ui.widgets.RemoteVideoView;
import com.torrovo.circuit.util.VisibilityStateData;
import com.torrovo.circuit.whiteboard.events.WhiteboardDisabledEvent;
import com.torrovo.circuit.whiteboard.model.DrawingTool;
import com.torrovo.circuit.whiteboard.model.DrawingsBundle;
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingPanel;
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView;
import com.torrovo.circuit.whiteboard.ui.WhiteboardKeyboardFragment;

import java.io.File;
import java.io.InputStream;
import kotlin.io.FilesKt;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import net.mirivio.protobuf.account.SystemPermission;
import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.call.MediaType;
import net.mirivio.protobuf.call.MediaTypes;
import net.mirivio.protobuf.call.RtcParticipant;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.rtc.CurtainState;
import net.mirivio.protobuf.rtc.RTCWhiteboardData;
import net.mirivio.protobuf.rtc.RecordingInfo;
import net.mirivio.protobuf.user.User;

import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.EglBase;

import rx.internal.operators.OnSubscribeFlatMapCompletable;
import rx.internal.util.InternalObservableUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.Completable;
import rx.Subscription;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.fragment.app.FragmentManager;

/**
 * Acts as the listener for its own child dialogs and panels (add-participant dialog, choice
 * dialog, whiteboard tool panel, bottom menu selection, picture editor, dial-in prompts) and as
 * the view for the call, video and whiteboard presenters, so all of them call back into this one
 * object. A dialog that the fragment manager recreates comes back without its listener; onStart
 * reattaches the add-participant dialog, and onViewCreated reattaches the whiteboard keyboard.
 */
public class ConversationCallFragment extends BaseConversationCallFragment implements CallActionBar.CallActionsListener, CallView,
        CallVideoView, FullscreenListener, IndexSelectionListener, WhiteboardView,
        AddParticipantDialogFragment.ParticipantActionListener, WhiteboardDrawingPanel.ToolClickListener,
        ChoiceDialogFragment.Listener, TakePictureFragment.EditPictureListener, DialInPromptListener {
    /**
     * Static, so every instance of this screen shares it. The first large-conversation screen to
     * open stores its own CurtainStateWatcher with compareAndSet. Later instances read that same
     * watcher and ignore their own curtainStateWatcher field, so stored curtain and speaker state
     * is read from the first watcher for the life of the process.
     */
    public static AtomicReference<CurtainStateWatcher> curtainStateHolder = new AtomicReference<>();
    /**
     * One of the conditions in isDialInAvailable, and checked again by onIceConnectionStateChanged
     * before a dial-in prompt is offered.
     */
    public DialInAvailability dialInAvailability;
    /**
     * Output location handed to the system camera in the request-code-4 branch of
     * onRequestPermissionsResult. It is saved as a string in onSaveInstanceState and parsed back
     * in onViewCreated when that string is not empty.
     */
    public Uri capturedImageUri;
    /**
     * Read for cameraControlsDisabled in canUseCameraControls and for minimizeWhiteboardPanel near
     * the end of onViewCreated.
     */
    public CallFeatureFlags featureFlags;
    public VisibilityStateData visibilityStateData;
    public CallOverlayHelper.Factory helperFactory;
    /**
     * This screen's own watcher from the call component. It is only used when curtainStateHolder
     * is still empty; otherwise the shared watcher stored there wins.
     */
    public CurtainStateWatcher curtainStateWatcher;
    public UserProfileService userProfileService;
    /**
     * Built in onViewCreated from the JS engine manager and the user session. Whiteboard,
     * recording, isIcUser and moderator checks all go through it.
     */
    public CallPermissions callPermissions;
    public AppFiles appFiles;
    /**
     * Only its providers are read. onViewCreated pulls the UI settings, permissions, media state
     * and dispatcher from them and builds the FullScreenAnimator itself.
     */
    public FullScreenAnimatorFactoryImpl fullScreenAnimatorFactory;
    /**
     * Its media state provider feeds the CameraPreviewController built in onViewCreated.
     */
    public CameraPreviewControllerFactory cameraPreviewFactory;
    /**
     * Declared as the contract but cast to CallVideoPresenter wherever it is used. It is assigned
     * late in onViewCreated, so getCallVideoManager, toggleCamera, toggleRemoteVideo and the
     * screen-share paths need onViewCreated to have finished. onDestroyView and
     * updateCameraSwitchVisibility check it for null.
     */
    public CallVideoPresenterContract videoPresenter;
    /**
     * Obtained through a ViewModelProvider scoped to the activity, so it outlives this fragment's
     * view and any recreation of the fragment inside the same activity.
     */
    public CallVideoStateVM videoStateViewModel;
    public WhiteboardDrawingView whiteboardView;
    /**
     * Also activity-scoped. Its participant LiveData streams are observed for the view's lifecycle
     * in onViewCreated.
     */
    public CallParticipantsVM participantsViewModel;
    public CallMediaToolbar mediaToolbar;
    /**
     * Scoped to this fragment rather than the activity. Its state and content are observed only
     * for large conversations.
     */
    public CallWhiteboardVM whiteboardViewModel;
    public CallRecordingIndicatorView recordingIndicator;
    /**
     * Shown and hidden together with ringAllText and waitParticipantText by setRingAllVisible.
     */
    public View ringAllButton;
    public LinearLayout waitParticipantWrapper;
    public WhiteboardDrawingPanel whiteboardPanel;
    public ProgressBar whiteboardLoadingProgress;
    public CallStateAvatarLayout remoteCallAvatarLayout;
    public ScreenshareLayout screenshareLayout;
    public RecyclerView participantsTray;
    public CallTranscriptionIndicatorView transcriptionIndicator;
    public View ringAllText;
    public View waitParticipantText;
    public View switchCameraButton;
    public Button switchButton;
    public TextView toolbarTitle;
    public TextView waitConferenceText;
    /**
     * Created in onViewCreated once the conversation is known. hideParticipants and onDestroyView
     * check it for null; animateAvatars, updateParticipantsState and onSaveInstanceState use it
     * directly.
     */
    public ParticipantsStateManager participantsStateManager;
    /**
     * Supplies the directory and file name for createCaptureImageUri, and its capture state drives
     * FrameCaptureObserver. It is built at the very end of onViewCreated.
     */
    public VideoFrameCapture cameraPreviewHelper;
    public ImageView takeVideoFrameButton;
    public TextView lensDescText;
    public TextView lensModeText;
    /**
     * The call component's CallDelegate, built around recordingIndicator. It shows the recording
     * time and reacts to recording started, stopped and reset.
     */
    public CallDelegate recordingController;
    public CameraPreviewLayout cameraPreviewLayout;
    public com.torrovo.circuit.service.LocalStoreManager callSettingsStore;
    public ImageView hdVideoIcon;
    /**
     * Persists the recording across screen recreation under keys such as recording_state,
     * recording_user_id, start_recording_time and recording_duration. onViewCreated and
     * updateRecordingMenuState read the stored state back by name.
     */
    public CallRecordingStore recordingPrefs;
    public Button videoResolutionButton;
    /**
     * Its state subject feeds the four transcription LiveData chains built in onViewCreated.
     * endCallAndExit, resetCallState and the recording error path reset it.
     */
    public TranscriptionStateStore transcriptionStateStore;
    public FrameLayout recordingLocalUserIndicator;
    /**
     * Reads of its pointer support are made while synchronized on the object itself, as in
     * updateScreenshareTouchHandling.
     */
    public ScreenSharePointerManager remoteControlState;
    public View iceConnectionLostView;
    public TenantSettings tenantSettings;
    public TextView testModeText;
    public GuestDataStore guestAccessPolicy;
    /** The app's event bus (the graph's EventBusWrapper core); the call screens post on it. */
    public org.greenrobot.eventbus.EventBus eventBus;
    public View testModeYellowDot;
    /**
     * In resetLocalVideo, isEnabled keeps the screen on even when no video is active.
     */
    public Toggleable toggleable;
    public View testModeYellowDotBackground;
    public AvatarLoader avatarLoader;
    public AvatarAnimator avatarAnimator;
    public AvatarFactory avatarFactory;
    public CameraPreviewController cameraPreviewController;
    public DialInPresenter dialInPresenter;
    public FullScreenAnimator fullScreenAnimator;
    public DialInStateHolder dialInStateHolder;
    /** The call's video state (the graph's CallVideoManager), set when the view is wired. */
    public CallVideoManager mediaState;
    /** The dial-in dialogs' state (the graph's DialInDialogStateManager). */
    public DialInDialogStateManager dialInState;
    /** Participant actions (mute, drop, ring); a CallPresenter. */
    public CallActions callPresenter;
    /** The app's strings and dimensions. */
    public AppResources resourceProvider;
    /** The app's bus (the graph's EventBusWrapper), handed to the video presenter. */
    public EventBus eventBusWrapper;
    /** The items of the call menu (btn_menu); each shows while its action is possible. */
    public final CallMenuItem startScreenShareOption = new CallMenuItem(com.torrovo.circuit.R.id.action_start_screen_sharing, true, true);
    /**
     * Stop sharing starts hidden and start sharing starts shown; onScreenShareStopped swaps them
     * back after a share ends. Every item passes true as its second constructor argument.
     */
    public final CallMenuItem stopScreenShareOption = new CallMenuItem(com.torrovo.circuit.R.id.action_stop_screen_sharing, false, true);
    /**
     * Visibility comes from setDialInAvailable, which onViewCreated calls with isDialInAvailable.
     */
    public final CallMenuItem dialInOption = new CallMenuItem(com.torrovo.circuit.R.id.action_dial_in, false, true);
    public final CallMenuItem muteOthersOption = new CallMenuItem(com.torrovo.circuit.R.id.action_mute_other_participants, false, true);
    public final CallMenuItem disableIncomingVideoOption = new CallMenuItem(com.torrovo.circuit.R.id.action_disable_incoming_video, true, true);
    public final CallMenuItem startTranscriptionOption = new CallMenuItem(com.torrovo.circuit.R.id.action_start_transcription, false, true);
    public final CallMenuItem stopTranscriptionOption = new CallMenuItem(com.torrovo.circuit.R.id.action_stop_transcription, false, true);
    public final CallMenuItem resumeTranscriptionOption = new CallMenuItem(com.torrovo.circuit.R.id.action_resume_transcription, false, true);
    public final CallMenuItem enableIncomingVideoOption = new CallMenuItem(com.torrovo.circuit.R.id.action_enable_incoming_video, false, true);
    public final CallMenuItem startRecordingOption = new CallMenuItem(com.torrovo.circuit.R.id.action_start_recording, false, true);
    public final CallMenuItem stopRecordingOption = new CallMenuItem(com.torrovo.circuit.R.id.action_stop_recording, false, true);
    public final CallMenuItem continueRecordingOption = new CallMenuItem(com.torrovo.circuit.R.id.action_continue_recording, false, true);
    public final CallMenuItem recordThisVideoOption = new CallMenuItem(com.torrovo.circuit.R.id.action_record_this_video, false, true);
    /** How the main participant area is shown now (see toggleMainUserView). */
    public BaseConversationCallFragment.MainUserDisplayOptions mainUserDisplayOptions =
            BaseConversationCallFragment.MainUserDisplayOptions.CONNECTED;
    /**
     * Captured once near the end of onViewCreated. canRecord and canInviteParticipants prefer it
     * and fall back to a fresh getCurrentUserId lookup only while it is still null, for example
     * during the first part of onViewCreated.
     */
    public String currentUserIdOverride;
    public ToastMessageManager streamSettings;
    /**
     * Set to true for every recording event except the STARTED refresh that returns early.
     */
    public boolean recordingInfoReceived;
    public WhiteboardService whiteboardService;
    public WhiteboardControls whiteboardControls;
    public CallWhiteboardVM.Factory whiteboardVmFactory;
    /**
     * Set from the conversation twice in onViewCreated: first before the recording checks and the
     * transcription factory read it, and again near the end. isGuestOrTemporary combines it with
     * guest mode.
     */
    public boolean isTemporary;
    public CallTranscriptionVMFactory.Creator transcriptionVmFactory;
    /**
     * Set by showCannotJoinDialog. handlePendingCannotJoin acts on it only when no dial-in is in
     * progress, so a cannot-join error during a dial-in prompt waits until cancelDialIn runs.
     */
    public boolean pendingCannotJoin;
    public CallVideoStateVM.ViewModelFactory callVideoStateVmFactory;
    public boolean isRecordingActive;
    public CallParticipantsVM.Factory callParticipantsVmFactory;
    /** The guest call screen's view model factory (GuestCallFragment), from the call scope. */
    public GuestCallViewModel.GuestCallViewModelFactory mGuestCallVMFactory;
    /**
     * The first granted CALL_PHONE result opens the dial-in numbers, and the flag then drops to
     * false; every later grant shows the dial-in warning instead.
     */
    public boolean firstDialInRequest = true;
    public boolean showRecordingBanner = true;
    /**
     * Restored from saved state. When it is set, a camera capture result with request code 3012
     * clears it and toggles the camera once, whether or not the capture succeeded.
     */
    public boolean localCameraActive = false;
    /**
     * The count is set to -1 by resetWhiteboardImageLoadingCount and to 0 when a stop request
     * hides the progress bar. It is restored from saved state, plus one when the progress bar was visible.
     */
    public int whiteboardImageLoadingCount = 0;
    /**
     * Starts true. A starting screen share clears it, and resetWhiteboardLayout or stopping the
     * share from the menu set it again. It is one of the four conditions in
     * updateRecordingLocalIndicator.
     */
    public boolean pendingJoin = true;
    /**
     * Cleared by resetLocalVideo; it is also one of the four conditions in
     * updateRecordingLocalIndicator.
     */
    public boolean pendingRingAll = false;
    /**
     * True only when the recording user id is non-null and equals the current user id. It is
     * recomputed on each recording event and in updateRecordingFromCall.
     */
    public boolean isRecordedByMe = false;
    /**
     * Display name of the participant who muted the local user. When it is null, showMutedWarning
     * falls back to the generic muted text.
     */
    public String mutedByUserName = null;
    /**
     * Decides whether onSaveInstanceState stores the muting name. On restore, it becomes true
     * exactly when that key is present, even if the stored name is null.
     */
    public boolean mutedByOthers = false;
    /**
     * Passed to showBanner by showMutedWarning, so it runs when the muted banner is dismissed.
     */
    public final Runnable updateRunnable = new HidePanelRunnable(this);
    /**
     * Null until onViewCreated builds it. The start, resume and stop transcription menu actions
     * dereference it.
     */
    public CallTranscriptionVM transcriptionViewModel = null;
    /** The calls in progress and their conversations. */
    public CircuitCallConversationManager callConversationManager;
    /** The signed-in user. */
    public UserSession userSession;
    /** Whether the app runs in guest mode (a guest in a meeting). */
    public AppModeTracker guestState;
    /** Set while a join, or a refused join, is being handled: onCallEnded then leaves the end to it. */
    public boolean callActionPending;
    /** Whether the call screen is in full screen (setFullScreenState). */
    public boolean fullScreen;
    /** Whether the local preview shows the local video now (LocalVideoViewUpdater). */
    public boolean localVideoShown;
    /** The call's control bar, the same view as mediaToolbar. */
    public CallControlsLayout callControls;
    /** The conversations, read from the conversation service's cache. */
    public ConversationRepository conversationRepository;
    /** Dismisses the call's notifications. */
    public NotificationDismisser callNotifications;
    /** The call's sounds (ringing, joining, leaving). */
    public SoundManager callAudio;
    /** The call quality popup's container, which the avatar and full-screen animations move. */
    public LinearLayout avatarContainer;
    /** The banner showing now (showBanner), hidden again by HidePanelRunnable. */
    public View mutedByView;
    /** Runs when a plain timed warning is gone: nothing more to do. */
    public final Runnable warningTitle = () -> { };
    /** Whether remote video is subscribed now. */
    public final RemoteVideoState remoteVideoState = new RemoteVideoState();
    /** The video resolution chosen for the call. */
    public final VideoResolutionState videoResolution = new VideoResolutionState();

    /** The call of this screen's conversation, or null when there is none. */
    public Call getActiveCall() {
        // Looks the call up by conversation id on every call instead of caching it, so callers
        // always see the manager's current call for this screen.
        return callConversationManager.getCallByConversationId(getConversationId());
    }

    /** The conversation of this call screen (see getConversation). */
    public Conversation getCurrentConversation() {
        return getConversation();
    }

    /**
     * The call's video state (pins, whiteboard, remote video), kept by the video presenter's
     * manager.
     */
    public CallVideoManager getCallVideoManager() {
        // The cast means this only works once onViewCreated has created the CallVideoPresenter.
        return ((CallVideoPresenter) videoPresenter).getCallVideoManager();
    }

    /**
     * A short toast; unlike the first prompt it asks nothing.
     */
    @Override
    public void showQualitySecondPrompt() {
        RxUtils.showToast(getActivity(), com.torrovo.circuit.R.string.res_QualityIssuesSecondPrompt);
    }

    /**
     * The second argument comes from the participants manager, so participantsStateManager must
     * already exist when this runs.
     */
    public final void animateAvatars(boolean visible) {
        avatarAnimator.showAvatars(visible, participantsStateManager.getHasMultipleParticipants());
    }

    /**
     * requireActivity throws when the fragment is detached. The dial-in prompts check for a null
     * activity and return instead.
     */
    @Override
    public void showQualityPrompt() {
        CollectionUtils.showConfirmation(requireActivity(), null, com.torrovo.circuit.R.string.res_QualityIssuesFirstPrompt,
                new QualityPromptAcceptAction(this), new QualityPromptDeclineAction(this));
    }

    public final void showCannotJoinDialog(String errorKey) {
        // The key is resolved first through the static errorResourceIds map. Failing that, and
        // only while attached with a context and activity, it is looked up as a string resource of
        // the same name; 0 means no text was found.
        Map<String, Integer> errorIds = BaseConversationCallFragment.errorResourceIds;
        // Example: a key that is missing from the map and has no string resource resolves to 0, so
        // the screen logs it and exits at once, and pendingCannotJoin is never set.
        if ((errorIds.containsKey(errorKey) ? errorIds.get(errorKey).intValue()
                : isAdded() && getContext() != null && getActivity() != null
                ? getResources().getIdentifier(errorKey, "string", getContext().getPackageName()) : 0) == 0) {
            AppLogger.info("ConversationCallFragment", "showCannotJoinDialog: unable to find recource ID %s", errorKey);
            exitCallScreen();
            return;
        }
        // With a known key the exit is deferred through the flag. handlePendingCannotJoin runs it
        // now, or later from cancelDialIn when a dial-in dialog is in progress.
        pendingCannotJoin = true;
        handlePendingCannotJoin();
    }

    @Override
    public void setWhiteboardImageLoading(boolean loading) {
        if (loading) {
            // Worked example from the reset value: -1 becomes 0 on the first start. A following
            // stop sees a count not above 1, so it hides the bar and sets the count to 0.
            whiteboardImageLoadingCount++;
            runOnUi(new WhiteboardLoadingUpdate(this, true));
        } else {
            // A stop request lowers the count and keeps the progress bar while other loads remain.
            // Otherwise it hides the bar and the count returns to 0. A start request raises the count.
            if (whiteboardImageLoadingCount > 1) {
                whiteboardImageLoadingCount--;
            } else {
                runOnUi(new WhiteboardLoadingUpdate(this, false));
                whiteboardImageLoadingCount = 0;
            }
        }
    }

    @Override
    public void onToolbarItemClicked(int id, View view, boolean checked) {
        // Handles the media toolbar's buttons by id. Only add-user, camera and menu are handled
        // here; every other id goes to the base class.
        if (id != com.torrovo.circuit.R.id.btn_add_user) {
            if (id != com.torrovo.circuit.R.id.btn_camera) {
                if (id != com.torrovo.circuit.R.id.btn_menu) {
                    super.onToolbarItemClicked(id, view, checked);
                } else {
                    AppLogger.action("ConversationCallFragment", "Menu: checked %s", checked);
                    // The recording items are recomputed first, so the sheet reflects the stored
                    // recording state and the current pin.
                    updateRecordingMenuState();
                    // All thirteen menu items are handed to the sheet each time it opens. Which
                    // ones show is set on the items themselves by the update paths.
                    CallMenuItem[] options = {startScreenShareOption, stopScreenShareOption, dialInOption, muteOthersOption,
                            disableIncomingVideoOption, startTranscriptionOption, stopTranscriptionOption,
                            resumeTranscriptionOption, enableIncomingVideoOption, startRecordingOption,
                            stopRecordingOption, continueRecordingOption, recordThisVideoOption};
                    CallBottomMenuDialogFragment menuDialog = CallBottomMenuDialogFragment.Factory.newInstance(options);
                    menuDialog.setListener(this);
                    menuDialog.show(getChildFragmentManager(), "BOTTOM_MENU_DIALOG_TAG");
                }
            } else {
                AppLogger.action("ConversationCallFragment", "Camera: checked %s", checked);
                // The camera button is disabled while the permission check runs. When
                // requestCameraPermission returns true the button is re-enabled and unchecked, and
                // the toggle is left to the request-code-3 branch of onRequestPermissionsResult;
                // when it returns false the camera toggles at once.
                mediaToolbar.setCameraEnabled(false);
                if (CollectionUtils.requestCameraPermission(this, 3)) {
                    mediaToolbar.setCameraEnabled(true);
                    mediaToolbar.setCameraChecked(false);
                } else {
                    toggleCamera();
                }
            }
        } else {
            AppLogger.action("ConversationCallFragment", "Add user(s)");
            Conversation conversation = getCurrentConversation();
            // The six values go into the dialog's arguments, so they survive the dialog's
            // recreation; its listener does not, and onStart sets it again.
            boolean canStartWhiteboard = callPermissions.canUseWhiteboard(getActiveCall());
            boolean hasWhiteboard = mediaState.getWhiteboardEnabled();
            boolean isInEditMode = whiteboardView.getInDrawingMode();
            // True only when the conversation has a call and the user is neither a guest nor in a
            // temporary conversation.
            boolean isNotTemporary = conversation != null && conversation.getCall() != null && !isGuestOrTemporary();
            boolean isActive = videoStateViewModel.getActiveVideoState().getValue() == ActiveVideoState.WHITEBOARD;
            // True only for a direct conversation whose call has zero or one participant; it is
            // sent under the key isGroupOrExtendedDirectConversation.
            boolean isGroupOrExtendedDirect = conversation != null && RxUtils.isDirectConversation(conversation)
                    && conversation.getCall() != null
                    && conversation.getCall().getParticipants().size() <= 1;
            AddParticipantDialogFragment dialog = new AddParticipantDialogFragment();
            Pair[] pairs = new Pair[6];
            pairs[0] = new Pair<>("canStartWhiteboard", canStartWhiteboard);
            pairs[1] = new Pair<>("hasWhiteboard", hasWhiteboard);
            pairs[2] = new Pair<>("isInEditMode", isInEditMode);
            pairs[3] = new Pair<>("isNotTemporary", isNotTemporary);
            pairs[4] = new Pair<>("isActive", isActive);
            pairs[5] = new Pair<>("isGroupOrExtendedDirectConversation", isGroupOrExtendedDirect);
            dialog.setArguments(BundleKt.bundleOf(pairs));
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), "ADD_PARTICIPANT_DIALOG_TAG");
        }
    }

    /**
     * Guests, temporary conversations and an active whiteboard always get false. The active video
     * state is read while holding the manager's lock.
     */
    public final boolean canShowVideo() {
        boolean guestOrTemporary = isGuestOrTemporary();
        boolean result = false;
        if (!guestOrTemporary) {
            CallVideoManager state;
            CallVideoManager lockedState = state = mediaState;
            ActiveVideoState activeVideo;
            synchronized (state) {
                activeVideo = lockedState.getActiveVideoState();
            }
            if (activeVideo != ActiveVideoState.WHITEBOARD) {
                CallPermissions permissions = callPermissions;
                boolean locked;
                try {
                    if (false) {
                        throw (JsCallException) null;
                    }
                    // A JsCallException from isIcUser is logged and counted as false.
                    locked = permissions.isIcUser();
                } catch (JsCallException e) {
                    AppLogger.exception("CallPermissions", e);
                    locked = false;
                }
                // When isIcUser is false and recording is allowed, video shows if either the
                // remote or the local video type is not None. Example: the camera is on and there
                // is no remote video, so the local type is not None and the result is true.
                if (!locked && callPermissions.isRecordingAllowed()) {
                    CallVideoManager current = mediaState;
                    return !(current.getRemoteVideoType() instanceof VideoType.NoneType)
                            || !(current.getCurrentVideoType() instanceof VideoType.NoneType) ? true : result;
                }
                // Every other user sees video only for a remote desktop share while the local
                // video is not pinned.
                CallVideoManager current = mediaState;
                return current.getRemoteVideoType() instanceof VideoType.DesktopType && !current.isLocalVideoPinned() ? true
                        : result;
            }
        }
        return false;
    }

    /**
     * A tap with an active video state of NONE does nothing. Unlike setFullScreenState, this path
     * does not update the fullScreen field.
     */
    public Unit onVideoAreaClicked() {
        if (videoStateViewModel.getActiveVideoState().getValue() != ActiveVideoState.NONE) {
            fullScreenAnimator.animateFullScreen(true, true, isCameraSupported(), hasActiveVideo(), canShowVideo());
            avatarAnimator.showAvatars(hasActiveVideo(), true);
        }
        return Unit.INSTANCE;
    }

    public final void startDialIn() {
        // The numbers come from the shared dial-in state, which the DialInNumbersCallback
        // subscription in onViewCreated fills in. Until they arrive, a request is only logged.
        DialInConversationNumbers dialInNumbers = dialInState.dialInNumbers;
        if (dialInNumbers == null) {
            AppLogger.info("ConversationCallFragment", "Dial-in numbers list is null");
            return;
        }
        dialInPresenter.showDialInNumbersDialog(dialInNumbers, new DialInListener() {}, resourceProvider);
    }

    public final void setFullScreenState(boolean fullScreen, boolean animate) {
        // The field is written before the animation starts, so setWhiteboardDrawingMode can tell
        // whether the call UI is already hidden.
        this.fullScreen = fullScreen;
        fullScreenAnimator.animateFullScreen(fullScreen, animate, isCameraSupported(), hasActiveVideo(), canShowVideo());
    }

    @Override
    public void onAddWhiteboard() {
        // Only users allowed to use the whiteboard can add one; for others the tap does nothing
        // and shows no message.
        if (callPermissions.canUseWhiteboard(getActiveCall())) {
            AppLogger.action("ConversationCallFragment", "Add whiteboard");
            // The request carries a viewbox of 1366 by 768. WhiteboardAddedAction handles success,
            // and ThrowableLogger only logs errors.
            RTCWhiteboardData.Viewbox viewbox = new RTCWhiteboardData.Viewbox();
            viewbox.setHeight(768);
            viewbox.setWidth(1366);
            RxUtils.toCompletable(whiteboardService.enableWhiteboard(getActiveCall().getCallId(), viewbox))
                    .subscribe(new WhiteboardAddedAction(this), ThrowableLogger.INSTANCE);
            // Ring-all is hidden at once, before the server answers.
            setRingAllVisible(false);
        }
    }

    @Override
    public void showDialInQualityPrompt() {
        // Reached through the dial-in holder from onIceConnectionStateChanged. It returns quietly
        // when the fragment has no activity.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CollectionUtils.showConfirmation(activity, null, com.torrovo.circuit.R.string.res_QualityIssuesDailInFirstPrompt,
                new DialInPromptAcceptAction(this), new DialInPromptDeclineAction(this));
    }

    public final void resetWhiteboardLayout() {
        // Setting pendingJoin back to true lets the local recording indicator show again. The
        // full-screen call passes false for canShowVideo and skips the animation.
        pendingJoin = true;
        screenshareLayout.setVisibility(View.GONE);
        whiteboardView.setVisibility(View.GONE);
        takeVideoFrameButton.setVisibility(View.GONE);
        updateWhiteboardVisibility();
        updateCameraPreview();
        fullScreenAnimator.animateFullScreen(false, false, isCameraSupported(), hasActiveVideo(), false);
    }

    public void updateCameraPreview() {
        runOnUi(new CameraPreviewUpdate(this));
    }

    public final void showMutedWarning() {
        // Does nothing without a context.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String mutedBy = mutedByUserName;
        // The text names the participant when mutedByUserName is set and is generic otherwise.
        // This runs on a mute event and again after recreation when the saved state held the
        // muting key.
        String message = mutedBy != null
                ? context.getString(com.torrovo.circuit.R.string.res_MutedByNotification, mutedBy)
                : context.getString(com.torrovo.circuit.R.string.res_MutedNotification);
        CollectionUtils.logUserWarning("ConversationCallFragment", "Timed warning: You are muted");
        showBanner(message, updateRunnable);
    }

    /**
     * The text is resolved through AppResources, so there is no context check here; showBanner
     * still drops the message when the fragment has no view.
     */
    public void showTimedWarning(int messageResId) {
        showBanner(resourceProvider.getString(messageResId), warningTitle);
    }

    @Override
    public void onEditWhiteboard() {
        // Only users allowed to use the whiteboard enter drawing mode. Drawing mode is set before
        // the refresh, and the panel's current drawings bundle then becomes the active edit.
        if (callPermissions.canUseWhiteboard(getActiveCall())) {
            AppLogger.action("ConversationCallFragment", "Edit whiteboard");
            setWhiteboardDrawingMode(true);
            // The board takes the screen's height in drawing mode; the strokes' scale follows it.
            refreshWhiteboard();
            whiteboardControls.edit(whiteboardPanel.getDrawingsBundle());
            setRingAllVisible(false);
        }
    }

    public final void setWaitConferenceVisible(boolean visible) {
        waitConferenceText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void startAddUserActivity(boolean isStartConversation) {
        // Needs an active call; without one the request is only logged.
        Call call = getActiveCall();
        if (call == null) {
            AppLogger.warn("ConversationCallFragment", "startAddUserActivity: call is null");
            return;
        }
        // getContext is used without a check, so this must run while the fragment is attached.
        Context context = getContext();
        String convId = getConversationId();
        String callId = call.getCallId();
        // isStartConversation is sent as the addPeople extra: onAddParticipant passes true and
        // onAddCmr passes false.
        context.startActivity(new Intent(context, ConversationAddParticipantActivity.class)
                .putExtra(IntentExtras.EXTRA_CONVERSATION_ID, convId)
                .putExtra(IntentExtras.CALL_ID, callId)
                .putExtra(IntentExtras.addPeople, isStartConversation));
    }

    public final void startRecording() {
        // The request runs on the computation scheduler and success does nothing here; the
        // indicator and menu follow the recording events that onCallRecordingInfoReceived handles.
        // The subscription is added to subscriptions so it is released with them.
        subscriptions.add(RxUtils.toCompletable(callControlSvc.startRecording(true)).subscribeOn(schedulerProvider.computation())
                .subscribe(ReadStaticRefCallback.INSTANCE, ThrowableLogger.INSTANCE));
    }

    @Override
    public void showWhiteboardError(int errorResId) {
        // Shown like any other timed warning, with nothing to run once it is dismissed.
        showBanner(resourceProvider.getString(errorResId), warningTitle);
    }

    public final void switchUiToActiveCall() {
        // Unlike the ring and wait variants, this neither refreshes the camera preview nor leaves
        // full screen.
        AppLogger.debug("ConversationCallFragment", "switchUiToActiveCall:");
        setCallBackground(com.torrovo.circuit.R.color.bottom_black, com.torrovo.circuit.R.drawable.call_gradient);
        toggleMainUserView(BaseConversationCallFragment.MainUserDisplayOptions.CONNECTED);
        refreshToolbar();
    }

    public final void switchUiToRingConference() {
        // The ring-all controls show only when canShowRingAll passes and the whiteboard is not in
        // drawing mode. Without a conversation, every earlier step still runs and ring-all keeps
        // its current visibility.
        boolean result = false;
        AppLogger.debug("ConversationCallFragment", "switchUiToRingConference:");
        setCallBackground(com.torrovo.circuit.R.color.ringing, com.torrovo.circuit.R.drawable.call_gradient_ringing);
        toggleMainUserView(BaseConversationCallFragment.MainUserDisplayOptions.RING_CONFERENCE);
        refreshToolbar();
        updateCameraPreview();
        animateAvatars(false);
        setFullScreenState(false, true);
        Conversation conversation = getCurrentConversation();
        if (conversation == null) {
            AppLogger.warn("ConversationCallFragment", "switchUiToRingConference: conversation is null");
            return;
        }
        setRingAllVisible(canShowRingAll(conversation) && !whiteboardView.getInDrawingMode() ? true : result);
    }

    public final void switchUiToWaitConference() {
        // Unlike the ring variant, the preview and the full-screen state are updated before the
        // main user view switches.
        AppLogger.debug("ConversationCallFragment", "switchUiToWaitConference:");
        setCallBackground(com.torrovo.circuit.R.color.ringing, com.torrovo.circuit.R.drawable.call_gradient_ringing);
        updateCameraPreview();
        setFullScreenState(false, true);
        toggleMainUserView(BaseConversationCallFragment.MainUserDisplayOptions.WAIT_CONFERENCE);
        refreshToolbar();
    }

    public final void toggleCamera() {
        // A local pin is cleared before the camera state changes.
        unpinLocalVideo();
        CallVideoPresenter presenter = (CallVideoPresenter) videoPresenter;
        Call call = presenter.getCurrentCall();
        String callId;
        if (call != null) {
            callId = call.getCallId();
        } else {
            callId = null;
        }
        if (callId == null) {
            AppLogger.warn("CallVideoPresenter", "toggleCamera: callId is null");
        } else {
            // The target state is computed before the request. Example: the camera is on (true),
            // so enable is false; the error handler receives enable, and the completion receives
            // the old value, true.
            boolean cameraEnabled = presenter.getCallVideoManager().isCameraEnabled();
            boolean enable = !cameraEnabled;
            AppLogger.info("CallVideoPresenter", "toggleCamera: " + enable);
            ((ConversationCallFragment) presenter.view).updateVideoControls();
            // A running screen share is stopped before the video toggle request goes out.
            if (presenter.getCallVideoManager().isDesktopShared()) {
                presenter.getCallVideoManager().stopScreenShare();
            }
            // The request runs on the computation scheduler and its results come back on the main
            // thread. RefreshCallAction runs after success or error.
            Subscription subscription = RxUtils.toCompletable(presenter.callControlSvc.toggleVideo(callId)).toObservable()
                    .subscribeOn(presenter.schedulerProvider.computation()).observeOn(presenter.schedulerProvider.mainThread())
                    .doAfterTerminate(new RefreshCallAction(presenter))
                    .subscribe(rx.functions.Actions.empty(), new ToggleCameraErrorHandler<Object>(presenter, enable)::call,
                            new CameraToggleCompletedAction(presenter, cameraEnabled));
            // Added to the presenter's subscriptions, which onDestroyView clears.
            RxUtils.addTo(subscription, presenter.subscriptions);
        }
    }

    /**
     * Clearing dialInInProgress releases a deferred cannot-join exit; handlePendingCannotJoin does
     * nothing when none is pending.
     */
    @Override
    public void cancelDialIn() {
        dialInState.dialInInProgress = false;
        handlePendingCannotJoin();
    }

    public void toggleMainUserView(BaseConversationCallFragment.MainUserDisplayOptions options) {
        // The option is stored first, so updateParticipantsState later passes the same option to
        // the participants manager.
        mainUserDisplayOptions = options;
        Conversation conversation = getCurrentConversation();
        this.participantsStateManager.updateParticipantCount(conversation);
        boolean isGroup = RxUtils.isGroupConversation(conversation);
        boolean isDirect = RxUtils.isDirectConversation(conversation);
        boolean showAvatar = false;
        int extendedDirect;
        // A direct conversation whose call has more than one participant counts as extended
        // direct, which keeps the participants tray visible as it is for a group.
        if (isDirect && (conversation != null ? conversation.getCall() : null) != null) {
            Call call = conversation.getCall();
            if (call.getParticipants().size() > 1) {
                extendedDirect = 1;
            } else {
                extendedDirect = 0;
            }
        } else {
            extendedDirect = 0;
        }
        AppLogger.info("ConversationCallFragment", "toggleMainUserView(): display options = %s", options.name());
        int ordinal = options.ordinal();
        int gone = View.GONE;
        // The option's ordinal picks the layout: 0 shows the connected call, 1 shows the
        // waiting-for-participants text, and 2 shows the wait-participant wrapper with conference
        // status hidden. Any other ordinal only records the option and the participant count.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (isGroup) {
                        mediaToolbar.setCameraEnabled(true);
                    }
                    showConferenceStatus(false);
                    setWaitConferenceVisible(false);
                    waitParticipantWrapper.setVisibility(View.VISIBLE);
                    hideParticipants();
                }
            } else {
                if (isGroup) {
                    // While waiting, group calls disable the camera button; the other two layouts
                    // enable it again.
                    mediaToolbar.setCameraEnabled(false);
                }
                // Guests and temporary users get a different waiting text.
                if (isGuestOrTemporary()) {
                    waitConferenceText.setText(com.torrovo.circuit.R.string.res_ConferencewaitingForParticipantsGuest);
                } else {
                    waitConferenceText.setText(com.torrovo.circuit.R.string.res_ConferencewaitingForParticipants);
                }
                setWaitConferenceVisible(true);
                waitParticipantWrapper.setVisibility(View.GONE);
                hideParticipants();
            }
        } else {
            if (isGroup) {
                mediaToolbar.setCameraEnabled(true);
            }
            setWaitConferenceVisible(false);
            waitParticipantWrapper.setVisibility(View.GONE);
            // The avatar visibility is pushed to the manager only while the remote avatar should
            // show.
            if (shouldShowRemoteAvatar()) {
                boolean ringable = canShowRingAll(getCurrentConversation());
                this.participantsStateManager.updateAvatarVisibility(ringable, shouldShowRemoteAvatar());
            }
            participantsTray.setVisibility((isGroup || extendedDirect != 0) && !whiteboardView.getInDrawingMode() ? View.VISIBLE : gone);
            CallStateAvatarLayout layout = remoteCallAvatarLayout;
            // The remote avatar shows only in a non-guest group call that has no participants yet.
            // Example: a group call with three participants hides it, and a direct call always
            // hides it.
            if (isGroup && !guestState.isGuest()) {
                Call call = getActiveCall();
                Collection participants;
                boolean hasParticipants;
                if (call != null && (participants = call.getParticipants()) != null) {
                    hasParticipants = !participants.isEmpty();
                } else {
                    hasParticipants = false;
                }
                if (!hasParticipants) {
                    showAvatar = true;
                }
            }
            layout.setAvatarVisible(showAvatar);
            updateLocalVideoView();
            // The local avatar is shown while remote video is not subscribed.
            setLocalAvatarVisible(!remoteVideoState.subscribed.get());
        }
    }

    /**
     * Worked example: from -1, two starts bring the count to 1, so the next stop already hides the
     * bar. From 0, the same two starts give 2, and that stop would only lower the count and keep
     * the bar.
     */
    @Override
    public void resetWhiteboardImageLoadingCount() {
        whiteboardImageLoadingCount = -1;
    }

    @Override
    public void updateUiForCall(Call call) {
        if (call != null) {
            CallStateEnum callState = CallStateEnum.Companion.fromCall(call);
            AppLogger.debug("ConversationCallFragment",
                    new StringBuilder("updateUiForCall: callId = ").append(call.getCallId())
                            .append(", callState = ").append(callState).toString());
            if (call.getIsDirect()) {
                switchUiToActiveCall();
            } else {
                int ordinal = callState.ordinal();
                if (ordinal != 11) {
                    if (ordinal != 15) {
                        switchUiToWaitConference();
                    } else {
                        switchUiForConference(call);
                    }
                } else {
                    switchUiToActiveCall();
                }
            }
            // Only the Active state marks the pending action done, shows recording details, hides
            // the remote avatar and enables the menu button.
            if (callState == CallStateEnum.Active) {
                onCallActive(call);
                remoteCallAvatarLayout.setAvatarVisible(false);
                mediaToolbar.setMenuButtonEnabled(true);
            }
            Conversation conversation = getCurrentConversation();
            if (conversation != null) {
                updateParticipantsState(conversation, call);
            }
            updateCallActions();
            styleToolbar(getMToolbarStyle());
        } else {
            AppLogger.info("ConversationCallFragment", "No active call");
            // A null call closes the screen the same way handleCallResult does when a call action
            // returns no call.
            endCallAndExit();
        }
    }

    public final void toggleRemoteVideo() {
        CallVideoPresenter presenter = (CallVideoPresenter) videoPresenter;
        Call call = presenter.getCurrentCall();
        String callId;
        if (call != null) {
            callId = call.getCallId();
        } else {
            callId = null;
        }
        if (callId == null) {
            AppLogger.warn("CallVideoPresenter", "toggleRemoteVideo: callId is null");
        } else {
            // The current permission is captured before the request and handed to
            // ToggleRemoteVideoAction, so the completion knows the state the toggle started from.
            boolean remoteVideoEnabled = presenter.getCallVideoManager().isRemoteVideoAllowed();
            AppLogger.info("CallVideoPresenter", "toggleRemoteVideo");
            ((ConversationCallFragment) presenter.view).updateVideoControls();
            // The request runs on the computation scheduler and its result arrives on the main
            // thread; RefreshCallAction runs after either outcome.
            Subscription subscription = RxUtils.toCompletable(presenter.callControlSvc.toggleRemoteVideo(callId))
                    .subscribeOn(presenter.schedulerProvider.computation()).observeOn(presenter.schedulerProvider.mainThread())
                    .doAfterTerminate(new RefreshCallAction(presenter))
                    .subscribe(new ToggleRemoteVideoAction(presenter, remoteVideoEnabled), RemoteVideoToggleErrorHandler.INSTANCE);
            RxUtils.addTo(subscription, presenter.subscriptions);
        }
    }

    /**
     * Returns when detached. Confirming the info dialog runs cancelDialIn, which releases a
     * pending cannot-join exit.
     */
    @Override
    public void showDialInSecondPrompt() {
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        SslProceedAction onConfirm = this::cancelDialIn;
        CollectionUtils.showInfo(activity, null,
                activity.getResources().getString(com.torrovo.circuit.R.string.res_CallNotificationDialinSecondPrompt),
                onConfirm);
    }

    @Override
    public void onIndexSelected(int itemId) {
        String callId = null;
        Intent intent = null;
        switch (itemId) {
            case com.torrovo.circuit.R.id.action_continue_recording:
                AppLogger.action("ConversationCallFragment", "Continue recording");
                startRecording();
                break;
            case com.torrovo.circuit.R.id.action_dial_in:
                {
                    AppLogger.action("ConversationCallFragment", "Switch to dial-in");
                    // When CALL_PHONE is already granted, the warning goes through the dial-in
                    // holder's registered view, which onResume sets to this fragment and
                    // onDestroyView clears. Otherwise the permission is requested with code 102,
                    // and onRequestPermissionsResult continues from there.
                    if (CollectionUtils.hasCallPhonePermission(requireActivity())) {
                        DialInPromptListener listener = this.dialInStateHolder.view;
                        if (listener != null) {
                            listener.showDialInWarning();
                        }
                        break;
                    }
                    CollectionUtils.requestCallPhonePermission(this, 102);
                    break;
                }
            case com.torrovo.circuit.R.id.action_disable_incoming_video:
            case com.torrovo.circuit.R.id.action_enable_incoming_video:
                // Both the enable and disable items run the same toggle, so which item the menu
                // shows decides what the tap means.
                AppLogger.action("ConversationCallFragment", "Action Turn on/off incoming video");
                toggleRemoteVideo();
                break;
            case com.torrovo.circuit.R.id.action_mute_other_participants:
                {
                    AppLogger.action("ConversationCallFragment", "Mute all participants");
                    // Muting everyone is launched as a function on the call presenter.
                    CallPresenter presenter = (CallPresenter) this.callPresenter;
                    presenter.launch(new MuteAllParticipantsFunction(presenter));
                    break;
                }
            case com.torrovo.circuit.R.id.action_record_this_video:
                {
                    AppLogger.action("ConversationCallFragment", "Record video of a specified participant");
                    String userId;
                    // The recorded participant is the local user when the local video is pinned,
                    // and otherwise the pinned remote user. With no user id, or an empty one,
                    // nothing is requested.
                    if (mediaState.isLocalVideoPinned()) {
                        userId = getCurrentUserId();
                    } else {
                        userId = mediaState.getPinnedUserIdValue();
                    }
                    if (userId != null && !userId.isEmpty()) {
                        this.subscriptions.add(RxUtils.toCompletable(callControlSvc.startRecordingParticipant(userId))
                                .subscribeOn(schedulerProvider.computation())
                                .subscribe(ReadStaticRefCallback.INSTANCE, ThrowableLogger.INSTANCE));
                    }
                    break;
                }
            case com.torrovo.circuit.R.id.action_resume_transcription:
                AppLogger.action("ConversationCallFragment", "Continue transcription");
                // Resuming and starting transcription make the same view model call.
                transcriptionViewModel.startTranscription();
                break;
            case com.torrovo.circuit.R.id.action_start_recording:
                AppLogger.action("ConversationCallFragment", "Start recording");
                startRecording();
                break;
            case com.torrovo.circuit.R.id.action_start_screen_sharing:
                {
                    AppLogger.action("ConversationCallFragment", "Start screen sharing");
                    AppLogger.info("PermissionUtil", "Show ScreenCapturePermission");
                    // The consent intent comes from MediaProjectionManager. Its answer returns to
                    // onActivityResult with request code 101, where the share actually starts.
                    Context activity = getActivity();
                    MediaProjectionManager manager;
                    if (activity != null) {
                        Object systemService = activity.getSystemService("media_projection");
                        if (systemService != null) {
                            manager = (MediaProjectionManager) (!(systemService instanceof MediaProjectionManager)
                                    ? null : systemService);
                            if (manager == null) {
                                String message = "Expected value type " + MediaProjectionManager.class.getCanonicalName()
                                        + ". Actual is " + systemService.getClass().getCanonicalName();
                                // A non-null service of another type is reported as a
                                // ClassCastException that names both types.
                                throw new ClassCastException(message);
                            }
                        } else {
                            manager = null;
                        }
                    } else {
                        manager = null;
                    }
                    startActivityForResult(manager != null ? manager.createScreenCaptureIntent() : intent, 101);
                    break;
                }
            case com.torrovo.circuit.R.id.action_start_transcription:
                AppLogger.action("ConversationCallFragment", "Start transcription");
                transcriptionViewModel.startTranscription();
                break;
            case com.torrovo.circuit.R.id.action_stop_recording:
                AppLogger.action("ConversationCallFragment", "Stop recording");
                // Stopping passes null to stopRecording; the indicator follows the resulting
                // recording event.
                this.subscriptions.add(RxUtils.toCompletable(callControlSvc.stopRecording(null)).subscribeOn(schedulerProvider.computation())
                        .subscribe(ReadStaticRefCallback.INSTANCE, ThrowableLogger.INSTANCE));
                break;
            case com.torrovo.circuit.R.id.action_stop_screen_sharing:
                {
                    AppLogger.action("ConversationCallFragment", "Stop screen sharing");
                    // pendingJoin is set again as soon as the user stops sharing, before the
                    // server confirms.
                    pendingJoin = true;
                    CallVideoPresenter presenter = (CallVideoPresenter) videoPresenter;
                    Call call = presenter.getCurrentCall();
                    if (call != null) {
                        callId = call.getCallId();
                    }
                    if (callId == null) {
                        AppLogger.warn("CallVideoPresenter", "removeScreenShare: callId is null");
                        break;
                    }
                    AppLogger.info("CallVideoPresenter", "removeScreenShare");
                    ((ConversationCallFragment) presenter.view).resetLocalVideo();
                    ((ConversationCallFragment) presenter.view).updateVideoControls();
                    presenter.getCallVideoManager().stopScreenShare();
                    Subscription subscription = RxUtils.toCompletable(presenter.callControlSvc.removeScreenShare(callId))
                            .subscribeOn(presenter.schedulerProvider.computation()).observeOn(presenter.schedulerProvider.mainThread())
                            .doAfterTerminate(new RefreshCallAction(presenter))
                            .subscribe(ReadStaticRefCallback.INSTANCE, new ScreenShareErrorAction<>(presenter));
                    RxUtils.addTo(subscription, presenter.subscriptions);
                    break;
                }
            case com.torrovo.circuit.R.id.action_stop_transcription:
                {
                    AppLogger.action("ConversationCallFragment", "Stop transcription");
                    transcriptionViewModel.stopTranscription();
                    break;
                }
            // The four resolution ids map one to one onto resolution levels.
            case com.torrovo.circuit.R.id.video_1080:
                AppLogger.action("ConversationCallFragment", "Set video 1080");
                setVideoResolution(VideoResolutionLevel.VIDEO_1080);
                break;
            case com.torrovo.circuit.R.id.video_480:
                AppLogger.action("ConversationCallFragment", "Set video 480");
                setVideoResolution(VideoResolutionLevel.VIDEO_480);
                break;
            case com.torrovo.circuit.R.id.video_720:
                AppLogger.action("ConversationCallFragment", "Set video 720");
                setVideoResolution(VideoResolutionLevel.VIDEO_720);
                break;
            case com.torrovo.circuit.R.id.video_sd:
                AppLogger.action("ConversationCallFragment", "Set video sd");
                setVideoResolution(VideoResolutionLevel.VIDEO_SD);
                break;
            default:
                break;
        }
    }

    public final void setVideoResolution(VideoResolutionLevel level) {
        // Nothing happens when the level is already current.
        if (videoResolution.currentLevel != level) {
            String callId = videoStateViewModel.getCurrentCallId();
            if (callId != null) {
                try {
                    // SD turns HD video off only. Every other level turns HD on and then sets the
                    // resolution. Both calls run synchronously through execute on the calling
                    // thread. Example: moving from 720 to SD sends a single changeHDVideo with
                    // false.
                    if (level == VideoResolutionLevel.VIDEO_SD) {
                        callControlSvc.changeHDVideo(callId, false, level.getValue()).execute();
                    } else {
                        callControlSvc.changeHDVideo(callId, true, level.getValue()).execute();
                        callControlSvc.changeVideoResolution(callId, level.getValue()).execute();
                    }
                    // The level is recorded only when the requests succeed; on an exception the
                    // old level stays and the message is logged.
                    videoResolution.currentLevel = level;
                } catch (Exception e) {
                    String message = e.getMessage();
                    AppLogger.error("CallVideoStateVM", message == null ? "change resolution exception" : message);
                }
            }
            // refresh runs in every case except an unchanged level, including when there is no
            // call id or a request failed.
            videoResolution.refresh();
        }
    }

    /**
     * The button and both texts always share one visibility.
     */
    public final void setRingAllVisible(boolean isVisible) {
        int visibility;
        if (isVisible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        ringAllButton.setVisibility(visibility);
        ringAllText.setVisibility(visibility);
        waitParticipantText.setVisibility(visibility);
    }

    @Override
    public void onNegativeAction(String tag) {}

    @Override
    public void onPositiveAction(String tag) {
        if (!tag.equals("ClearWhiteboard")) {
            if (tag.equals("RemoveWhiteboard") && callPermissions.canUseWhiteboard(getActiveCall())) {
                AppLogger.action("ConversationCallFragment", "Remove whiteboard");
                RxUtils.toCompletable(whiteboardService.disableWhiteboard(getActiveCall().getCallId()))
                        .subscribe(ReadStaticRefCallback.INSTANCE, ThrowableLogger.INSTANCE);
                whiteboardView.setInDrawingMode(false);
                setRingAllVisible(canShowRingAll(getConversation()));
            }
        } else {
            whiteboardControls.clear();
        }
    }

    public void updateVideoControls() {
        runOnUi(new VideoControlsUpdate(this));
    }

    public final void setWhiteboardDrawingMode(boolean isDrawingMode) {
        // Entering drawing mode outside full screen hides the avatars and the call controls;
        // leaving drawing mode does not bring them back here.
        whiteboardView.setInDrawingMode(isDrawingMode);
        int visible = View.VISIBLE;
        if (isDrawingMode && !fullScreen) {
            avatarAnimator.hideAvatars();
            fullScreenAnimator.hideCallUiElements(isCameraSupported(), false);
        }
        whiteboardView.invalidate();
        // When leaving drawing mode the panel becomes INVISIBLE, not GONE, so it keeps its
        // layout space.
        whiteboardPanel.setVisibility(!isDrawingMode ? View.INVISIBLE : visible);
    }

    @Override
    public void showWhiteboardKeyboard(DrawingsBundle bundle) {
        // The points and colour go into the fragment's arguments. Results go straight to
        // whiteboardControls, and onViewCreated reconnects that listener after recreation. Without
        // an activity nothing is shown.
        List coordinates = bundle.getPoints();
        DrawingsBundle.DrawingColor color = bundle.getColor();
        WhiteboardKeyboardFragment fragment = new WhiteboardKeyboardFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("coordinates", coordinates), new Pair<>("color", color)));
        fragment.setResultListener(this.whiteboardControls);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            ConversationUtils.addFragment(activity, fragment, android.R.id.content, "KEYBOARD_FRAGMENT");
        }
    }

    public final void updateWhiteboardVisibility() {
        runOnUi(new WhiteboardVisibilityUpdate(this));
    }

    public final void unpinLocalVideo() {
        // Only a local pin is cleared; a pinned remote participant stays pinned.
        if (videoStateViewModel.getActiveVideoState().getValue() == ActiveVideoState.LOCAL_VIDEO_PINNED) {
            videoStateViewModel.resetLocalPin();
        }
    }

    public final void handlePendingCannotJoin() {
        Conversation conversation = getCurrentConversation();
        // Runs the deferred exit only when a cannot-join is pending and no dial-in dialog is in
        // progress.
        if (pendingCannotJoin && !dialInState.dialInInProgress) {
            // When the conversation has a call, it is recorded in the dial-in state, marked as
            // having a call, before that state is notified.
            if (conversation != null && conversation.getCall() != null) {
                DialInDialogStateManager state = dialInState;
                state.conversation = conversation;
                state.hasCall = true;
            }
            dialInState.notifyLeft();
            // The flag is cleared before exiting, so a later cancelDialIn does not exit a second
            // time.
            pendingCannotJoin = false;
            exitCallScreen();
        }
    }

    /**
     * Maps each of the three video types to its own accessibility text. Any other type throws
     * NoWhenBranchMatchedException.
     */
    public final void updateLocalVideoContentDescription() {
        VideoType type = mediaState.getCurrentVideoType();
        Context context = getContext();
        if (context == null) {
            AppLogger.warn("ConversationCallFragment", "updateLocalVideoContentDescription: Context is null. Aborting.");
            return;
        }
        String description;
        if (type instanceof VideoType.CameraType) {
            description = context.getString(com.torrovo.circuit.R.string.res_ContentDescriptionLocalVideo);
        } else if (type instanceof VideoType.DesktopType) {
            description = context.getString(com.torrovo.circuit.R.string.res_ContentDescriptionLocalScreenshare);
        } else {
            if (!Objects.equals(type, VideoType.NoneType.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            description = context.getString(com.torrovo.circuit.R.string.res_ContentDescriptionNone);
        }
        AppLogger.warn("ConversationCallFragment", "updateContentDescription: " + description);
        cameraPreviewLayout.setContentDescription(description);
    }

    public final Avatar buildConversationAvatar(Conversation conversation) {
        // Uses the large avatar size with the extra-large text dimension; restored main
        // participants get the same sizing.
        return avatarFactory.createConversationAvatar(conversation, AvatarSize.LARGE,
                resourceProvider.getDimension(com.torrovo.circuit.R.dimen.avatar_xxlarge_text_size));
    }

    public void updateLocalVideoView() {
        // The video type is read before the context check, and the layout work is posted with that
        // type.
        VideoType type = mediaState.getCurrentVideoType();
        if (getContext() == null) {
            AppLogger.warn("ConversationCallFragment", "updateLocalVideoView: Context is null. Aborting.");
            return;
        }
        runOnUi(new LocalVideoViewUpdater(this, type));
    }

    /**
     * Builds a file URI from the frame-capture helper's directory and file name, so
     * cameraPreviewHelper must already be set by the end of onViewCreated.
     */
    public final Uri createCaptureImageUri() {
        VideoFrameCapture capture;
        return Uri.fromFile(new File((capture = this.cameraPreviewHelper).getDirectory(), capture.getFileName()));
    }

    public final void showConferenceStatus(boolean show) {
        // Hiding resets the waiting text. Showing fetches the active call and lets
        // ConferenceStatusAction fill the text in on the main thread.
        if (!show) {
            runOnUi(new WaitConferenceTextReset(this));
        } else {
            subscriptions.add(RxUtils.toObservable(callControlSvc.getActiveCall()).subscribeOn(schedulerProvider.computation())
                    .observeOn(schedulerProvider.mainThread()).subscribe(new ConferenceStatusAction(this), ThrowableLogger.INSTANCE));
        }
    }

    public Conversation getConversation() {
        // Reads the cached conversation each time.
        Conversation conversation = RxUtils.findConversation(conversationRepository, getConversationId());
        if (conversation == null) {
            AppLogger.warn("ConversationCallFragment", "getConversation: conversation is null");
            return null;
        }
        // A regular conversation is returned as cached.
        if (!conversation.getIsTemporary()) {
            return conversation;
        }
        String convId = conversation.getConvId();
        // A temporary conversation gets its current call attached, but only when the call's own
        // conversation id matches. Example: the manager returns a call whose convId is c1 for
        // conversation c1, so it is attached.
        Call call = callConversationManager.getCallByConversationId(convId);
        if (call != null && call.getConvId().equals(convId)) {
            conversation.setCall(call);
        }
        return conversation;
    }

    public final void updateParticipantsState(Conversation conversation, Call call) {
        // Does nothing while detached.
        if (getActivity() == null) {
            return;
        }
        ParticipantsStateManager manager = this.participantsStateManager;
        Conversation.ConversationType type = conversation.getType();
        manager.setConversationType(type);
        this.participantsStateManager.updateParticipantCount(conversation);
        // The main display uses the option stored by toggleMainUserView, and the state from the
        // call, or Idle when there is no call.
        this.participantsStateManager.updateMainUserDisplay(mainUserDisplayOptions,
                call != null ? CallStateEnum.Companion.fromCall(call) : CallStateEnum.Idle);
        if (call != null) {
            ParticipantsStateManager callManager = this.participantsStateManager;
            callManager.updateParticipantCount(conversation);
            AppLogger.info("ParticipantsStateManager", "updateCallState()");
            Collection participants = call.getParticipants();
            // A call with participants pushes its state to the manager, and the list as well when
            // the manager reports several participants. An empty call in a small direct
            // conversation shows the main participant as Connecting.
            if (!participants.isEmpty()) {
                callManager.updateCallState(call);
                List<RtcParticipant> callParticipants = call.getParticipants();
                // The tray is rebuilt only when the manager reports participants.
                if (callManager.getHasMultipleParticipants()) {
                    callManager.updateParticipants(callParticipants, conversation.getIsTemporary());
                }
            } else if (callManager.isDirectSmall()) {
                callManager.updateMainParticipantView(ParticipantCallStateEnum.Connecting, CallStateEnum.Companion.fromCall(call));
            }
        }
        // Drawing mode hides the tray again after the manager has updated it.
        if (whiteboardView.getInDrawingMode()) {
            participantsTray.setVisibility(View.GONE);
        }
        // The ring-all flag passed to the avatar comes from canShowRingAll, so a visible
        // whiteboard also suppresses it here.
        this.participantsStateManager.updateAvatar(buildConversationAvatar(conversation), shouldShowRemoteAvatar(),
                canShowRingAll(conversation), false);
        updateScreenshareTouchHandling();
        videoStateViewModel.getActiveVideoState().observe(getViewLifecycleOwner(), new RemoteVideoStateObserver(this));
    }

    public String getCurrentUserId() {
        // Returns null while no user is signed in.
        User user = userSession.getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    public void updateCallActions() {
        runOnUi(new CallActionsUpdate(this));
    }

    @Override
    public void onAddParticipant() {
        AppLogger.action("ConversationCallFragment", "Add people");
        startAddUserActivity(true);
    }

    /**
     * Forgets the ended call's recording and transcription state, as leaving the call does.
     */
    @Override
    public void resetCallState() {
        recordingPrefs.clearRecording();
        recordingPrefs.setActiveRecording(false);
        transcriptionStateStore.resetState();
    }

    public void endCallAndExit() {
        // Does nothing once detached.
        if (isAdded()) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            // An open captured-image editor is popped first. Then the timer stops, the screen
            // exits, and recording and transcription state are cleared as resetCallState does.
            if (parentFragmentManager.findFragmentByTag("CAPTURE_IMAGE_FRAGMENT") != null) {
                parentFragmentManager.popBackStack();
            }
            stopCallTimer();
            exitCallScreen();
            recordingPrefs.clearRecording();
            recordingPrefs.setActiveRecording(false);
            transcriptionStateStore.resetState();
        }
    }

    public final void updateRecordingMenuState() {
        // Stored state names that are not enum constants fall back to INITIAL.
        RecordingInfo.State state = RecordingInfo.State.INITIAL;
        try {
            state = RecordingInfo.State.valueOf(recordingPrefs.getPreferences().getStringOrDefault("recording_state", state.name()));
        } catch (IllegalArgumentException e) {
            // Unknown stored value: keep INITIAL
        }
        CallPermissions permissions = callPermissions;
        boolean canRecord = false;
        boolean locked;
        try {
            if (false) {
                throw (JsCallException) null;
            }
            locked = permissions.isIcUser();
        } catch (JsCallException e) {
            AppLogger.exception("CallPermissions", e);
            locked = false;
        }
        boolean canRecordThisVideo;
        // Record-this-video needs isIcUser to be false, recording allowed, and a local or remote
        // pin.
        if (!locked && callPermissions.isRecordingAllowed()) {
            ActiveVideoState activeVideo = mediaState.getActiveVideoState();
            if ((activeVideo != ActiveVideoState.LOCAL_VIDEO_PINNED && activeVideo != ActiveVideoState.REMOTE_VIDEO_PINNED
                    ? 0 : 1) != 0) {
                String recordingUserId = recordingPrefs.getPreferences().getStringOrDefault("recording_user_id", "");
                String pinnedUserId = mediaState.getPinnedUserIdValue();
                boolean isMe = recordingUserId.equals(getCurrentUserId());
                // It is also refused when the pinned video is already the one being recorded.
                // Example: user u1 records and u1 is pinned remotely, so it is not offered;
                // pinning u2 instead offers it. With no recording the stored id is empty, so a
                // local pin is offered.
                if ((mediaState.isLocalVideoPinned() && isMe || pinnedUserId != null && pinnedUserId.equals(recordingUserId)
                        ? 0 : 1) != 0) {
                    canRecordThisVideo = true;
                } else {
                    canRecordThisVideo = false;
                }
            } else {
                canRecordThisVideo = false;
            }
        } else {
            canRecordThisVideo = false;
        }
        // General recording needs canRecord and isRecordingAllowed; a JsCallException there counts
        // as not allowed.
        if (canRecord()) {
            CallPermissions recordPermissions = callPermissions;
            boolean hasPermission;
            try {
                if (false) {
                    throw (JsCallException) null;
                }
                hasPermission = recordPermissions.isRecordingAllowed();
            } catch (JsCallException e) {
                AppLogger.exception("CallPermissions", e);
                hasPermission = false;
            }
            if (hasPermission) {
                canRecord = true;
            }
        }
        // Both flags and the stored state are applied on the UI thread by RecordingMenuUpdate.
        runOnUi(new RecordingMenuUpdate(this, canRecord, canRecordThisVideo, state));
    }

    public final boolean shouldShowRemoteAvatar() {
        CallVideoStateVM vm = videoStateViewModel;
        boolean remoteVideoEnabled = mediaState.isRemoteVideoAllowed();
        boolean result = true;
        boolean remoteVideoOff = !remoteVideoEnabled;
        // A null active video state gives false.
        ActiveVideoState state = vm.getActiveVideoState().getValue();
        if (state != null) {
            int ordinal = state.ordinal();
            // By ordinal: 0 always shows the avatar, 2 shows it only while remote video is off,
            // and 4 shows it unless a remote desktop share is visible with remote video on. Every
            // other ordinal hides it.
            if (ordinal == 0) {
                return result;
            }
            if (ordinal == 2) {
                return remoteVideoOff;
            }
            if (ordinal == 4) {
                CallVideoManager lock;
                CallVideoManager media = lock = mediaState;
                boolean hasRemoteScreenShare;
                // The remote video type is read while holding the manager's lock.
                synchronized (lock) {
                    hasRemoteScreenShare = media.getRemoteVideoType() instanceof VideoType.DesktopType;
                }
                if (!hasRemoteScreenShare || remoteVideoOff) {
                    return result;
                }
            }
        }
        return false;
    }

    public final void updateRecordingLocalIndicator() {
        // Shown only when all four hold: recording is active, the local user is the one recording,
        // pendingJoin and pendingRingAll. Example: during the user's own recording, starting a
        // screen share clears pendingJoin and hides the indicator.
        int show = isRecordingActive && isRecordedByMe && pendingJoin && pendingRingAll ? 1 : 0;
        recordingLocalUserIndicator.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAddCmr() {
        AppLogger.action("ConversationCallFragment", "Add meeting room");
        startAddUserActivity(false);
    }

    public void resetLocalVideo() {
        unpinLocalVideo();
        // pendingRingAll is cleared, so the local recording indicator stays hidden until something
        // sets it again.
        pendingRingAll = false;
        updateLocalVideoContentDescription();
        runOnUi(new LocalVideoResetUpdate(this));
        // The screen stays on while video is active or the toggleable is enabled.
        boolean keepScreenOn = mediaState.isVideoActive() || toggleable.isEnabled();
        RxUtils.setKeepScreenOn(getActivity(), keepScreenOn);
    }

    public final void updateRecordingFromCall(Call call) {
        // Elapsed time is now minus the stored start time plus the stored accumulated duration.
        // Example: a start 30000 ms ago with 60000 ms accumulated gives 90000 ms.
        long accumulated = recordingPrefs.getPreferences().getLong("recording_duration");
        long duration = System.currentTimeMillis() - recordingPrefs.getPreferences().getLong("start_recording_time") + accumulated;
        RecordingInfo recording = call.getRecording();
        boolean guest = guestState.isGuest();
        // The stored values are read first, but nothing is shown when the call carries no
        // recording.
        if (recording == null) {
            return;
        }
        recordingController.showRecordingTime(duration, recording.getRecordingUser(), guest, showRecordingBanner);
        String recordingUserId = recording.getRecordingUserId();
        // A null recording user is stored as an empty string.
        recordingPrefs.setRecordingUserId(recordingUserId == null ? "" : recordingUserId);
        isRecordedByMe = recordingUserId != null && recordingUserId.equals(getCurrentUserId());
        updateRecordingLocalIndicator();
        // Guests also mark the recording participant in the participants manager.
        if (guest) {
            participantsStateManager.setRecordingUserId(recording.getRecordingUserId());
        }
    }

    public final void hideParticipants() {
        // Clears the share view, the secondary participants, the tray and the remote avatar, then
        // sets switch-camera visibility from the camera state.
        screenshareLayout.setVisibility(View.GONE);
        ParticipantsStateManager manager = this.participantsStateManager;
        if (manager != null) {
            manager.setSecondaryParticipantsVisibility(false);
        }
        participantsTray.setVisibility(View.GONE);
        remoteCallAvatarLayout.setAvatarVisible(false);
        updateCameraSwitchVisibility(mediaState.isCameraEnabled());
    }

    /** No local video any more: the screen-share menu offers a new share (once the menu is there). */
    public final void onScreenShareStopped() {
        if (startScreenShareOption != null) {
            startScreenShareOption.setVisible(true);
            stopScreenShareOption.setVisible(false);
        }
    }

    public final void onScreenShareStateChanged() {
        // A starting share clears pendingJoin at once, which hides the local recording indicator;
        // an ending share does not restore the flag here.
        boolean screenShareActive = mediaState.isDesktopShared();
        if (screenShareActive) {
            pendingJoin = false;
            updateRecordingLocalIndicator();
        }
        runOnUi(new ScreenShareStateUpdate(this, screenShareActive));
    }

    public final boolean canRecord() {
        // An unmoderated conversation allows recording for any non-guest, non-temporary group. A
        // moderated one allows it only when isLocalUserIn reports the user for that conversation.
        Conversation conversation = getCurrentConversation();
        String userIdOverride = this.currentUserIdOverride;
        String userId = userIdOverride == null ? getCurrentUserId() : userIdOverride;
        return !RxUtils.isModerated(conversation) && RxUtils.isGroupConversation(conversation) && !isGuestOrTemporary()
                || RxUtils.isModerated(conversation) && callPermissions.isLocalUserIn(conversation, userId);
    }

    public final void updateScreenshareTouchHandling() {
        // Pointer support is read under the manager's own lock. The share view handles touches
        // only when it is supported.
        ScreenshareLayout layout = screenshareLayout;
        ScreenSharePointerManager lock;
        ScreenSharePointerManager state = lock = this.remoteControlState;
        boolean enabled;
        synchronized (lock) {
            enabled = state.getScreenSharePointerSupported();
        }
        layout.getSharePointerView().setHandleTouchEvents(enabled);
    }

    public final void switchUiForConference(Call call) {
        // Guests and temporary users always wait. Otherwise an empty participant list rings the
        // conference and any participant shows the active call.
        if (isGuestOrTemporary()) {
            switchUiToWaitConference();
        } else if (call.getParticipants().isEmpty()) {
            switchUiToRingConference();
        } else {
            switchUiToActiveCall();
        }
    }

    /**
     * Marks dial-in in progress before showing the dialog, so a cannot-join error meanwhile is
     * held back. Cancelling runs cancelDialIn, which clears the flag again.
     */
    @Override
    public void showDialInWarning() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        dialInState.dialInInProgress = true;
        CollectionUtils.showConfirmation(activity, activity.getString(com.torrovo.circuit.R.string.res_DialinAlertTitle),
                com.torrovo.circuit.R.string.res_DialinWarning, new DialInPromptAcceptAction(this), this::cancelDialIn);
    }

    public final boolean isDialInAvailable() {
        // Every listed condition must hold: a conference conversation, dial-in enabled, guest
        // access not disabled, a user who is neither guest nor temporary, and a paid account.
        Conversation conversation = getCurrentConversation();
        return conversation != null && dialInAvailability.isEnabled() && RxUtils.isConference(conversation)
                && !conversation.getIsGuestAccessDisabled() && !isGuestOrTemporary() && dialInPresenter.hasPaidAccount();
    }

    public void refreshWhiteboard() {
        runOnUi(new WhiteboardRefresh(this));
    }

    public final boolean isGuestOrTemporary() {
        // A conversation is treated like a guest session once isTemporary is set.
        return guestState.isGuest() || isTemporary;
    }

    public final boolean canInviteParticipants(Call call) {
        // Works like canRecord, except that a direct call with more than one participant also
        // counts in the unmoderated case.
        Conversation conversation = getCurrentConversation();
        String userIdOverride = this.currentUserIdOverride;
        String userId = userIdOverride == null ? getCurrentUserId() : userIdOverride;
        int extendedDirect = call != null && call.getParticipants().size() > 1 ? 1 : 0;
        int notModeratedCanAdd = !RxUtils.isModerated(conversation)
                && (RxUtils.isGroupConversation(conversation) || extendedDirect != 0) && !isGuestOrTemporary() ? 1 : 0;
        int moderatedCanAdd = RxUtils.isModerated(conversation) && callPermissions.isLocalUserIn(conversation, userId)
                ? 1 : 0;
        return notModeratedCanAdd != 0 || moderatedCanAdd != 0;
    }

    public final boolean canShowRingAll(Conversation conversation) {
        boolean result = false;
        // Null gives false, and so does a visible whiteboard.
        if (conversation == null) {
            return false;
        }
        if (whiteboardView.getVisibility() == View.VISIBLE) {
            return false;
        }
        // The conversation must have between 2 and 9 participants. Example: 5 gives true, while 1
        // and 10 give false.
        int size = conversation.getParticipants().size();
        return size < 10 && size > 1 ? true : result;
    }

    public boolean canUseCameraControls() {
        // Guests and temporary users in large conversations can use camera controls only while the
        // remote video state is active; the feature flag disables them for everyone.
        return ((RxUtils.isLargeConversation(getCurrentConversation()) && isGuestOrTemporary() ? 1 : 0) == 0
                || remoteVideoState.isActive()) && !featureFlags.cameraControlsDisabled;
    }

    public final boolean hasActiveVideo() {
        // True when any user is pinned.
        return mediaState.getPinnedUserLive().getValue() != null;
    }

    public void loadConversationInfo() {
        // defaultIfEmpty turns a missing active call or setting into null, so
        // ConversationInfoAction always receives a pair on the main thread.
        subscriptions.add(Observable.zip(RxUtils.toObservable(callControlSvc.getActiveCall()).defaultIfEmpty(null),
                RxUtils.toObservable(callControlSvc.fetchCallSetting("null")).defaultIfEmpty(null), Pair::new)
                .subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.mainThread())
                .subscribe(new ConversationInfoAction(this), ThrowableLogger.INSTANCE));
    }

    /**
     * synchronized makes concurrent taps run one after the other.
     */
    public final synchronized void ringAllParticipants(View view) {
        AppLogger.action("ConversationCallFragment", "Ring all conversation participants");
        Conversation conversation = getCurrentConversation();
        // Does nothing without participants. The tapped view stays disabled until
        // RingAllResultAction handles the result.
        if (conversation != null && conversation.getParticipants() != null) {
            if (view != null) {
                view.setEnabled(false);
            }
            subscriptions.add(ringConversationParticipants(conversation).subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.mainThread())
                    .subscribe(new RingAllResultAction(this, view, conversation), ThrowableLogger.INSTANCE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // -1 marks an image size that could not be read.
            Integer invalidSize = -1;
            // The request codes are set elsewhere in this class: 101 is
            // the screen capture intent from onItemSelected, 1313 the image pick from
            // onToolButtonClicked, and 3012 the camera capture from onRequestPermissionsResult.
            if (resultCode == Activity.RESULT_OK) {
                String callId = null;
                if (requestCode != 101) {
                    if (requestCode != 1313) {
                        if (requestCode == 3012) {
                            // A capture result first toggles the camera again when
                            // localCameraActive was set, then opens the captured image.
                            if (localCameraActive) {
                                localCameraActive = false;
                                toggleCamera();
                            }
                            AppLogger.action("ConversationCallFragment",
                                    "Photo for realwear has saved successfully. Open fragment with the image.");
                            onPhotoCaptured(true);
                        }
                    } else {
                        Uri data = intent.getData();
                        // With no URI in the result, the pick is only logged.
                        if (data == null) {
                            AppLogger.action("ConversationCallFragment",
                                    "Whiteboard: attaching picture to whiteboard: uri is null");
                        } else {
                            Context context = getContext();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the dimensions without allocating
                            // pixels. A missing file gives -1 by -1, and a stream BitmapFactory
                            // cannot decode leaves the outWidth and outHeight of -1.
                            options.inJustDecodeBounds = true;
                            options.inScaled = false;
                            Map.Entry entry;
                            readSize: {
                                try (InputStream stream = context.getContentResolver().openInputStream(data)) {
                                    BitmapFactory.decodeStream(stream, null, options);
                                } catch (FileNotFoundException e) {
                                    entry = new AbstractMap.SimpleEntry<>(invalidSize, invalidSize);
                                    break readSize;
                                }
                                entry = new AbstractMap.SimpleEntry<>(Integer.valueOf(options.outWidth),
                                        Integer.valueOf(options.outHeight));
                            }
                            AppLogger.debug("ConversationCallFragment", "onActivityResult: image %s size %d x %d", data,
                                    entry.getKey(), entry.getValue());
                            if (((Integer) entry.getKey()).intValue() > 0 && ((Integer) entry.getValue()).intValue() > 0) {
                                int width = (Integer) entry.getKey();
                                long pixelCount = (long) ((Integer) entry.getValue()).intValue() * width;
                                long maxMemory = Runtime.getRuntime().maxMemory();
                                // An image is accepted when it has at most 20000000 pixels and its
                                // pixel count times 6 does not exceed the heap limit. Example:
                                // 4000 by 3000 is 12000000 pixels, which passes the first test,
                                // and 72000000 must not exceed maxMemory.
                                if (pixelCount <= 20000000L && !(pixelCount * 4L * 1.5 > maxMemory)) {
                                    AppLogger.info("ConversationCallFragment", "onActivityResult: image %s added", data);
                                    whiteboardControls.addImage(data);
                                } else {
                                    AppLogger.info("ConversationCallFragment",
                                            "onActivityResult: image %s is too big -> not added", data);
                                    showTimedWarning(com.torrovo.circuit.R.string.res_WhiteboardErrorSizeTooLarge);
                                }
                            } else {
                                AppLogger.warn("ConversationCallFragment",
                                        "onActivityResult: file %s not available or has invalid size", data);
                                showTimedWarning(com.torrovo.circuit.R.string.res_WhiteboardErrorUnknown);
                            }
                        }
                    }
                } else {
                    AppLogger.action("ConversationCallFragment", "SCREEN_CAPTURE_PERMISSION granted");
                    // The share path clears a local pin first.
                    unpinLocalVideo();
                    CallVideoPresenter presenter = (CallVideoPresenter) videoPresenter;
                    Call call = presenter.getCurrentCall();
                    if (call != null) {
                        callId = call.getCallId();
                    }
                    if (callId == null) {
                        AppLogger.warn("CallVideoPresenter", "addScreenShare: callId is null");
                    } else if (!presenter.callControlSvc.canStartScreenShare(callId).result()) {
                        String simpleName = CallVideoPresenter.class.getSimpleName();
                        Object[] args = new Object[0];
                        AppLogger.info(simpleName,
                                "Show: " + "Timed warning: user doesn't have a right to start screen share",
                                Arrays.copyOf(args, 0));
                        ((ConversationCallFragment) presenter.view)
                                .showTimedWarning(com.torrovo.circuit.R.string.res_ScreenShareModeratorIsSharing);
                    } else {
                        CallVideoManager lock;
                        CallVideoManager state = lock = mediaState;
                        // The capture starts on the peer connection's thread with the consent
                        // intent, while the manager's lock is held.
                        synchronized (lock) {
                            PeerConnectionManager manager = state.peerConnectionManager;
                            manager.thread.execute(new ScreenCaptureStartTask(manager, intent));
                        }
                        AppLogger.info("CallVideoPresenter", "addScreenShare");
                        // The camera session stops, the local view resets and the controls update
                        // before addScreenShare goes out on the main-thread observer.
                        presenter.getCallVideoManager().stopVideoSession();
                        ((ConversationCallFragment) presenter.view).resetLocalVideo();
                        ((ConversationCallFragment) presenter.view).updateVideoControls();
                        if (presenter.getCallVideoManager().isCameraEnabled()) {
                            presenter.getCallVideoManager().stopVideoSession();
                        }
                        Completable completable = RxUtils.toCompletable(presenter.callControlSvc.addScreenShare(callId, ShareOption.SCREEN))
                                .observeOn(presenter.schedulerProvider.mainThread()).doAfterTerminate(new ScreenShareAddActions(0, presenter));
                        ScreenShareAddActions onAdded = new ScreenShareAddActions(1, presenter);
                        ScreenShareFailureAction onError = new ScreenShareFailureAction<>(presenter);
                        Subscription subscription = completable.subscribe(onAdded, onError);
                        RxUtils.addTo(subscription, presenter.subscriptions);
                    }
                }
            } else if (requestCode == 3012 && localCameraActive) {
                localCameraActive = false;
                toggleCamera();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ended calls without a call, and remote calls, are ignored.
     */
    @Subscribe
    public void onCallEnded(CallEndedEvent event) {
        Call call = event.getCall();
        if (call == null) {
            AppLogger.warn("ConversationCallFragment", "onCallEnded: call is null");
            return;
        }
        if (call.getIsRemote()) {
            return;
        }
        // For a local call the captured-image cache directory is deleted even when the call
        // belongs to another conversation.
        FilesKt.deleteRecursively(new File(appFiles.getCacheDir(), "captureImageDir"));
        if (!call.getConvId().equals(getConversationId())) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        AppLogger.info("BaseConversationCallFragment", "onCallEnded: " + call.getCallId());
        // Only a visible screen for this conversation exits, and only when no join or error path
        // holds callActionPending.
        if (!callActionPending) {
            handleCallResult(null);
        }
    }

    /**
     * The update is posted only while the screen is visible and has a conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallParticipantsAdded(CallParticipantsAddedEvent event) {
        List<RtcParticipant> participants = event.participants;
        Conversation conversation = getCurrentConversation();
        if (participants != null && isVisible() && conversation != null) {
            runOnUi(new ParticipantsAddedUpdate(this, participants));
        }
    }

    /**
     * Events without a call, a recording or a state are dropped. isRecordedByMe is updated for
     * every other event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallRecordingInfoReceived(CallRecordingInfoReceivedEvent event) {
        Call call = event.call;
        if (call == null) {
            return;
        }
        RecordingInfo recording = call.getRecording();
        if (recording == null) {
            return;
        }
        RecordingInfo.State state = recording.getState();
        if (state == null) {
            return;
        }
        String recordingUserId = recording.getRecordingUserId();
        isRecordedByMe = recordingUserId != null && recordingUserId.equals(getCurrentUserId());
        // A STARTED event while already recording only refreshes the shown time.
        if (state.equals(RecordingInfo.State.STARTED) && isRecordingActive) {
            AppLogger.info("ConversationCallFragment", "onCallRecordingInfoReceived: -> update recording");
            updateRecordingFromCall(call);
            return;
        }
        AppLogger.info("ConversationCallFragment",
                String.format("onCallRecordingInfoReceived: -> %s (active %s) oldState %s", state,
                        Boolean.valueOf(recordingPrefs.isRecordingActive()), Boolean.valueOf(isRecordingActive)));
        recordingInfoReceived = true;
        // The state's ordinal decides the rest: 1 resets the controller, 2 starts the recording
        // display, 3 stops it and clears stored data, and any other ordinal reports stopped but
        // keeps the indicator shown.
        int ordinal = state.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    recordingPrefs.isRecordingActive();
                    recordingController.onRecordingStopped(call);
                    if (!isGuestOrTemporary()) {
                        setRecordingIndicatorVisible(true);
                    }
                } else {
                    recordingPrefs.clearRecording();
                    recordingController.onRecordingStopped(call);
                    recordingPrefs.setRecordingState(RecordingInfo.State.STOPPED.name());
                    isRecordingActive = false;
                    updateRecordingLocalIndicator();
                    if (!isGuestOrTemporary()) {
                        hideRecordingIndicator(true);
                    } else {
                        ParticipantsStateManager manager = this.participantsStateManager;
                        AppLogger.info("ParticipantsStateManager", "Recording of specify participant is stopped");
                        manager.setRecordingUserId(null);
                    }
                }
            } else {
                // The second argument is true only when recording was not yet active, before the
                // flag is set.
                recordingController.onRecordingStarted(call, !isRecordingActive, guestState.isGuest());
                isRecordingActive = true;
                recordingPrefs.setRecordingUserId(recordingUserId == null ? "" : recordingUserId);
                updateRecordingLocalIndicator();
                if (!isGuestOrTemporary()) {
                    setRecordingIndicatorVisible(true);
                } else {
                    // Guests and temporary users see the recording user in the participant tiles
                    // instead of the indicator.
                    this.participantsStateManager.setRecordingUserId(recording.getRecordingUserId());
                }
            }
        } else {
            recordingController.reset();
            if (!isGuestOrTemporary()) {
                setRecordingIndicatorVisible(true);
            }
        }
        // The menu items are recomputed after every handled state; the STARTED refresh returns
        // before this.
        updateRecordingMenuState();
    }

    /**
     * An event without a payload is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallRtcError(CallWithTextEvent event) {
        String errorKey = event.getPayload();
        if (errorKey == null) {
            AppLogger.warn("ConversationCallFragment", "onCallRtcError: empty error text resource");
            return;
        }
        AppLogger.info("ConversationCallFragment", "onCallRtcError: " + errorKey);
        recordingPrefs.clearRecording();
        recordingPrefs.setActiveRecording(false);
        iceConnectionLostView.setVisibility(View.GONE);
        // callActionPending is set before the cannot-join path, so onCallEnded does not close the
        // screen by itself meanwhile.
        callActionPending = true;
        showCannotJoinDialog(errorKey);
    }

    /**
     * Only an event for this conversation shows the marker. The flag is saved as
     * event_in_test_mode and restored in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallTestModeReceived(CallTestModeEvent event) {
        if (event.getValue().getConvId().equals(getConversationId())) {
            setTestModeVisible(Boolean.TRUE);
        }
    }

    @Subscribe
    public void onConferenceStarting(ConferenceStartingEvent event) {
        AppLogger.info("ConversationCallFragment", "onConferenceStarting");
        if (!isVisible()) {
            return;
        }
        if (isGuestOrTemporary()) {
            return;
        }
        runOnUi(new ConferenceStartingUpdate(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationUpdated(ConversationUpdatedEvent event) {
        Conversation conversation = event.getConversation();
        if (conversation != null && !getConversationId().equals(conversation.getConvId())) {
            return;
        }
        AppLogger.info("ConversationCallFragment", "onConversationUpdated");
        setRingAllVisible(canShowRingAll(conversation));
        updateCallActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.torrovo.circuit.R.layout.fragment_conversation_call, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        whiteboardControls.dispose();
    }

    @Override
    public void onDestroyView() {
        // Undoes onViewCreated: animations and the animator's coroutine job stop, both video
        // renderers are disposed, the participants manager is released, and the video presenter is
        // cleared and unregistered from the bus.
        AppLogger.info("ConversationCallFragment", "onDestroyView");
        avatarAnimator.cancelHide();
        FullScreenAnimator animator = this.fullScreenAnimator;
        AppLogger.debug("FullScreenAnimator", "dispose");
        if (CollectionUtils.isScopeActive(animator)) {
            CollectionUtils.cancelJob(kotlinx.coroutines.JobKt.getJob(animator.getCoroutineContext()));
        }
        cameraPreviewLayout.localVideoView.dispose();
        screenshareLayout.getRemoteVideoView().dispose();
        ParticipantsStateManager manager = this.participantsStateManager;
        if (manager != null) {
            manager.release();
        }
        CallVideoPresenterContract presenterRef = videoPresenter;
        if (presenterRef != null) {
            CallVideoPresenter presenter = (CallVideoPresenter) presenterRef;
            presenter.subscriptions.clear();
            presenter.eventBus.unregister(presenter);
        }
        CallPresenter presenter = (CallPresenter) this.callPresenter;
        // The call presenter is unsubscribed, and the dial-in holder forgets this view so no
        // prompts are routed to a destroyed screen.
        presenter.unsubscribe();
        DialInStateHolder holder = this.dialInStateHolder;
        holder.view = null;
        whiteboardControls.release();
        super.onDestroyView();
    }

    /**
     * Removing a participant from the stage is launched as a function on the call presenter.
     */
    @Subscribe
    public void onDropFromStageUp(DropFromStageEvent event) {
        CallActions actions = this.callPresenter;
        RtcParticipant participant = event.participant;
        CallPresenter presenter = (CallPresenter) actions;
        presenter.launch(new DropFromStageParticipantFunction(presenter, participant));
    }

    /**
     * Hanging up a participant is launched the same way.
     */
    @Subscribe
    public void onHungUp(HangUpParticipantEvent event) {
        CallActions actions = this.callPresenter;
        RtcParticipant participant = event.participant;
        CallPresenter presenter = (CallPresenter) actions;
        presenter.launch(new DropParticipantFunction(presenter, participant));
    }

    /**
     * After the base handling, a TOGGLE_VIDEO_CALL state also toggles the camera.
     */
    @Override
    @Subscribe
    public void onJabraClientStateChanged(JabraClientStateHolder event) {
        super.onJabraClientStateChanged(event);
        if (JabraClientState.TOGGLE_VIDEO_CALL == event.getState()) {
            toggleCamera();
        }
    }

    /**
     * The event's third value is the muted flag, and null is ignored. Being muted records who did
     * it and shows the banner; unmuting only updates the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLocalUserMuted(ParticipantRowItem event) {
        Boolean muted = event.getThird();
        if (muted == null) {
            return;
        }
        if (muted) {
            RtcParticipant mutedBy = event.getParticipant();
            mutedByUserName = mutedBy != null ? mutedBy.getDisplayName() : null;
            mutedByOthers = true;
            showMutedWarning();
        }
        mediaToolbar.setMuteButtonChecked(muted);
    }

    /**
     * A mute toggle for a participant is launched as a function on the call presenter.
     */
    @Subscribe
    public void onMuteStateChangeRequest(RtcParticipantItem event) {
        CallActions actions = this.callPresenter;
        RtcParticipant participant = event.participant;
        CallPresenter presenter = (CallPresenter) actions;
        presenter.launch(new ToggleMuteParticipantFunction(presenter, participant));
    }

    @Override
    public void onPause() {
        super.onPause();
        screenshareLayout.pauseVideo();
        cameraPreviewLayout.localVideoView.pauseVideo();
        stopCallTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 comes from the camera button and 102 from the dial-in menu item. Code 4 starts
        // the system camera with capturedImageUri as output, and that result returns as 3012.
        if (requestCode != 3) {
            if (requestCode != 4) {
                if (requestCode != 102) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else if (CollectionUtils.hasCallPhonePermission(requireContext())) {
                    AppLogger.action("ConversationCallFragment", "CALL_PHONE permission granted");
                    // The first grant opens the numbers; every later grant shows the dial-in
                    // warning.
                    if (firstDialInRequest) {
                        startDialIn();
                        firstDialInRequest = false;
                    } else {
                        showDialInWarning();
                    }
                } else {
                    AppLogger.action("ConversationCallFragment", "CALL_PHONE permission wasn't granted");
                }
            } else if (!CollectionUtils.allPermissionsGranted(permissions, grantResults)
                    && !CollectionUtils.hasCameraPermission(requireContext())) {
                AppLogger.action("ConversationCallFragment", "CAMERA for stREALWEAR permission wasn't granted");
            } else {
                AppLogger.action("ConversationCallFragment", "CAMERA for REALWEAR permission granted");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", capturedImageUri = RxUtils.createCaptureImageUri(requireActivity()));
                AppLogger.info("ConversationCallFragment", "Start camera to take a picture");
                RxUtils.startActivityForResultSafely(this, 3012, intent);
            }
        } else if (!CollectionUtils.allPermissionsGranted(permissions, grantResults)
                && !CollectionUtils.hasCameraPermission(requireContext())) {
            AppLogger.action("ConversationCallFragment", "CAMERA permission wasn't granted");
        } else {
            AppLogger.action("ConversationCallFragment", "CAMERA permission granted");
            mediaToolbar.setCameraChecked(true);
            toggleCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screenshareLayout.playVideo();
        updateLocalVideoView();
        updateCameraSwitchVisibility(mediaState.isCameraEnabled());
        stopCallTimers();
        startCallTimers();
        loadConversationInfo();
        updateCallActions();
        this.dialInStateHolder.view = this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        WhiteboardDrawingView drawingView = whiteboardView;
        Pair[] whiteboardState = new Pair[4];
        Float offsetX = drawingView.offsetX;
        Pair offsetXPair = new Pair<>("offset_x", offsetX);
        boolean progressVisible = false;
        whiteboardState[0] = offsetXPair;
        Float offsetY = drawingView.offsetY;
        whiteboardState[1] = new Pair<>("offset_y", offsetY);
        Float scale = drawingView.getScale();
        whiteboardState[2] = new Pair<>("scale_factor_current", scale);
        Boolean inDrawingMode = drawingView.getInDrawingMode();
        whiteboardState[3] = new Pair<>("in_drawing_mode", inDrawingMode);
        outState.putAll(BundleKt.bundleOf(whiteboardState));
        RemoteVideoView remoteVideoView = screenshareLayout.getRemoteVideoView();
        Pair[] screenshareState = new Pair[3];
        Float sumDx = remoteVideoView.getOffsetX();
        screenshareState[0] = new Pair<>("sumDx", sumDx);
        Float sumDy = remoteVideoView.getOffsetY();
        screenshareState[1] = new Pair<>("sumDy", sumDy);
        Float scaleFactor = remoteVideoView.getScale();
        screenshareState[2] = new Pair<>("scaleFactor", scaleFactor);
        outState.putAll(BundleKt.bundleOf(screenshareState));
        WhiteboardDrawingPanel panel = whiteboardPanel;
        Pair[] panelState = new Pair[2];
        Boolean isMinimized = panel.isMinimized();
        panelState[0] = new Pair<>("is_minimized", isMinimized);
        Integer drawingTool = panel.getSelectedTool();
        panelState[1] = new Pair<>("drawing_tool", drawingTool);
        outState.putAll(BundleKt.bundleOf(panelState));
        outState.putBoolean("event_in_test_mode", testModeText.getVisibility() == View.VISIBLE);
        outState.putInt("WHITEBOARD_IMAGE_LOADING_COUNT_KEY", whiteboardImageLoadingCount);
        outState.putBoolean("IS_PROGRESSBAR_VISIBLE", whiteboardLoadingProgress.getVisibility() == View.VISIBLE ? true : progressVisible);
        outState.putBoolean("LOCAL_CAMERA_ACTIVE_KEY", localCameraActive);
        Uri uri = capturedImageUri;
        if (uri != null) {
            outState.putString("CAPTURED_IMAGE_URI_KEY", uri.toString());
        }
        // The name is saved only when someone muted the user, so the key's presence alone restores
        // mutedByOthers.
        if (mutedByOthers) {
            outState.putString("user_muted_me_in_call", mutedByUserName);
        }
        outState.putSerializable("MAIN_RTC_PARTICIPANT", participantsStateManager.getActiveParticipant());
        super.onSaveInstanceState(outState);
    }

    /**
     * Stage changes are applied on the UI thread by StageStateUpdate.
     */
    @Subscribe
    public void onStageStateChanged(BooleanResult event) {
        runOnUi(new StageStateUpdate(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() == null) {
            return;
        }
        updateLocalVideoView();
        // The fragment manager recreates the add-participant dialog without its listener, so it is
        // reattached here.
        AddParticipantDialogFragment dialog = (AddParticipantDialogFragment) getChildFragmentManager()
                .findFragmentByTag("ADD_PARTICIPANT_DIALOG_TAG");
        if (dialog != null) {
            dialog.setListener(this);
        }
    }

    /**
     * Clearing the warning hides the connection-lost view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onThresholdExceededCleared(EmptyMessage event) {
        clearQualityWarning();
    }

    /**
     * A video toggle for a participant is launched as a function on the call presenter.
     */
    @Subscribe
    public void onVideoToggled(ToggleVideoEvent event) {
        CallActions actions = this.callPresenter;
        RtcParticipant participant = event.participant;
        CallPresenter presenter = (CallPresenter) actions;
        presenter.launch(new ToggleVideoParticipantFunction(presenter, participant));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.info("ConversationCallFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setMToolbarStyle(new SimpleActionBarConfig());
        // mediaToolbar and callControls are the same view.
        mediaToolbar = (CallMediaToolbar) (callControls = (CallControlsLayout) view
                .findViewById(com.torrovo.circuit.R.id.conversation_call_toolbar));
        switchCameraButton = view.findViewById(com.torrovo.circuit.R.id.id_switch_camera_btn);
        this.lensDescText = (TextView) view.findViewById(com.torrovo.circuit.R.id.lens_desc);
        this.lensModeText = (TextView) view.findViewById(com.torrovo.circuit.R.id.lens_mode);
        screenshareLayout = (ScreenshareLayout) view.findViewById(com.torrovo.circuit.R.id.screenshare_enhanced_view);
        remoteCallAvatarLayout = (CallStateAvatarLayout) view.findViewById(com.torrovo.circuit.R.id.remote_call_enhanced_view);
        this.cameraPreviewLayout = (CameraPreviewLayout) view.findViewById(com.torrovo.circuit.R.id.camera_preview);
        hdVideoIcon = (ImageView) view.findViewById(com.torrovo.circuit.R.id.hdVideoIcon);
        recordingLocalUserIndicator = (FrameLayout) view.findViewById(com.torrovo.circuit.R.id.recording_local_user_indicator);
        iceConnectionLostView = view.findViewById(com.torrovo.circuit.R.id.ice_connection_lost_view);
        recordingIndicator = (CallRecordingIndicatorView) view.findViewById(com.torrovo.circuit.R.id.call_recording_view);
        transcriptionIndicator = (CallTranscriptionIndicatorView) view
                .findViewById(com.torrovo.circuit.R.id.call_transcription_view);
        this.waitConferenceText = (TextView) view.findViewById(com.torrovo.circuit.R.id.wait_conference_text);
        participantsTray = (RecyclerView) view.findViewById(com.torrovo.circuit.R.id.participants_tray);
        whiteboardView = (WhiteboardDrawingView) view.findViewById(com.torrovo.circuit.R.id.whiteboard_canvas);
        // WhiteboardCanvasSizeListener reacts to layout changes of the whole call view, not just
        // the canvas.
        view.addOnLayoutChangeListener(new WhiteboardCanvasSizeListener(this));
        whiteboardPanel = (WhiteboardDrawingPanel) view.findViewById(com.torrovo.circuit.R.id.whiteboard_drawing_panel);
        whiteboardLoadingProgress = (ProgressBar) view.findViewById(com.torrovo.circuit.R.id.whiteboard_image_loading_progress);
        waitParticipantWrapper = (LinearLayout) view.findViewById(com.torrovo.circuit.R.id.wait_participant_wrapper);
        ringAllButton = view.findViewById(com.torrovo.circuit.R.id.ring_all_button);
        ringAllText = view.findViewById(com.torrovo.circuit.R.id.ring_all_text);
        switchButton = (Button) view.findViewById(com.torrovo.circuit.R.id.switch_button);
        waitParticipantText = view.findViewById(com.torrovo.circuit.R.id.wait_participant_text);
        avatarContainer = (LinearLayout) view.findViewById(com.torrovo.circuit.R.id.call_quality_popup_container);
        this.toolbarTitle = (TextView) view.findViewById(com.torrovo.circuit.R.id.toolbar_title);
        testModeText = (TextView) view.findViewById(com.torrovo.circuit.R.id.test_mode_text);
        testModeYellowDot = view.findViewById(com.torrovo.circuit.R.id.test_mode_yellow_dot);
        testModeYellowDotBackground = view.findViewById(com.torrovo.circuit.R.id.test_mode_yellow_dot_background);
        this.videoResolutionButton = (Button) view.findViewById(com.torrovo.circuit.R.id.video_resolution_button);
        this.takeVideoFrameButton = (ImageView) view.findViewById(com.torrovo.circuit.R.id.takeVideoFrameButton);
        Button voiceToggleButton = (Button) view.findViewById(com.torrovo.circuit.R.id.voice_toggle_call_controls_button);
        ringAllButton.setOnClickListener(new RingAllClickListener(this));
        this.cameraPreviewLayout.setSelected(true);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            participantsTray.addItemDecoration(new SpacingItemDecoration(activity));
            participantsTray.setHasFixedSize(false);
            // Landscape gives a vertical tray (LinearLayoutManager orientation 1) and portrait a
            // horizontal one (0).
            int orientation = ConversationUtils.isLandscape(activity) ? 1 : 0;
            participantsTray.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        }
        mediaToolbar.setCameraButtonVisible(true);
        // mediaState comes from the application graph before the activity check, so it is set even
        // when the block below is skipped.
        mediaState = ((com.torrovo.circuit.activities.CircuitApplication) requireContext().getApplicationContext()).appComponent.self.getCallVideoManager();
        boolean cameraEnabled = mediaState.isCameraEnabled();
        mediaToolbar.setCameraChecked(cameraEnabled);
        mediaToolbar.setAudioSupport(true);
        mediaToolbar.setToolbarItemClickListener(toolbarItemClickListener);
        (this.callActionBar = (CallActionBar) view.findViewById(com.torrovo.circuit.R.id.conversation_call_actions_toolbar))
                .setOnCallActionsListener(this);
        androidx.fragment.app.FragmentActivity componentActivity = getActivity();
        // All collaborators come from the application component and a per-screen call component
        // built around the recording indicator, the whiteboard view and the activity. Without an
        // activity this whole block is skipped.
        if (componentActivity != null) {
            AppComponent component = ((com.torrovo.circuit.activities.CircuitApplication) componentActivity.getApplicationContext()).appComponent.self;
            ActivityHolder activityModule = new ActivityHolder(componentActivity);
            CallDelegateModule recordingModule = new CallDelegateModule(recordingIndicator);
            WhiteboardViewsHolder whiteboardModule = new WhiteboardViewsHolder(this, whiteboardView);
            AppComponent.CallComponent screenComponent = new AppComponent.CallComponent(component,
                    recordingModule, whiteboardModule, activityModule);
            schedulerProvider = new DefaultSchedulerProvider();
            dialInState = component.getDialInDialogStateManager();
            eventBusWrapper = component.eventBus();
            userSession = component.getUserSession();
            callConversationManager = component.getCircuitCallConversationManager();
            conversationRepository = component.conversationRepository();
            this.callControlSvc = component.getCallControlSvc();
            CallControlSvc svc = component.getCallControlSvc();
            UserProfileService profileService = component.getUserProfileSvc();
            callPresenter = new CallPresenter(svc, profileService);
            guestState = component.appModeTracker();
            this.resourceProvider = component.appResources();
            callNotifications = component.getCallAlertManager();
            callAudio = component.getSoundManager();
            this.recordingController = screenComponent.callDelegate();
            callSettingsStore = component.provideLocalStoreManager();
            this.recordingPrefs = component.getCallRecordingStore();
            this.transcriptionStateStore = component.getTranscriptionStateStore();
            this.remoteControlState = screenComponent.screenSharePointerManager();
            tenantSettings = component.tenantSettings();
            guestAccessPolicy = component.getGuestDataStore();
            eventBus = component.provideEventBus().getEventBus();
            this.toggleable = component.powerManagerService();
            this.avatarLoader = component.avatarLoader();
            this.avatarFactory = component.getAvatarFactory();
            dialInPresenter = screenComponent.dialInPresenter();
            CallVideoManager holderMediaState = component.getCallVideoManager();
            DialInDialogStateManager holderDialInState = component.getDialInDialogStateManager();
            this.dialInStateHolder = new DialInStateHolder(holderMediaState, holderDialInState);
            this.streamSettings = component.getToastDisplayer();
            whiteboardService = AppComponent.getWhiteboardService(component);
            this.whiteboardControls = screenComponent.whiteboardControls();
            this.whiteboardVmFactory = screenComponent.whiteboardVmFactory();
            // The provider is created once and cached on the shared component, so later screens
            // reuse it.
            Provider transcriptionProvider = component.transcriptionVmFactoryProvider;
            if (transcriptionProvider == null) {
                transcriptionProvider = new AppComponent.ProviderSwitch<>(component.self, 101);
                component.transcriptionVmFactoryProvider = transcriptionProvider;
            }
            this.transcriptionVmFactory = new CallTranscriptionVMCreator(transcriptionProvider);
            Provider<CallVideoStateVM> videoStateProvider = component.callVideoStateVmProvider;
            if (videoStateProvider == null) {
                videoStateProvider = new AppComponent.ProviderSwitch<>(component.self, 68);
                component.callVideoStateVmProvider = videoStateProvider;
            }
            this.callVideoStateVmFactory = new CallVideoStateVM.ViewModelFactory(videoStateProvider);
            this.callParticipantsVmFactory = screenComponent.callParticipantsFactory();
            mGuestCallVMFactory = screenComponent.guestCallViewModelFactory();
            dialInAvailability = component.dialInAvailability();
            featureFlags = component.callFeatureFlags();
            visibilityStateData = component.visibilityStateData();
            curtainStateWatcher = screenComponent.curtainStateWatcher();
            userProfileService = component.getUserProfileSvc();
            JsEngineManager permissionService = component.getJsEngineManager();
            UserSession permissionSession = component.getUserSession();
            callPermissions = new CallPermissions(permissionService, permissionSession);
            appFiles = component.appFiles();
            fullScreenAnimatorFactory = AppComponent.fullScreenAnimatorFactory(component);
            Provider<CallVideoManager> mediaStateProvider = component::getCallVideoManager;
            cameraPreviewFactory = new CameraPreviewControllerFactory(mediaStateProvider);
        }
        // isTemporary is set here because the recording checks below and the transcription factory
        // read it.
        Conversation initialConversation = getConversation();
        isTemporary = initialConversation != null && initialConversation.getIsTemporary();
        RecordingInfo.State recordingState = RecordingInfo.State.INITIAL;
        try {
            // Stored state names that are not enum constants keep INITIAL.
            recordingState = RecordingInfo.State.valueOf(this.recordingPrefs.getPreferences().getStringOrDefault("recording_state",
                    recordingState.name()));
        } catch (IllegalArgumentException e) {
            // Unknown stored value: keep INITIAL
        }
        boolean recordingActive = this.recordingPrefs.isRecordingActive();
        AppLogger.info("ConversationCallFragment",
                new StringBuilder("Call fragment received OnCreate recording state ").append(recordingState.toString())
                        .append(" active ").append(recordingActive).toString());
        // A stored STARTED state marks recording active before any recording event arrives.
        if (RecordingInfo.State.STARTED.equals(recordingState)) {
            isRecordingActive = true;
        }
        // For regular users the indicator follows the stored state's ordinal: 0 and 3 hide it, 1
        // resets the controller and shows it, 2 shows it, and any other ordinal follows the stored
        // active flag. Guests and temporary users never see it.
        if (!guestState.isGuest() && !isTemporary) {
            int ordinal = recordingState.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    this.recordingController.reset();
                    setRecordingIndicatorVisible(true);
                } else if (ordinal == 2) {
                    setRecordingIndicatorVisible(true);
                } else if (ordinal != 3) {
                    setRecordingIndicatorVisible(recordingActive);
                } else {
                    hideRecordingIndicator(true);
                }
            } else {
                hideRecordingIndicator(true);
            }
            updateRecordingMenuState();
        } else {
            setRecordingIndicatorVisible(false);
        }
        // The indicator stream is built lazily with defer and filtered with the stored state; its
        // results are applied on the main thread.
        this.subscriptions.add(Observable.defer(new RecordingIndicatorsSource(this)).filter(new RecordingIndicatorsMapper(this, recordingState))
                .observeOn(schedulerProvider.mainThread()).subscribe(new RecordingIndicatorsAction(this), ThrowableLogger.INSTANCE));
        view.post(new ViewLayoutTask(this, view));
        // The video state and participants view models are scoped to the activity, the whiteboard
        // view model to this fragment.
        ViewModel videoModel = new ViewModelProvider(getActivity(), this.callVideoStateVmFactory).get(CallVideoStateVM.class);
        videoStateViewModel = (CallVideoStateVM) videoModel;
        ViewModel participantsModel = new ViewModelProvider(getActivity(), this.callParticipantsVmFactory).get(CallParticipantsVM.class);
        participantsViewModel = (CallParticipantsVM) participantsModel;
        ViewModel whiteboardModel = new ViewModelProvider(this, this.whiteboardVmFactory).get(CallWhiteboardVM.class);
        whiteboardViewModel = (CallWhiteboardVM) whiteboardModel;
        CallTranscriptionVMFactory.Creator transcriptionCreator = this.transcriptionVmFactory;
        // The transcription factory fixes the guest/temporary and canRecord values when it is
        // built. An instance already in the store keeps the values it was created with.
        // isTemporary has already been taken from the conversation above.
        boolean guestOrTemporary = isGuestOrTemporary();
        boolean recordingAllowed = canRecord();
        CallTranscriptionVM.Factory transcriptionVmProvider = ((CallTranscriptionVMCreator) transcriptionCreator).provider.get();
        CallTranscriptionVMFactory transcriptionFactory = new CallTranscriptionVMFactory(guestOrTemporary, recordingAllowed,
                transcriptionVmProvider);
        ViewModel transcriptionModel = new ViewModelProvider(this, transcriptionFactory).get(CallTranscriptionVM.class);
        CallTranscriptionVM transcriptionVm = (CallTranscriptionVM) transcriptionModel;
        transcriptionViewModel = transcriptionVm;
        // Four observers read the same state subject: the three-button menu state through map, and
        // the started, stopped and curtain-stopped indications through switchMap.
        MutableLiveData buttonsSource = transcriptionStateStore.getStateSubject();
        ShowThreeButtons showThreeButtons = new ShowThreeButtons(transcriptionVm);
        TransformationFunction buttonsFunction = new TransformationFunction(showThreeButtons);
        LiveData buttonsData = Transformations.map(buttonsSource, buttonsFunction);
        buttonsData.observe(getViewLifecycleOwner(), new TranscriptionButtonsObserver(this));
        CallTranscriptionVM startedVm = transcriptionViewModel;
        MutableLiveData startedSource = transcriptionStateStore.getStateSubject();
        ShowStartedIndication showStarted = new ShowStartedIndication(startedVm);
        LiveData startedData = Transformations.switchMap(startedSource, new TransformationFunction(showStarted));
        startedData.observe(getViewLifecycleOwner(), new TranscriptionStartedObserver(this));
        CallTranscriptionVM stoppedVm = transcriptionViewModel;
        MutableLiveData stoppedSource = transcriptionStateStore.getStateSubject();
        ShowStoppedIndication showStopped = new ShowStoppedIndication(stoppedVm);
        LiveData stoppedData = Transformations.switchMap(stoppedSource, new TransformationFunction(showStopped));
        stoppedData.observe(getViewLifecycleOwner(), new TranscriptionStoppedObserver(this));
        CallTranscriptionVM curtainVm = transcriptionViewModel;
        MutableLiveData curtainSource = transcriptionStateStore.getStateSubject();
        ShowStoppedByCurtainIndication showStoppedByCurtain =
                new ShowStoppedByCurtainIndication(curtainVm);
        LiveData curtainData = Transformations.switchMap(curtainSource, new TransformationFunction(showStoppedByCurtain));
        curtainData.observe(getViewLifecycleOwner(), new TranscriptionCurtainStoppedObserver(this));
        // These observers live as long as the view and stop when onDestroyView runs.
        mediaState.getActiveCallLive().observe(getViewLifecycleOwner(), new VideoLayoutObserver(this));
        videoStateViewModel.getActiveVideoState().observe(getViewLifecycleOwner(), new VideoStateObserver(this));
        mediaState.getPinnedUserLive().observe(getViewLifecycleOwner(), new PinnedUserObserver(this));
        participantsViewModel.getUpdatedParticipants().observe(getViewLifecycleOwner(), new ConversationListCallback(this));
        participantsViewModel.getActiveSpeakerIds().observe(getViewLifecycleOwner(), new ActiveSpeakerObserver(this));
        participantsViewModel.getParticipantJoined().observe(getViewLifecycleOwner(), new ParticipantCallStateListener(this));
        participantsViewModel.getParticipantAdded().observe(getViewLifecycleOwner(), new ParticipantAddedObserver(this));
        participantsViewModel.getParticipantRemoved().observe(getViewLifecycleOwner(), new ParticipantRemovedObserver(this));
        CameraPreviewLayout previewLayout = this.cameraPreviewLayout;
        CallVideoManager previewLock;
        CallVideoManager previewState = previewLock = mediaState;
        EglBase.Context previewContext;
        // Both renderers are initialised with the peer connection's shared EGL context, read under
        // the manager's lock; only the local preview is mirrored.
        synchronized (previewLock) {
            previewContext = previewState.peerConnectionManager.getEglBaseContext();
        }
        previewLayout.localVideoView.init(previewContext, null);
        previewLayout.localVideoView.setMirror(true);
        ScreenshareLayout shareLayout = screenshareLayout;
        CallVideoManager shareLock;
        CallVideoManager shareState = shareLock = mediaState;
        EglBase.Context remoteEglContext;
        synchronized (shareLock) {
            remoteEglContext = shareState.peerConnectionManager.getEglBaseContext();
        }
        shareLayout.getRemoteVideoView().init(remoteEglContext, null);
        RecyclerView tray = participantsTray;
        // The avatar animator needs the tray and the container bound above.
        avatarAnimator = new AvatarAnimator(tray, this.avatarContainer);
        FullScreenAnimatorFactoryImpl animatorFactory = fullScreenAnimatorFactory;
        CameraPreviewLayout animatedPreview = this.cameraPreviewLayout;
        CallActionBar actionBar = this.callActionBar;
        CallMediaToolbar toolbarView = mediaToolbar;
        CallRecordingIndicatorView recordingView = recordingIndicator;
        CallTranscriptionIndicatorView transcriptionView = transcriptionIndicator;
        Toolbar topToolbar = toolbar;
        TextView titleView = this.toolbarTitle;
        View switchCameraView = switchCameraButton;
        TextView lensDesc = this.lensDescText;
        TextView lensMode = this.lensModeText;
        Button switchView = switchButton;
        CallRecordingStore recordingStore = this.recordingPrefs;
        TranscriptionStateStore transcriptionStore2 = this.transcriptionStateStore;
        CallQualityIndicatorView qualityIndicator = this.callQualityIndicator;
        Button resolutionButton = this.videoResolutionButton;
        ImageView frameButton = this.takeVideoFrameButton;
        LinearLayout animatedContainer = this.avatarContainer;
        FullScreenAnimatorFactoryImpl factoryImpl = animatorFactory;
        // The animator's collaborators come from the factory's providers, and the three null
        // arguments are passed as they stand.
        AppModeTracker uiSettings = factoryImpl.uiSettingsProvider.get();
        CallPermissions animatorPermissions = factoryImpl.callPermissionsProvider.get();
        CallVideoManager animatorMediaState = factoryImpl.mediaStateProvider.get();
        DispatcherProvider deviceInfo = factoryImpl.deviceInfoProvider.get();
        FullScreenAnimator animator = fullScreenAnimator = new FullScreenAnimator(animatedPreview, actionBar, toolbarView,
                recordingView, transcriptionView, topToolbar, titleView, switchCameraView, lensDesc, lensMode, switchView,
                recordingStore, transcriptionStore2, this, qualityIndicator, null, resolutionButton, frameButton,
                animatedContainer, null, null, uiSettings, animatorPermissions, animatorMediaState, deviceInfo);
        CameraPreviewControllerFactory previewFactory = cameraPreviewFactory;
        CameraPreviewLayout controlledPreview = this.cameraPreviewLayout;
        CallVideoManager controllerMediaState = previewFactory.mediaStateProvider.get();
        cameraPreviewController = new CameraPreviewController(controlledPreview, animator, controllerMediaState);
        Conversation conversation = getConversation();
        // Without a conversation the screen exits here, before the participants manager exists,
        // which is why hideParticipants and onDestroyView check that manager for null.
        if (conversation == null) {
            AppLogger.warn("ConversationCallFragment", "onViewCreated: conversation is null, go back");
            exitCallScreen();
            return;
        }
        int largeConversation;
        if (Conversation.ConversationType.LARGE == conversation.getType()) {
            largeConversation = 1;
        } else {
            largeConversation = 0;
        }
        // The remote avatar layout is shown for non-large conversations while the remote avatar
        // should show.
        if (shouldShowRemoteAvatar() && largeConversation == 0) {
            remoteCallAvatarLayout.setVisibility(View.VISIBLE);
        }
        TextView title = this.toolbarTitle;
        AppResources titleResources = this.resourceProvider;
        // The title is empty when the fragment is not added.
        title.setText(!isAdded() ? "" : ConversationUtils.getConversationTitle(conversation, titleResources));
        if (RxUtils.isDirectConversation(conversation)) {
            // In a direct conversation the menu button is enabled only while the call is active.
            mediaToolbar.setMenuButtonEnabled(mediaState.isCallActive());
        }
        this.cameraPreviewLayout.setOnClickListener(new CameraPreviewClickListener(this));
        screenshareLayout.setOnClickListener(new CameraPreviewClickListener(this));
        whiteboardView.setOnClickListener(new WhiteboardClickListener(this));
        AppLogger.info("ConversationCallFragment", "initParticipantsManager()");
        boolean guest = guestState.isGuest();
        CallStateAvatarLayout avatarLayout = remoteCallAvatarLayout;
        RecyclerView managerTray = participantsTray;
        AvatarLoader loader = this.avatarLoader;
        AvatarFactory factory = this.avatarFactory;
        CallVideoManager managerMediaState = mediaState;
        CallDelegate controller = this.recordingController;
        FragmentHolder stateListener = new FragmentHolder(this);
        (this.participantsStateManager = new ParticipantsStateManager(guest, avatarLayout, managerTray, loader, factory,
                managerMediaState, controller, stateListener)).setConversation(conversation);
        Call conversationCall = conversation.getCall();
        this.participantsStateManager.updateMainUserDisplay(mainUserDisplayOptions,
                conversationCall != null ? CallStateEnum.Companion.fromCall(conversationCall) : CallStateEnum.Idle);
        ParticipantsStateManager manager = this.participantsStateManager;
        Conversation.ConversationType type = conversation.getType();
        manager.setConversationType(type);
        // Large conversations restore the curtain state and active speakers stored for this call
        // id through the shared watcher, and observe the whiteboard view model.
        if (largeConversation != 0) {
            if (curtainStateHolder.get() == null) {
                curtainStateHolder.compareAndSet(null, curtainStateWatcher);
            }
            Call activeCall = getActiveCall();
            if (activeCall != null) {
                String callId = activeCall.getCallId();
                if (callId != null) {
                    CurtainStateWatcher watcher = curtainStateHolder.get();
                    PreferenceStorage curtainStore = watcher.getCurtainStateStore();
                    String storedState = curtainStore.getPreferenceStore().getStringOrNull(callId);
                    CurtainState curtainState;
                    if (storedState != null) {
                        curtainState = CurtainState.valueOf(storedState);
                    } else {
                        curtainState = null;
                    }
                    if (curtainState != null) {
                        onCurtainStateChanged(curtainState);
                    }
                    CurtainStateWatcher speakersWatcher = curtainStateHolder.get();
                    ActiveSpeakerPreferences speakersStore = speakersWatcher.getActiveSpeakersStore();
                    String storedSpeakers = speakersStore.getStore().getStringOrNull(callId);
                    List speakers;
                    if (storedSpeakers != null) {
                        Type speakersType = new ActiveSpeakersTypeToken().getType();
                        speakers = (List) speakersStore.getGson().fromJson(storedSpeakers, speakersType);
                    } else {
                        speakers = null;
                    }
                    AppLogger.debug("ConversationCallFragment", "initCurtain curtainState " + curtainState + " speakers " + speakers);
                    if (speakers != null && !speakers.isEmpty()) {
                        int size = speakers.size();
                        ArrayList<RtcParticipant> speakingParticipants = new ArrayList<>(size);
                        // Keeps the call participants whose user id is among the stored speaker
                        // ids, in call order. Example: speakers [b, a] and participants a, b, c
                        // give [a, b]; the id list itself is passed on as a copy.
                        for (RtcParticipant participant : activeCall.getParticipants()) {
                            for (String speakerId : (List<String>) speakers) {
                                if (participant.getUserId().equals(speakerId)) {
                                    speakingParticipants.add(participant);
                                    break;
                                }
                            }
                        }
                        this.participantsStateManager.addSecondaryParticipants(speakingParticipants);
                        this.participantsStateManager.setActiveSpeaker(new ArrayList<>((List<String>) speakers), shouldShowRemoteAvatar());
                    }
                }
            }
            whiteboardViewModel.state.observe(getViewLifecycleOwner(), new WhiteboardStateObserver(this));
            whiteboardViewModel.content.observe(getViewLifecycleOwner(), new WhiteboardContentObserver(this));
        }
        setRingAllVisible(canShowRingAll(conversation));
        if (!isCameraSupported()) {
            mediaToolbar.setCameraButtonVisible(false);
        }
        // An outgoing group call chooses its layout by the same ordinals as updateUiForCall; only
        // the active branch also updates the participants.
        if (getUiCallState() == UiCallState.OUTGOING_GROUP_CALL) {
            Call outgoingCall = getActiveCall();
            if (outgoingCall == null) {
                switchUiToWaitConference();
            } else {
                int ordinal = CallStateEnum.Companion.fromCall(outgoingCall).ordinal();
                if (ordinal != 11) {
                    if (ordinal != 15) {
                        switchUiToWaitConference();
                    } else {
                        switchUiForConference(outgoingCall);
                    }
                } else {
                    switchUiToActiveCall();
                    Conversation currentConversation = getCurrentConversation();
                    if (currentConversation != null) {
                        updateParticipantsState(currentConversation, outgoingCall);
                    }
                }
            }
        }
        styleToolbar(getMToolbarStyle());
        // From here on, canRecord and canInviteParticipants use this captured id.
        currentUserIdOverride = getCurrentUserId();
        restore: {
            // With saved state but no active call, the screen ends through handleCallResult(null)
            // and the rest of the restore is skipped.
            if (savedInstanceState != null) {
                if (getActiveCall() == null) {
                    handleCallResult(null);
                    break restore;
                }
                WhiteboardDrawingView restoredWhiteboard = whiteboardView;
                restoredWhiteboard.offsetX = savedInstanceState.getFloat("offset_x");
                restoredWhiteboard.offsetY = savedInstanceState.getFloat("offset_y");
                restoredWhiteboard.setScale(savedInstanceState.getFloat("scale_factor_current"));
                restoredWhiteboard.setInDrawingMode(savedInstanceState.getBoolean("in_drawing_mode"));
                RemoteVideoView restoredRemoteView = screenshareLayout.getRemoteVideoView();
                restoredRemoteView.setOffsetX(savedInstanceState.getFloat("sumDx"));
                restoredRemoteView.setOffsetY(savedInstanceState.getFloat("sumDy"));
                restoredRemoteView.setScale(savedInstanceState.getFloat("scaleFactor"));
                localCameraActive = savedInstanceState.getBoolean("LOCAL_CAMERA_ACTIVE_KEY");
                ParticipantsStateManager restoredManager = this.participantsStateManager;
                RtcParticipant mainParticipant = (RtcParticipant) savedInstanceState.getSerializable("MAIN_RTC_PARTICIPANT");
                if (mainParticipant != null) {
                    Avatar avatar = avatarFactory.createRtcParticipantAvatar(mainParticipant, AvatarSize.LARGE,
                            resourceProvider.getDimension(com.torrovo.circuit.R.dimen.avatar_xxlarge_text_size));
                    restoredManager.updateMainParticipantView(mainParticipant, null);
                    restoredManager.updateAvatar(avatar, true, false, true);
                }
                String imageUri = savedInstanceState.getString("CAPTURED_IMAGE_URI_KEY", "");
                if (!imageUri.isEmpty()) {
                    capturedImageUri = Uri.parse(imageUri);
                }
                setTestModeVisible(savedInstanceState.getBoolean("event_in_test_mode"));
                // The muting banner shows again whenever the key was saved, with the generic text
                // when the stored name is null.
                if (mutedByOthers = savedInstanceState.containsKey("user_muted_me_in_call")) {
                    mutedByUserName = savedInstanceState.getString("user_muted_me_in_call");
                    showMutedWarning();
                }
                // Panel state and the keyboard's result listener are restored only for users
                // allowed to use the whiteboard.
                if (callPermissions.canUseWhiteboard(getActiveCall())) {
                    whiteboardPanel.setOnToolClickListener(this);
                    whiteboardPanel.restoreState(savedInstanceState);
                    WhiteboardKeyboardFragment keyboardFragment = (WhiteboardKeyboardFragment) getParentFragmentManager()
                            .findFragmentByTag("KEYBOARD_FRAGMENT");
                    if (keyboardFragment != null) {
                        keyboardFragment.setResultListener(this.whiteboardControls);
                    }
                }
            }
            // After recreation, pulling or joining is not repeated: for those two states the block
            // ends here, and other states fall through.
            if (savedInstanceState != null) {
                UiCallState restoredState = getUiCallState();
                if ((restoredState != UiCallState.PULL_REMOTE_CALL && restoredState != UiCallState.JOIN_GROUP_CALL ? 1 : 0)
                        == 0) {
                    break restore;
                }
            }
            UiCallState uiCallState = getUiCallState();
            Call call = conversation.getCall();
            int ordinal = uiCallState.ordinal();
            // The UI call state's ordinal picks the start action: 1 places a call when none
            // exists, 4 starts a conference when none exists, 5 pulls a remote call, 6 joins a
            // group call, and 3 shows the active call or answers the incoming one. Any other
            // ordinal starts nothing.
            if (ordinal != 1) {
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        if (ordinal == 6) {
                            if (call != null) {
                                AppLogger.action("ConversationCallFragment", "Join Conference");
                                updateParticipantsState(conversation, call);
                                String callId = call.getCallId();
                                AppLogger.info("ConversationCallFragment", "performJoinGroupCall: call id: %s, media type: %s",
                                        callId, MediaTypes.audioType());
                                try {
                                    // The flag is set before subscribing, so an ended-call event
                                    // meanwhile leaves the outcome to handleCallResult or
                                    // JoinErrorHandler.
                                    callActionPending = true;
                                    this.subscriptions.add(RxUtils.toSingle(this.callControlSvc.joinGroupCall(callId,
                                            MediaTypes.audioType())).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                                            .subscribe(this::handleCallResult, new JoinErrorHandler(this)));
                                } catch (Exception e) {
                                    AppLogger.exception("ConversationCallFragment", e);
                                    exitCallScreen();
                                }
                            } else {
                                exitCallScreen();
                            }
                        } else if (ordinal == 3) {
                            // An established call: the active one shows, or the incoming one is
                            // answered when the screen was opened to answer it (CallPairHandler).
                            this.subscriptions.add(Observable.zip(RxUtils.toObservable(this.callControlSvc.getActiveCall()).defaultIfEmpty(null),
                                    RxUtils.toObservable(this.callControlSvc.getIncomingCall(getArguments().getString(IntentExtras.callId, ""))).defaultIfEmpty(null), Pair::new)
                                    .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                                    .subscribe(new CallPairHandler(this), ThrowableLogger.INSTANCE));
                        }
                    } else if (call != null) {
                        AppLogger.action("ConversationCallFragment", "Pull Call");
                        updateParticipantsState(conversation, call);
                        String callId = call.getCallId();
                        AppLogger.info("BaseConversationCallFragment", "pullRemoteCall: callId: " + callId);
                        this.callControlSvc.pullRemoteCall(callId, true).enqueue(new PullCallCallback(this));
                    } else {
                        exitCallScreen();
                    }
                } else if (call == null) {
                    AppLogger.action("ConversationCallFragment", "Start Conference");
                    AppLogger.info("ConversationCallFragment", "startConference: Wrapper for BL startConference");
                    mediaToolbar.setCameraChecked(false);
                    // startConference runs synchronously through execute on the calling thread.
                    this.callControlSvc.startConference(getConversationId(), MediaTypes.audioType()).execute();
                }
            } else if (call == null) {
                AppLogger.action("ConversationCallFragment", "Make Call");
                updateParticipantsState(conversation, getActiveCall());
                String convId = getConversationId();
                AppLogger.info("ConversationCallFragment", "makeCall: conversation id %s", convId);
                try {
                    MediaType mediaType;
                    // The default media type decides whether the camera button starts checked; the
                    // button stays disabled while the call is placed.
                    if (mediaState.isVideoCallDefault()) {
                        mediaType = MediaTypes.videoType();
                    } else {
                        mediaType = MediaTypes.audioType();
                    }
                    boolean video = mediaType.getVideo();
                    mediaToolbar.setCameraChecked(video);
                    mediaToolbar.setCameraButtonEnable(false);
                    RxUtils.toSingle(this.callControlSvc.makeCall(convId, mediaType)).subscribeOn(schedulerProvider.io())
                            .subscribe(rx.functions.Actions.empty(), ThrowableLogger.INSTANCE);
                } catch (Exception e) {
                    AppLogger.exception("ConversationCallFragment", e);
                }
            }
        }
        // The flag minimizes the whiteboard panel at startup.
        if (featureFlags.minimizeWhiteboardPanel) {
            whiteboardPanel.toggleMinimized();
        }
        // isTemporary is taken from the conversation again here, as it was before the view models
        // were built.
        AppLogger.info("ConversationCallFragment", "onViewCreated: temporary: %s", isTemporary = conversation.getIsTemporary());
        if (isTemporary) {
            updateTemporaryState(false);
        }
        String presenterConvId = getConversationId();
        org.greenrobot.eventbus.EventBus presenterEventBus = this.eventBus;
        SchedulerProvider schedulerProvider = this.schedulerProvider;
        CircuitCallConversationManager conversationManager = callConversationManager;
        CallVideoManager presenterMediaState = mediaState;
        ToastMessageManager settings = this.streamSettings;
        CallControlSvc presenterCallControl = this.callControlSvc;
        // The video presenter is created only here, so the methods that cast videoPresenter need
        // onViewCreated to have reached this line.
        videoPresenter = new CallVideoPresenter(presenterConvId, presenterEventBus, schedulerProvider, conversationManager,
                presenterMediaState, settings, presenterCallControl, this);
        Conversation currentConversation = getCurrentConversation();
        // Dial-in numbers are fetched only when none are stored yet and dial-in is available.
        if (dialInState.dialInNumbers == null && isDialInAvailable() && currentConversation != null
                && currentConversation.getConvId() != null) {
            this.subscriptions.add(dialInPresenter.observeConversationNumbers(currentConversation.getConvId()).observeOn(schedulerProvider.mainThread())
                    .subscribeOn(schedulerProvider.io()).subscribe(new DialInNumbersCallback(this), ThrowableLogger.INSTANCE));
        }
        setDialInAvailable(isDialInAvailable());
        // Marks the shared dial-in state as set up by this screen.
        dialInState.initialized = true;
        screenshareLayout.setScreenSharePointListener(new ScreenSharePointListener(this));
        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        switchButton.setOnClickListener(new SwitchButtonClickListener(this));
        this.whiteboardControls.start();
        CallVideoPresenter presenter = (CallVideoPresenter) videoPresenter;
        // Registration on the bus pairs with the unregister in onDestroyView.
        presenter.eventBus.register(presenter);
        whiteboardPanel.setOnToolClickListener(this);
        // Guests and temporary users never get the add-participant button.
        mediaToolbar.setAddParticipantButtonVisible(!isGuestOrTemporary());
        videoResolution.levelData.observe(getViewLifecycleOwner(), new VideoResolutionObserver(this));
        mediaState.getActiveVideoStateLive().observe(getViewLifecycleOwner(), new MediaStateObserver(this));
        ScreenshareLayout captureShareLayout = screenshareLayout;
        (cameraPreviewHelper = new VideoFrameCapture(captureShareLayout, this.cameraPreviewLayout, appFiles)).getCaptureState()
                .observe(getViewLifecycleOwner(), new FrameCaptureObserver(this));
        this.takeVideoFrameButton.setOnClickListener(new TakeVideoFrameClickListener(this));
        this.videoResolutionButton.setOnClickListener(new VideoResolutionClickListener(this));
        // The resolution state refreshes at start only when the remote avatar is not showing.
        if (!shouldShowRemoteAvatar()) {
            videoResolution.refresh();
        }
    }

    /**
     * The restored count overrides whatever onViewCreated left in the field.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onViewCreated. Example: a saved count of 1 with the bar visible
            // becomes 2, so the first stop request keeps the bar and lowers the count to 1.
            whiteboardImageLoadingCount = savedInstanceState.getInt("WHITEBOARD_IMAGE_LOADING_COUNT_KEY");
            if (savedInstanceState.getBoolean("IS_PROGRESSBAR_VISIBLE")) {
                whiteboardLoadingProgress.setVisibility(View.VISIBLE);
                whiteboardImageLoadingCount++;
            }
        }
    }

    /**
     * A voice media command is handled exactly like a tap on the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVoiceCommandMediaClickActionEvent(VoiceCommandMediaClickEvent event) {
        onScreenTapped();
    }

    /**
     * Events without a call are ignored; otherwise the visibility updates and a reload is posted.
     */
    @Subscribe
    public void onWhiteboardDisabled(WhiteboardDisabledEvent event) {
        if (event.getCall() == null) {
            return;
        }
        updateWhiteboardVisibility();
        runOnUi(new ReloadRunnable(this));
    }

    public final Observable<Boolean> ringConversationParticipants(Conversation conversation) {
        // Without a call, the ring requests carry an empty call id.
        String callId = conversation.getCall() != null ? conversation.getCall().getCallId() : "";
        // Only participants that ParticipantRingCheck accepts are rung.
        Observable participants = Observable.from(conversation.getParticipants()).filter(new ParticipantRingCheck(this));
        RingParticipantAction ringAction = new RingParticipantAction(this, callId);
        // Ring requests run concurrently without a limit, and the first error ends the stream. The
        // result is reduced and mapped to the Boolean that RingAllResultAction receives.
        return Observable.unsafeCreate(new OnSubscribeFlatMapCompletable<>(participants, ringAction, false, Integer.MAX_VALUE))
                .reduce(0, InternalObservableUtils.COUNTER).map(RingAllResultMapper.INSTANCE);
    }

    public void onDrawingToolSelected(DrawingsBundle bundle) {
        // Tool selections are ignored unless the panel is visible.
        if (whiteboardPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        // The canvas redraws and the bundle becomes the current edit of the whiteboard controls.
        AppLogger.action("ConversationCallFragment", "onDrawingToolSelected %s", bundle.getTool().toString());
        whiteboardView.invalidate();
        whiteboardControls.edit(bundle);
    }

    public final void onScreenTapped() {
        AppLogger.action("ConversationCallFragment", "Tap on Screen");
        // The tap is handled on the UI thread by ScreenTapUpdate.
        runOnUi(new ScreenTapUpdate(this));
    }

    @Override
    public void onRemoveWhiteboard() {
        // This only asks for confirmation; the removal happens in onPositiveAction with the
        // RemoveWhiteboard tag.
        AppLogger.action("ConversationCallFragment", "Remove whiteboard");
        String title = getString(com.torrovo.circuit.R.string.res_Confirm);
        String message = getString(com.torrovo.circuit.R.string.res_DeleteWhiteboardConfirmation);
        String leftLabel = getString(com.torrovo.circuit.R.string.res_Cancel);
        String rightLabel = getString(com.torrovo.circuit.R.string.res_OK);
        ChoiceDialogFragment dialog = new ChoiceDialogFragment();
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("STRING_TITLE", title), new Pair<>("STRING_MESSAGE", message),
                new Pair<>("STRING_LABEL_LEFT", leftLabel), new Pair<>("STRING_LABEL_RIGHT", rightLabel),
                new Pair<>("STRING_TAG", "RemoveWhiteboard")));
        dialog.setActionListener(this);
        RxUtils.showDialogIfAbsent(getChildFragmentManager(), "RemoveWhiteboard", false,
                new ClearWhiteboardDialogSupplier(dialog));
    }

    public void onWhiteboardToolClicked(DrawingTool tool) {
        AppLogger.action("ConversationCallFragment", "onToolButtonClicked %s", tool.toString());
        // By tool ordinal: 0 asks to confirm clearing, 1 undoes, and 8 or 9 select the tool and
        // open an image picker whose result returns with code 1313. Any other ordinal does nothing
        // here.
        int ordinal = tool.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 8 || ordinal == 9) {
                    whiteboardControls.selectTool(tool);
                    RxUtils.pickContent(this, 1313, "image/*");
                }
            } else {
                whiteboardControls.undo();
            }
        } else {
            String title = getString(com.torrovo.circuit.R.string.res_Confirm);
            String message = getString(com.torrovo.circuit.R.string.res_ClearWhiteboardConfirmation);
            String leftLabel = getString(com.torrovo.circuit.R.string.res_Cancel);
            String rightLabel = getString(com.torrovo.circuit.R.string.res_OK);
            ChoiceDialogFragment dialog = new ChoiceDialogFragment();
            dialog.setArguments(BundleKt.bundleOf(new Pair<>("STRING_TITLE", title), new Pair<>("STRING_MESSAGE", message),
                    new Pair<>("STRING_LABEL_LEFT", leftLabel), new Pair<>("STRING_LABEL_RIGHT", rightLabel),
                    new Pair<>("STRING_TAG", "ClearWhiteboard")));
            dialog.setActionListener(this);
            RxUtils.showDialogIfAbsent(getChildFragmentManager(), "ClearWhiteboard", false,
                    new ClearWhiteboardDialogSupplier(dialog));
        }
    }

    public final void onCurtainStateChanged(CurtainState state) {
        AppLogger.debug("ConversationCallFragment", "onUpdateCurtainState: curtainState: " + state);
        // The local avatar shows for the INITIAL and PAUSED curtain states and is hidden for every
        // other state.
        setLocalAvatarVisible(CurtainState.INITIAL == state || CurtainState.PAUSED == state);
    }

    public final void onPhotoCaptured(boolean isSuccess) {
        // A failed capture skips the editor.
        if (isSuccess) {
            Uri imageUri = createCaptureImageUri();
            if (imageUri == null) {
                return;
            }
            // The picture editor opens over the whole activity, and only when one is not already
            // there.
            if (!RxUtils.hasFragment(requireActivity(), "CAPTURE_IMAGE_FRAGMENT")) {
                Conversation conversation = getConversation();
                AppResources titleResources = this.resourceProvider;
                String conversationName;
                if (conversation != null && isAdded()) {
                    conversationName = ConversationUtils.getConversationTitle(conversation, titleResources);
                } else {
                    conversationName = "";
                }
                String conversationId = getConversationId();
                String imageUriStr = imageUri.toString();
                TakePictureFragment fragment = new TakePictureFragment();
                fragment.setArguments(BundleKt.bundleOf(new Pair<>("imageUri", imageUriStr),
                        new Pair<>("conversationName", conversationName), new Pair<>("conversationId", conversationId)));
                fragment.setEditListener(this);
                ConversationUtils.addFragment(requireActivity(), fragment, android.R.id.content, "CAPTURE_IMAGE_FRAGMENT");
            }
        }
        // The frame button is enabled again whether or not the capture succeeded.
        takeVideoFrameButton.setEnabled(true);
    }

    public final void updateCameraSwitchVisibility(boolean isActiveVideo) {
        CallVideoManager lock;
        CallVideoManager state = lock = mediaState;
        String[] deviceNames;
        synchronized (lock) {
            PeerConnectionManager manager = state.peerConnectionManager;
            // Asks the peer connection thread for the camera names and waits for the answer while
            // holding the manager's lock.
            deviceNames = manager.thread.executeAndWait(manager.deviceEnumerator::getDeviceNames, -1L);
        }
        int length = deviceNames.length;
        int buttonVisible = 1;
        int visible = View.VISIBLE;
        // The switch-camera button shows only with two or more cameras, active video and a visible
        // camera button. Otherwise it is INVISIBLE, which keeps its space.
        if ((length >= 2 ? 1 : 0) != 0 && isActiveVideo) {
            ToolbarCallBinding binding = mediaToolbar.binding;
            View cameraButton = binding.btnCamera;
            if ((cameraButton.getVisibility() == View.VISIBLE ? 1 : 0) == 0) {
                buttonVisible = 0;
            }
        } else {
            buttonVisible = 0;
        }
        switchCameraButton.setVisibility(buttonVisible != 0 ? View.VISIBLE : View.INVISIBLE);
        // Lens labels appear only with three or more cameras. While the description is empty it is
        // filled once from the video track at the active speaker index, when there are more than
        // two tracks.
        if (length > 2) {
            lensDescText.setVisibility(buttonVisible != 0 ? View.VISIBLE : View.INVISIBLE);
            lensModeText.setVisibility(buttonVisible == 0 ? View.INVISIBLE : visible);
            if (lensDescText.getText().toString().isEmpty()) {
                CallVideoPresenterContract presenterRef = videoPresenter;
                if (presenterRef != null) {
                    CallVideoPresenter presenter = (CallVideoPresenter) presenterRef;
                    if (presenter.getVideoTracks().size() > 2) {
                        LensProperty camera = presenter.getVideoTracks().get(presenter.getCallVideoManager().getActiveSpeakerIndexValue());
                        updateLensDescription(camera.getOrderNumber(), camera.getFrontFacing());
                    }
                }
            }
        }
    }

    @Override
    public void onIceConnectionStateChanged(IceConnectionState state) {
        if (state == IceConnectionState.DISCONNECTED) {
            remoteCallAvatarLayout.setOverlayVisible(true);
            iceConnectionLostView.setVisibility(View.VISIBLE);
            DialInStateHolder holder = this.dialInStateHolder;
            boolean videoActive = mediaState.isVideoActive();
            int dialInPossible = isDialInAvailable() && dialInAvailability.isEnabled() ? 1 : 0;
            // A pending dial-in prompt wins when dial-in is possible and either remote video is
            // allowed or no video is active; it marks dial-in in progress before prompting.
            if ((holder.getCallVideoManager().isRemoteVideoAllowed() || !videoActive) && dialInPossible != 0) {
                DialInDialogStateManager dialIn = holder.getDialInDialogStateManager();
                if (dialIn.dialInPromptPending) {
                    dialIn.dialInPromptPending = false;
                    dialIn.dialInInProgress = true;
                    DialInPromptListener listener = holder.view;
                    if (listener != null) {
                        listener.showDialInQualityPrompt();
                    }
                    return;
                }
            }
            // Next comes a pending quality prompt while video is active and remote video allowed;
            // in every other case the pending dial-in is cancelled.
            if (holder.getDialInDialogStateManager().qualityPromptPending && videoActive && holder.getCallVideoManager().isRemoteVideoAllowed()) {
                holder.getDialInDialogStateManager().qualityPromptPending = false;
                DialInPromptListener listener = holder.view;
                if (listener != null) {
                    listener.showQualityPrompt();
                }
            } else {
                DialInPromptListener listener = holder.view;
                if (listener != null) {
                    listener.cancelDialIn();
                }
            }
        } else if (state == IceConnectionState.CONNECTED) {
            // Reconnecting hides both the overlay and the warning; other states change nothing.
            remoteCallAvatarLayout.setOverlayVisible(false);
            iceConnectionLostView.setVisibility(View.GONE);
        }
    }

    public final void setLocalAvatarVisible(Boolean visible) {
        // Only non-guest users in large conversations are affected; elsewhere this returns without
        // a change.
        if ((RxUtils.isLargeConversation(getCurrentConversation()) && !isGuestOrTemporary() ? 1 : 0) == 0) {
            return;
        }
        // Showing also needs shouldShowRemoteAvatar; otherwise the remote avatar layout is hidden.
        if (visible && shouldShowRemoteAvatar()) {
            Conversation conversation = getCurrentConversation();
            if (conversation == null) {
                return;
            }
            ParticipantsStateManager manager = this.participantsStateManager;
            Avatar avatar = buildConversationAvatar(conversation);
            manager.updateAvatar(avatar, true, true, true);
        } else {
            remoteCallAvatarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The count is formatted into the lens mode text, and the flag picks the front or back title.
     */
    public final void updateLensDescription(int megapixels, boolean isFront) {
        String resolution = String.valueOf(megapixels);
        String lensMode = String.format(getString(com.torrovo.circuit.R.string.res_LensModeTitleAndroid), resolution);
        lensDescText.setText(getString(isFront ? com.torrovo.circuit.R.string.res_LensFrontTitleAndroid
                : com.torrovo.circuit.R.string.res_LensBackTitleAndroid));
        lensModeText.setText(lensMode);
    }

    /**
     * All three test-mode views share one visibility.
     */
    public final void setTestModeVisible(Boolean isVisible) {
        int visibility;
        if (isVisible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        testModeText.setVisibility(visibility);
        testModeYellowDot.setVisibility(visibility);
        testModeYellowDotBackground.setVisibility(visibility);
    }

    public final void startCallTimers() {}

    public void showRecordingAgreement(String agreementText) {}

    /**
     * Returns true in this class, so onViewCreated keeps the camera button.
     */
    public boolean isCameraSupported() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onThresholdExceeded(EmptyRow event) {}

    /** Stops the call bar's duration timer. */
    public final void stopCallTimer() {
        callActionBar.stopTimer();
    }

    /** Shows or hides the call screen's recording indicator. */
    public final void setRecordingIndicatorVisible(boolean visible) {
        recordingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Hides the recording indicator (callers pass true when the recording has ended). */
    public final void hideRecordingIndicator(boolean stopped) {
        setRecordingIndicatorVisible(false);
    }

    /** Colours the status bar with colorRes and the screen behind the call with backgroundRes. */
    public final void setCallBackground(int colorRes, int backgroundRes) {
        // Each half runs only when its view or activity exists.
        View root = getView();
        if (root != null) {
            root.setBackgroundResource(backgroundRes);
        }
        Activity host = getActivity();
        if (host != null) {
            host.getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(host, colorRes));
        }
    }

    /** Builds the toolbar's menu again, for the call's new state. */
    public final void refreshToolbar() {
        Activity host = getActivity();
        if (host != null) {
            host.invalidateOptionsMenu();
        }
    }

    public final void stopCallTimers() {}

    /**
     * Shows message as a timed banner over the call screen; onHidden runs once it is gone. Nothing
     * shows while the screen has no view.
     */
    public void showBanner(String message, Runnable onHidden) {
        // mutedByView always holds the latest banner's view, whatever its message.
        View root = getView();
        if (root == null) {
            return;
        }
        com.google.android.material.snackbar.Snackbar banner =
                com.google.android.material.snackbar.Snackbar.make(root, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        banner.addCallback(new com.google.android.material.snackbar.Snackbar.Callback() {
            @Override
            public void onDismissed(com.google.android.material.snackbar.Snackbar bar, int event) {
                // onDismissed fires for every way a Snackbar goes away, including swipe, timeout
                // and replacement, so onHidden runs in all of them.
                onHidden.run();
            }
        });
        mutedByView = banner.getView();
        banner.show();
    }

    /**
     * The answer to joining, pulling or placing the call: the screen shows the call, or closes when
     * there is none.
     */
    public void handleCallResult(Call call) {
        // The flag is cleared first, so later ended-call events are handled normally again.
        callActionPending = false;
        if (call == null) {
            endCallAndExit();
        } else {
            updateUiForCall(call);
        }
    }

    /** The call became active: a pending action is done, and the call's actions and recording show. */
    public void onCallActive(Call call) {
        // A pending action counts as done once the call is active.
        callActionPending = false;
        if (call.getRecording() != null) {
            updateRecordingFromCall(call);
        }
        updateCallActions();
    }

    /** The connection's quality is fine again: the connection warning goes. */
    public void clearQualityWarning() {
        iceConnectionLostView.setVisibility(View.GONE);
    }

    /** A temporary conversation's call can't add people or ring them: those controls follow canAdd. */
    public void updateTemporaryState(boolean canAdd) {
        // onViewCreated calls this with false for temporary conversations, hiding both the add
        // button and ring-all.
        mediaToolbar.setAddParticipantButtonVisible(canAdd);
        setRingAllVisible(canAdd && canShowRingAll(getConversation()));
    }

    /** Offers dial-in in the call menu while it is available. */
    public void setDialInAvailable(boolean available) {
        dialInOption.setVisible(available);
    }

    /** Shows the call's participants anew, in the tray and the main avatar. */
    public void refreshCallParticipants(boolean animate) {
        Conversation conversation = getCurrentConversation();
        if (conversation != null) {
            updateParticipantsState(conversation, getActiveCall());
        }
    }

    /** Shows the controls that the user's permissions allow now. */
    public void refreshPermissionsUi() {
        updateCallActions();
        updateRecordingMenuState();
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none. The
     * throw always happens, and the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
