/*
 * Base activity that installs a custom view inflater factory, starts the application manager when
 * it is not running, styles the support action bar from an ActionBarStyle, and decides where Back
 * goes from a task-root screen. In onCreate the factory is set before super.onCreate, because a
 * LayoutInflater accepts only one factory and super would otherwise install the AppCompat
 * delegate's own. The delegate is handed to ViewInflaterFactory when it implements a factory
 * interface. applyActionBarStyle remembers the last style and skips work when an equal style is
 * already applied.
 */
package unnamed

import androidx.core.view.WindowInsetsControllerCompat
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.LoginActivity
import com.torrovo.circuit.main.MainActivity

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf

abstract class BaseExtensionActivity @JvmOverloads constructor(@LayoutRes layoutResId: Int? = null) : BaseActivity(layoutResId ?: 0) {
    
    var toolbarStyle: ActionBarStyle? = null

    open fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    fun hideSoftKeyboard(activity: Activity) {
        AppLogger.info("ExtensionActivity", "hideSoftKeyboard")
        val currentFocus = activity.currentFocus
        // With nothing focused, a new unattached View is passed because the insets controller
        // needs some view.
        val view = if (currentFocus == null) {
            View(activity)
        } else {
            currentFocus
        }
        // 8 is the IME insets type
        WindowInsetsControllerCompat(activity.window, view).hide(8)
    }

    open fun setupToolbar() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Equal styles skip all work only once applied; equality with the non-null argument means
     * toolbarStyle is non-null for the !!.
     */
    fun applyActionBarStyle(actionBarStyle: ActionBarStyle) {
        if (actionBarStyle == toolbarStyle && toolbarStyle!!.applied) return
        toolbarStyle = actionBarStyle
        // Without an action bar the style is stored but stays unapplied, so a later call with an
        // equal style does the work again.
        supportActionBar.let { actionBar: ActionBar? ->
            if (actionBar == null) {
                AppLogger.info("ActionBarStyle", "ActionBar update skipped as it is up to date.")
                return
            }

            actionBar.setElevation(0f)

            // A positive backgroundResource becomes the up indicator; zero or less clears it,
            // which restores the theme's default indicator.
            if (actionBarStyle.backgroundResource > 0) {
                actionBar.setHomeAsUpIndicator(actionBarStyle.backgroundResource)
            } else {
                actionBar.setHomeAsUpIndicator(null as Drawable?)
            }

            val themedContext = actionBar.getThemedContext()
            val resources = themedContext.resources

            var actionBarBackground: Drawable? = null
            // iconResource is parsed as an XML drawable; a parse or IO failure is logged and
            // leaves the background null.
            if (actionBarStyle.iconResource > 0) {
                try {
                    actionBarBackground = Drawable.createFromXml(resources, resources.getXml(actionBarStyle.iconResource))
                } catch (ex: XmlPullParserException) {
                    AppLogger.errorWithThrowable("ActionBarStyle", ex)
                } catch (ex: IOException) {
                    AppLogger.errorWithThrowable("ActionBarStyle", ex)
                }
            }

            // The fallback id is written back into the style, so the style records the drawable
            // actually shown.
            if (actionBarBackground == null) {
                actionBarStyle.iconResource = R.drawable.bg_toolbar
                actionBarBackground = resources.getDrawable(R.drawable.bg_toolbar)
            }

            actionBar.setBackgroundDrawable(actionBarBackground)
            actionBar.setDisplayHomeAsUpEnabled(actionBarStyle.showHomeAsUp)
            
            // applied is set last, after the style's own apply, so the early return above only
            // fires for a fully styled bar.
            actionBarStyle.apply(actionBar)
            actionBarStyle.applied = true
        }
    }

    /**
     * Make sure the activity is transferred to main correctly on finish
     */
    override fun onBackPressed() {
        AppLogger.userAction("ExtensionActivity", "Back")
        val entryCount = supportFragmentManager.getBackStackEntryCount()
        // Only a root activity with an empty fragment back stack is redirected: MainActivity sends
        // the task to the background instead of finishing, LoginActivity finishes normally, and
        // any other activity opens MainActivity with clear-top rather than leaving the app.
        if (isTaskRoot && entryCount == 0) {
            when (this) {
                is MainActivity -> {
                    moveTaskToBack(true)
                }
                is LoginActivity -> {
                    super.onBackPressed()
                }
                else -> {
                    startActivityClearTop(this, MainActivity::class.java, null, null)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(this)
        val delegate = delegate
        val context = applicationContext
        val builder = context as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}")
        val viewFactories = (builder.appComponent as AppComponent).viewFactories
        val extensionInflaterFactory = when (delegate) {
            is LayoutInflater.Factory2 -> ViewInflaterFactory(viewFactories, delegate)
            is LayoutInflater.Factory -> ViewInflaterFactory(viewFactories, delegate)
            else -> ViewInflaterFactory(viewFactories)
        }
        inflater.factory2 = extensionInflaterFactory
        super.onCreate(savedInstanceState)

        val appContext = applicationContext
        val application = appContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName}")
        val applicationManager = (application.appComponent as AppComponent).applicationManager

        // The manager is started only once per running period, with is_app_sleep set to false.
        if (!applicationManager.isRunning) {
            applicationManager.onStart(bundleOf("is_app_sleep" to false))
        }
    }

    fun showSoftKeyboard(view: View) {
        AppLogger.info("ExtensionActivity", "showSoftKeyboard")
        // Focus is requested first so the keyboard opens for this view.
        view.requestFocus()
        // 8 is the IME insets type
        WindowInsetsControllerCompat(window, view).show(8)
    }
}
