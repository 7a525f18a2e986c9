/*
 * Reacts to emitted values for a CurtainCallFragment held as target, with kind choosing the
 * reaction. Kind 0 forwards a Boolean to handleStageChange together with the fragment's current
 * camera video state. Kind 1 treats the Boolean as on-stage status. Entering the stage refreshes
 * stage UI, posts BooleanResult(true) and shows a styled Snackbar. Leaving disables video, stops
 * any active local capture through the fragment's CallVideoPresenter, posts BooleanResult(false)
 * and calls hideStageControls. Only kind 1 then has the fragment's curtain view model run
 * updateState.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment;
import com.torrovo.circuit.ncm.call.presentation.CurtainCallFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CurtainCallConsumer<T> implements Consumer {
    public final Object target;
    /**
     * Chosen at construction: 0 selects the stage-change handoff, 1 the enter or leave stage
     * handling.
     */
    public final int kind;
    public CurtainCallConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Boolean value = (Boolean) obj;
                BaseConversationCallFragment callFragment = (CurtainCallFragment) this.target;
                // A null emission fails here with a NullPointerException, before handleStageChange
                // is reached; the return below also skips the updateState call that follows the
                // switch.
                Intrinsics.checkNotNullExpressionValue(value, "it");
                callFragment.handleStageChange(value, ((CurtainCallFragment) this.target).cameraState.isVideoEnabled());
                return;
            case 1:
                Boolean isOnStage = (Boolean) obj;
                AppLogger.info("CurtainCallFragment", "isOnStage = " + isOnStage);
                Intrinsics.checkNotNullExpressionValue(isOnStage, "isOnStage");
                if (isOnStage.booleanValue()) {
                    CurtainCallFragment curtainFragment = (CurtainCallFragment) this.target;
                    if (curtainFragment != null) {
                        AppLogger.info("CurtainCallFragment", "showEnteredStageState()");
                        // The camera button's visibility is reset from isCameraAllowed only when
                        // full screen is disabled; otherwise it is left as it was.
                        if (curtainFragment.fullScreenDisabled) {
                            AppLogger.info("CurtainCallFragment", "showEnteredStageState(): mIsFullScreenDisabled = " + curtainFragment.fullScreenDisabled);
                            curtainFragment.mediaToolbar.setCameraButtonVisible(curtainFragment.isCameraAllowed());
                        }
                        curtainFragment.eventBus.post(new BooleanResult(true));
                        // The on-stage argument comes from the fragment's stageState, not from the
                        // emitted flag, so the two could disagree.
                        curtainFragment.updateStageUi(curtainFragment.stageState.isOnStage(), false, true);
                        AppLogger.info("CurtainCallFragment", "showStageNotification()");
                        String string = curtainFragment.getString(R.string.res_CallStageInvitationSpeak);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.res_CallStageInvitationSpeak)");
                        String muteTip = curtainFragment.getString(R.string.res_CallStageInvitationSpeakMuteTip);
                        Intrinsics.checkNotNullExpressionValue(muteTip, "getString(R.string.res_C…geInvitationSpeakMuteTip)");
                        Resources resources = curtainFragment.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "resources");
                        float density = resources.getDisplayMetrics().density;
                        // The message is the two strings joined by one space, shown for
                        // LENGTH_LONG in the activity's main_coordinator view, which the cast
                        // requires to be a CoordinatorLayout.
                        Snackbar snackbar = Snackbar.make((CoordinatorLayout) curtainFragment.requireActivity().findViewById(R.id.main_coordinator), string + " " + muteTip, Snackbar.LENGTH_LONG);
                        int color = curtainFragment.getResources().getColor(R.color.white, null);
                        // The snackbar view's first child must be a SnackbarContentLayout; its
                        // action text is coloured white.
                        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
                        snackbarContentLayout.getActionView().setTextColor(color);
                        snackbar.getView().setOnClickListener(new SnackbarDismissListener(snackbar));
                        snackbar.getView().setBackgroundResource(R.color.dark_snackbar_bg);
                        View findViewById = snackbar.getView().findViewById(R.id.snackbar_text);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextVi\u2026erial.R.id.snackbar_text)");
                        ((TextView) findViewById).setTextSize(((float) curtainFragment.getResources().getDimensionPixelSize(R.dimen.f_14)) / density);
                        snackbar.show();
                        // The break leads to the updateState call after the switch, which both
                        // kind-1 branches reach.
                        break;
                    } else {
                        throw null;
                    }
                } else {
                    CurtainCallFragment curtainFragment = (CurtainCallFragment) this.target;
                    if (curtainFragment != null) {
                        AppLogger.info("CurtainCallFragment", "showLeftStageState()");
                        // Video is switched off and the camera button hidden before any capture is
                        // stopped.
                        curtainFragment.cameraState.setVideoEnabled(false);
                        curtainFragment.mediaToolbar.setCameraButtonVisible(false);
                        CallVideoPresenter callVideoPresenter = (CallVideoPresenter) curtainFragment.videoPresenter;
                        boolean isCameraActive = callVideoPresenter.callVideoManager.isCameraActive();
                        boolean isScreenActive = callVideoPresenter.callVideoManager.isScreenActive();
                        // Only the captures that are running are stopped; with neither active, the
                        // local video view and permissions UI are not refreshed.
                        if (isCameraActive || isScreenActive) {
                            AppLogger.info("CallVideoPresenter", "stopLocalCapture");
                            if (isCameraActive) {
                                callVideoPresenter.callVideoManager.stopCameraCapture();
                            }
                            if (isScreenActive) {
                                callVideoPresenter.callVideoManager.stopScreenCapture();
                            }
                            ((ConversationCallFragment) callVideoPresenter.view).updateLocalVideoView();
                            ((ConversationCallFragment) callVideoPresenter.view).refreshPermissionsUi();
                        }
                        // Posts the opposite result from the entering branch, so eventBus
                        // listeners see false on leaving.
                        curtainFragment.eventBus.post(new BooleanResult(false));
                        curtainFragment.hideStageControls();
                        break;
                    } else {
                        throw null;
                    }
                }
            default:
                throw null;
        }
        ((CurtainCallFragment) this.target).getCurtainVM().updateState();
    }
}
