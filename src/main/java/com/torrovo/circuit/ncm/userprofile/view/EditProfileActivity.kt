/*
 * Activity that hosts the profile editor: on a fresh start it adds an EditProfileFragment into the
 * content area, and it logs its creation and destruction.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.os.Bundle
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.ConversationUtils

class EditProfileActivity : BaseCircuitActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("EditProfileActivity", "onCreate")
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because on re-creation with saved state the platform restores
        // fragments that were already added, so the editor is not added a second time.
        if (savedInstanceState == null) {
            ConversationUtils.addFragment(this, EditProfileFragment(), android.R.id.content)
        }
    }

    public override fun onDestroy() {
        AppLogger.info("EditProfileActivity", "onDestroy")
        super.onDestroy()
    }
}
