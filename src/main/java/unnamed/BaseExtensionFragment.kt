/*
 * Abstract fragment base that gives subclasses shared back navigation, soft keyboard hiding and
 * showing, action bar styling and dismissal of visible list rows. Back presses, refresh and the
 * default onBackKeyPressed all go through navigateBack. It closes the host's drawer if one is
 * open, otherwise pops the fragment back stack, and finishes the activity only when that stack is
 * empty. The fragment also listens to drawer events and hides the keyboard on every drawer state
 * change through hideProgress. Keyboard hiding is serialized on a per-fragment KeyboardLock, and
 * runOnActivity passes its work to that same object's post along with the current activity.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.main.MainActivity

/**
 * A null resource becomes layout id 0, which the Fragment constructor treats as no content layout.
 */
abstract class BaseExtensionFragment(resource: Int? = null) : Fragment(resource ?: 0), Refreshable,
    DrawerLayout.DrawerListener {
    private val keyboardLock = KeyboardLock()
    /**
     * Only hides the soft keyboard for the fragment's root view; onDrawerStateChanged calls it, so
     * an override changes drawer behaviour too.
     */
    open fun hideProgress() {
        AppLogger.info(TAG, "hideSoftKeyboard")
        hideSoftKeyboard(view)
    }

    /**
     * Fragment default navigation back pressed behaviour.
     */
    open fun onBackKeyPressed(): Boolean {
        // Consume key press by default.
        navigateBack()
        // Returns true even when navigateBack did nothing because the fragment had no activity.
        return true
    }

    /**
     * Closes the open drawer, or else pops the back stack or finishes the activity.
     */
    fun navigateBack() {
        AppLogger.userAction(TAG, "Back")
        // Only a context that implements DrawerController gets its drawer closed, and an open
        // drawer uses up the back action, so nothing is popped in the same call.
        val hostActivity = context as? DrawerController
        if (hostActivity != null && hostActivity.isDrawerOpen) {
            hostActivity.closeDrawer()
            return
        }
        AppLogger.userAction(TAG, "Home/Back")
        val activity = activity
        // A detached fragment has no activity, so the back action does nothing.
        if (activity == null) {
            return
        }
        val fm = activity.supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            // Popping after onSaveInstanceState would throw IllegalStateException, so the back
            // action is dropped while state is saved.
            if (!fm.isStateSaved) {
                fm.popBackStackImmediate()
            }
        } else {
            // With an empty back stack, a secondary activity that is the task root launches
            // MainActivity before finishing; MainActivity itself just finishes.
            if (activity !is MainActivity) {
                if (activity.isTaskRoot) {
                    activity.startActivityClearTop(MainActivity::class.java, null, null)
                }
            }
            activity.finish()
        }
    }

    /**
     * @param view view that is focused on keyboard
     */
    fun hideSoftKeyboard(view: View?) {
        AppLogger.info(TAG, "hideSoftKeyboard (with ext. view)")
        // The null check sits inside the lock, so a null view still takes it briefly.
        synchronized(keyboardLock) {
            if (view == null) {
                return
            }
            val imm: InputMethodManager? =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                // Flags 0 means no hide restriction such as HIDE_IMPLICIT_ONLY.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * activity may be null when the fragment is detached; it is passed to post as is.
     */
    fun runOnActivity(task: Runnable) {
        keyboardLock.post(activity, task)
    }

    fun runOnActivity(function: () -> Unit) {
        // The lambda is wrapped in FunctionRunnable, so both overloads reach the same post call.
        keyboardLock.post(activity, FunctionRunnable(function))
    }

    open fun showKeyboard() {
        AppLogger.info(TAG, "showKeyboard")
        // requireActivity throws IllegalStateException when the fragment is not attached, unlike
        // the null checks used elsewhere.
        val window: Window? = requireActivity().window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    open fun setActionBarStyle(actionBarStyle: ActionBarStyle) {
        val activity = activity
        // Hosts other than BaseExtensionActivity ignore the style.
        if (activity is BaseExtensionActivity) {
            activity.applyActionBarStyle(actionBarStyle)
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
        // Every drawer state change, idle included, hides the keyboard.
        hideProgress()
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    /**
     * Refreshing this fragment means leaving it.
     */
    override fun refresh() {
        navigateBack()
    }

    /**
     * Tells the visible Dismissible ViewHolders in the given range to dismiss themselves.
     */
    fun dismissDismissibleVisibleHolders(layoutManager: LinearLayoutManager, recyclerView: RecyclerView) {
        // When no item is visible, both positions are RecyclerView.NO_POSITION (-1), so the loop
        // checks only position -1.
        val firstVisibleViewHolderPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleViewHolderPosition = layoutManager.findLastVisibleItemPosition()
        var i = firstVisibleViewHolderPosition
        while (i <= lastVisibleViewHolderPosition) {
            val viewHolder: Any? = recyclerView.findViewHolderForAdapterPosition(i)
            // Positions without a bound holder, and holders that are not Dismissible, are skipped.
            if (viewHolder is Dismissible) {
                viewHolder.dismiss()
            }
            i++
        }
    }

    companion object {
        private const val TAG: String = "ExtensionFragment"
    }
}
