/*
 * Reads flags and ids from the launching intent and hosts one of three profile fragments: a
 * phone-numbers profile, an Exchange-contact profile, or a general user profile. The chosen
 * fragment gets its inputs as arguments built with BundleBuilder and is added to the fragment
 * container on first creation only. The toolbar's home button acts as back.
 */
package com.torrovo.circuit.ncm.userprofile

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment
import com.torrovo.circuit.ncm.userprofile.view.PhoneNumbersUserProfileFragment
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BundleBuilder
import unnamed.ConversationUtils
import unnamed.IntentExtras

class UserProfileActivity : BaseActivity(R.layout.activity_user_profile) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info(TAG, "onCreate")
        // The layout's toolbar is the action bar: it shows the profile fragment's menu.
        setSupportActionBar(findViewById(R.id.toolbar))
        window.setBackgroundDrawable(null)

        // On recreation the fragment manager restores the existing fragment, so a new one is
        // chosen only here.
        if (savedInstanceState == null) {
            var fragment: Fragment? = null
            // With no extras or an empty extras bundle, fragment stays null, so nothing is added
            // and the container stays empty.
            intent?.extras?.takeIf { !it.isEmpty }?.also {
                val isPhoneNumbersProfile = intent.getBooleanExtra(IntentExtras.isPhoneNumbersProfile, false)
                val isMsExchangeContact = intent.getBooleanExtra(IntentExtras.isMsExchangeUser, false)
                // The first true flag wins. If both flags are set, the phone-numbers profile is
                // shown and the Exchange flag is ignored.
                when {
                    isPhoneNumbersProfile -> {
                        // A missing user id becomes an empty string, so the argument is never
                        // null.
                        val userId: String = intent.getStringExtra(IntentExtras.userId) ?: ""
                        val isTelephony: Boolean = intent.getBooleanExtra(IntentExtras.isTelephony, false)
                        fragment = PhoneNumbersUserProfileFragment()
                        fragment.apply {
                            // This fragment reads the literal keys "userId" and
                            // "isTelephonySupported", not the IntentExtras names.
                            arguments = BundleBuilder.build(Pair("userId", userId),
                                    Pair("isTelephonySupported", isTelephony))
                        }
                    }
                    isMsExchangeContact -> {
                        val userId: String = intent.getStringExtra(IntentExtras.userId) ?: ""
                        fragment = MsExchangeContactProfileFragment()
                        fragment.apply {
                            // Here the key is IntentExtras.userId itself, so the argument keeps
                            // the intent's key name.
                            arguments = BundleBuilder.build(Pair(IntentExtras.userId, userId))
                        }
                    }
                    else -> {
                        fragment = UserProfileFragment()
                        fragment.apply {
                            // Unlike the other two branches, userId and searchQuery are passed as
                            // they are and may be null.
                            val userId: String? = intent.getStringExtra(IntentExtras.userId)
                            val searchQuery: String? = intent.getStringExtra(IntentExtras.searchQuery)
                            arguments = BundleBuilder.build(Pair("userId", userId),
                                    Pair(IntentExtras.searchQuery, searchQuery))
                        }
                    }
                }
            }
            if (fragment != null)
                ConversationUtils.addFragment(this, fragment!!, R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info(TAG, "onDestroy")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow in the toolbar behaves like the back key instead of navigating to a
            // parent activity.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG: String = "UserProfileActivity"
    }
}
