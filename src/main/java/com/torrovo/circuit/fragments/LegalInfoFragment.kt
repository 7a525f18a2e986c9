/*
 * Shows a screen of legal-document buttons. Each tap either opens a URL through openUrl or starts
 * WebLicenseActivity with "url" and "description" extras. onAttach pulls the SessionStore from the
 * application component. onCreateView inflates the layout and builds the binding by hand, and
 * onViewCreated wires the click listeners and hides three buttons when the session's phone number
 * matches a partner host. The same partner check also picks the terms-of-service URL, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torrovo.circuit.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.Server
import com.torrovo.circuit.legalinfo.WebLicenseActivity
import java.util.Locale
import unnamed.AppLogger
import unnamed.BaseExtensionFragment
import unnamed.FragmentLegalInfoBinding
import unnamed.SessionStore
import unnamed.ConversationUtils.openUrl

class LegalInfoFragment : BaseExtensionFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionStore: SessionStore

    private var binding: FragmentLegalInfoBinding? = null

    /**
     * Throws IllegalArgumentException whenever binding is null, which is before onCreateView has
     * run or after onDestroyView has cleared it.
     */
    private val requireBinding: FragmentLegalInfoBinding
        get() = binding
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Returns true when the given value equals the host of any of the five listed Server entries,
     * ignoring case, so "EXAMPLE.COM" and "example.com" give the same answer.
     */
    fun isPartnerHost(phoneNumber: String?): Boolean {
        return Server.SSO_SERVER_SIEMENS.host.equals(phoneNumber, ignoreCase = true) ||
                Server.IDP_CIRCUIT_COM.host.equals(phoneNumber, ignoreCase = true) ||
                Server.RS_IDP_CIRCUIT_COM.host.equals(phoneNumber, ignoreCase = true) ||
                Server.PARTNER_SAG.host.equals(phoneNumber, ignoreCase = true) ||
                Server.SIEMENS_TI.host.equals(phoneNumber, ignoreCase = true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // The safe cast turns a non-CircuitApplication context into a ClassCastException whose
        // message names both the expected and the actual class.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        sessionStore = application.appComponent.sessionStore()
    }

    override fun onClick(view: View) {
        // The lazy delegate builds the Intent on first access, which is the putExtra just below,
        // so every click creates one even in branches that only call openUrl.
        val webIntent by lazy {
            Intent(context, WebLicenseActivity::class.java)
        }

        // The debug-logging flag is passed to WebLicenseActivity for every branch that starts it.
        webIntent.putExtra("IS_DEBUG_ENABLED", sessionStore.isDebugLogsEnabled)

        when (view.id) {
            R.id.data_privacy_button -> {
                openLocalizedUrl(R.string.data_privacy_url)
            }

            R.id.acceptable_use_button -> {
                openLocalizedUrl(R.string.acceptable_use_url)
            }

            R.id.license_agreement_button -> {

                // The EULA exists in German and English only: a device language of "de" selects
                // license_eula_de, while "fr" or any other language selects license_eula_en.
                val eulaLangDE = Locale.GERMAN.language
                val deviceLang = Locale.getDefault().language
                if (eulaLangDE == deviceLang) {
                    webIntent.putExtra("url", getString(R.string.license_eula_de))
                } else {
                    webIntent.putExtra("url", getString(R.string.license_eula_en))
                }

                webIntent.putExtra("description", getString(R.string.res_EULA))
                startActivity(webIntent)
            }

            R.id.terms_of_service_button -> {
                // Partner hosts get one fixed, non-localized terms URL; everyone else gets the
                // language-substituted one.
                if ( isPartnerHost(sessionStore.phoneNumber) ) {
                    openUrl(requireActivity(), getString(R.string.terms_of_service_url_sag))
                } else {
                    openLocalizedUrl(R.string.terms_of_service_url)
                }
            }

            R.id.third_party_software_information -> {
                // Third-party information and licenses always use the English resources, whatever
                // the device language.
                webIntent.putExtra("url", getString(R.string.license_tpsi_en))
                webIntent.putExtra("description", getString(R.string.res_ThirdPartySoftwareInformation))
                startActivity(webIntent)
            }

            R.id.third_party_software_licenses -> {
                webIntent.putExtra("url", getString(R.string.license_tpsl_en))
                webIntent.putExtra("description", getString(R.string.res_ThirdPartySoftwareLicenses))
                startActivity(webIntent)
            }

            R.id.data_processing_agreement_button -> {
                openLocalizedUrl(R.string.data_processing_agreement_url)
            }
        }
        // Runs after the when, so the numeric view id is logged for every click, including ids
        // that match no branch.
        AppLogger.userAction("LegalInfoFragment", "Legal Info: " + view.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflating with a null parent means the layout parameters declared on the XML root are
        // not applied to the returned view.
        val root = inflater.inflate(R.layout.fragment_legal_info, null, false)

        val acceptableUseButton = root.findViewById<Button>(R.id.acceptable_use_button)
            ?: throw NullPointerException(missingId(root, R.id.acceptable_use_button))

        val appBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar_layout)
            ?: throw NullPointerException(missingId(root, R.id.app_bar_layout))

        val connectivityLabel = root.findViewById<View>(R.id.connectivity_label)
            ?: throw NullPointerException(missingId(root, R.id.connectivity_label))

        val dataPrivacyButton = root.findViewById<Button>(R.id.data_privacy_button)
            ?: throw NullPointerException(missingId(root, R.id.data_privacy_button))

        val dataProcessingAgreementButton = root.findViewById<Button>(R.id.data_processing_agreement_button)
            ?: throw NullPointerException(missingId(root, R.id.data_processing_agreement_button))

        val licenseAgreementButton = root.findViewById<Button>(R.id.license_agreement_button)
            ?: throw NullPointerException(missingId(root, R.id.license_agreement_button))

        val termsOfServiceButton = root.findViewById<Button>(R.id.terms_of_service_button)
            ?: throw NullPointerException(missingId(root, R.id.terms_of_service_button))

        val thirdPartySoftwareInformation = root.findViewById<Button>(R.id.third_party_software_information)
            ?: throw NullPointerException(missingId(root, R.id.third_party_software_information))

        val thirdPartySoftwareLicenses = root.findViewById<Button>(R.id.third_party_software_licenses)
            ?: throw NullPointerException(missingId(root, R.id.third_party_software_licenses))

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
            ?: throw NullPointerException(missingId(root, R.id.toolbar))

        // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's
        // root element is of another type.
        binding = FragmentLegalInfoBinding(
                root as ConstraintLayout,
                acceptableUseButton,
                appBarLayout,
                connectivityLabel,
                dataPrivacyButton,
                dataProcessingAgreementButton,
                licenseAgreementButton,
                termsOfServiceButton,
                thirdPartySoftwareInformation,
                thirdPartySoftwareLicenses,
                toolbar
        )

        return requireBinding.root
    }

    private fun missingId(viewRoot: View, id: Int): String {
        // getResourceName yields the full "package:type/entry" name, so the message identifies the
        // missing view unambiguously.
        return "Missing required view with ID: ${viewRoot.resources.getResourceName(id)}"
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")

        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy; requireBinding throws from here on.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The return exits onOptionsItemSelected directly with true, marking the Home item
                // as handled.
                navigateBack()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        requireBinding.dataPrivacyButton.setOnClickListener(this)
        requireBinding.acceptableUseButton.setOnClickListener(this)
        requireBinding.licenseAgreementButton.setOnClickListener(this)
        requireBinding.termsOfServiceButton.setOnClickListener(this)
        requireBinding.dataProcessingAgreementButton.setOnClickListener(this)
        requireBinding.thirdPartySoftwareInformation.setOnClickListener(this)
        requireBinding.thirdPartySoftwareLicenses.setOnClickListener(this)

        // The toolbar's navigation icon goes through the activity's onBackPressed, whereas the
        // Home menu item uses navigateBack.
        requireBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Client mode is simply "not a partner host"; in partner mode the data privacy, acceptable
        // use and data processing agreement buttons are set to GONE, and the rest are always
        // visible.
        val isClientMode = !isPartnerHost(sessionStore.phoneNumber)

        // data privacy button
        if (isClientMode) {
            requireBinding.dataPrivacyButton.visibility = View.VISIBLE
        } else {
            requireBinding.dataPrivacyButton.visibility = View.GONE
        }

        // acceptable use button
        if (isClientMode) {
            requireBinding.acceptableUseButton.visibility = View.VISIBLE
        } else {
            requireBinding.acceptableUseButton.visibility = View.GONE
        }

        // license agreement button
        requireBinding.licenseAgreementButton.visibility = View.VISIBLE

        // terms of service button
        requireBinding.termsOfServiceButton.visibility = View.VISIBLE

        // data processing agreement button
        if (isClientMode) {
            requireBinding.dataProcessingAgreementButton.visibility = View.VISIBLE
        } else {
            requireBinding.dataProcessingAgreementButton.visibility = View.GONE
        }

        // third party software info button
        requireBinding.thirdPartySoftwareInformation.visibility = View.VISIBLE

        // third party licenses button
        requireBinding.thirdPartySoftwareLicenses.visibility = View.VISIBLE
    }

    private fun openLocalizedUrl(urlResource: Int) {
        val defaultLocale = Locale.getDefault()
        val lang = defaultLocale.language
        // Unsupported languages fall back to "en": a default locale of "de" keeps "de", while "ja"
        // becomes "en". The code is then passed as the single format argument of the URL string
        // resource.
        val supported = if (!SUPPORTED_LANGUAGES.contains(lang)) "en" else lang
        openUrl(requireActivity(), getString(urlResource, supported))
    }

    companion object {
        @Deprecated("")
        private val SUPPORTED_LANGUAGES = listOf("en", "de", "es", "fr", "it", "ru", "zh", "pt", "nl", "ca")

        private const val TAG = "LegalInfoFragment"
    }
}
