/*
 * Hosts MyProfileFragment in the layout's fragment container, under a toolbar that serves as the
 * action bar. When the edit menu item is chosen, it opens EditProfileActivity.
 */
package com.torrovo.circuit.ncm.userprofile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.EditProfileActivity
import com.torrovo.circuit.ncm.userprofile.view.MyProfileFragment
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ConversationUtils

class MyProfileActivity : BaseActivity(R.layout.activity_my_profile) {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // The window draws no background of its own behind the layout.
        window.setBackgroundDrawable(null)
        // The layout's toolbar is the action bar: it shows the profile fragment's menu.
        setSupportActionBar(findViewById(R.id.toolbar))
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and adding it again would stack a duplicate.
        if (savedInstanceState == null)
            ConversationUtils.addFragment(this, MyProfileFragment(),
                    R.id.fragment_container)
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Returning true marks the edit item as handled. Any other item falls through to the
            // base class.
            R.id.action_edit -> {
                val intent = Intent(this, EditProfileActivity::class.java)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG: String = "MyProfileActivity"
    }
}
