/*
 * Turns a toolbar navigation click into a back press on the given activity, so it behaves like the
 * back key.
 */
package com.torrovo.circuit.search.presentation

import android.view.View
import androidx.fragment.app.FragmentActivity

class NavigationClickListener(
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
