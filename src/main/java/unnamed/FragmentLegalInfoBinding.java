/*
 * Bundles the legal info screen's root, app bar, toolbar, a connectivity label and seven buttons,
 * all supplied by the caller. The class does no lookup or checking. connectivityLabel is typed
 * only as View, so callers that need text methods must cast it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of the legal information screen (fragment_legal_info), looked up by LegalInfoFragment.
 */
public final class FragmentLegalInfoBinding {

    public final ConstraintLayout rootView;
    public final Button acceptableUseButton;
    public final AppBarLayout appBarLayout;
    public final View connectivityLabel;
    public final Button dataPrivacyButton;
    public final Button dataProcessingAgreementButton;
    public final Button licenseAgreementButton;
    public final Button termsOfServiceButton;
    public final Button thirdPartySoftwareInformation;
    public final Button thirdPartySoftwareLicenses;
    public final Toolbar toolbar;

    /**
     * Parameters after rootView follow the alphabetical order of the field names. Because the
     * buttons share one type, a caller that swaps two of them still compiles and wires the wrong
     * button.
     */
    public FragmentLegalInfoBinding(ConstraintLayout rootView, Button acceptableUseButton, AppBarLayout appBarLayout, View connectivityLabel, Button dataPrivacyButton, Button dataProcessingAgreementButton, Button licenseAgreementButton, Button termsOfServiceButton, Button thirdPartySoftwareInformation, Button thirdPartySoftwareLicenses, Toolbar toolbar) {
        this.rootView = rootView;
        this.acceptableUseButton = acceptableUseButton;
        this.appBarLayout = appBarLayout;
        this.connectivityLabel = connectivityLabel;
        this.dataPrivacyButton = dataPrivacyButton;
        this.dataProcessingAgreementButton = dataProcessingAgreementButton;
        this.licenseAgreementButton = licenseAgreementButton;
        this.termsOfServiceButton = termsOfServiceButton;
        this.thirdPartySoftwareInformation = thirdPartySoftwareInformation;
        this.thirdPartySoftwareLicenses = thirdPartySoftwareLicenses;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
