/*
 * Lets the user edit their status message and save it through a view model. onCreate first builds
 * a factory from the app component's providers, then the view model is created lazily from that
 * factory and the "STATUS_MESSAGE" intent extra. The save menu item passes the field's text to the
 * view model, and results come back only through the observed states. Busy disables the field and,
 * through invalidateOptionsMenu and onPrepareOptionsMenu, replaces the save item with a spinner.
 * Away or Offline closes the screen, and Online shows an error toast.
 */
package com.torrovo.circuit.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.databinding.ActivityMystatusBinding
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ConversationUtils
import unnamed.StatusViewModel
import unnamed.StatusViewModel.StatusState
import unnamed.StatusViewModelFactory
import unnamed.StatusViewModelFactoryCreator

/**
 * Activity for allowing the user to edit their status.
 */
class MyStatusActivity : BaseActivity() {

  // Binding
  lateinit var binding: ActivityMystatusBinding
  /**
   * Inflated once in onCreate and null before then; onPrepareOptionsMenu uses it as the save
   * item's action view once editing is disabled.
   */
  var progressSpinnerView: View? = null

  // View model
  lateinit var factory: StatusViewModelFactory.Marker
  /**
   * The lambda runs only when viewModels needs a new instance, on first access, so `factory` must
   * already be assigned; reading an unassigned lateinit throws
   * UninitializedPropertyAccessException.
   */
  val viewModel: StatusViewModel by viewModels {
    val viewModelFactory = factory
    // A missing extra gives an empty initial message.
    val statusMessage = intent.getStringExtra("STATUS_MESSAGE") ?: ""
    // A standalone cast that smart-casts the local to StatusViewModelFactoryCreator so its
    // providers can be reached; any other Marker implementation throws ClassCastException here.
    viewModelFactory as StatusViewModelFactoryCreator
    StatusViewModelFactory(
      statusMessage,
      viewModelFactory.serviceProvider.get(),
      viewModelFactory.repositoryProvider.get()
    )
  }

  /** Whether the user is allowed to edit their status. */
  var editable = true

  /**
   * The spinner is inflated without a parent because it becomes a menu action view rather than
   * part of a layout, which is the lint warning suppressed here.
   */
  @SuppressLint("InflateParams")
  override fun onCreate(savedInstanceState: Bundle?) {
    AppLogger.info(TAG, "onCreate")

    super.onCreate(savedInstanceState)

    val applicationContext = applicationContext
    // The application context must be a CircuitApplication; otherwise a ClassCastException names
    // both the expected and the actual class.
    val application = applicationContext as? CircuitApplication
      ?: throw ClassCastException(
        "Expected value type " + CircuitApplication::class.java.canonicalName +
          ". Actual is " + applicationContext?.javaClass?.canonicalName
      )

    // Create the view model factory from the app component's providers
    val appComponent = application.appComponent as AppComponent
    val serviceProvider = appComponent.statusServiceProvider()
    // The repository provider is created on first use and stored on the app component, so later
    // calls reuse the same instance.
    var repositoryProvider = appComponent.statusRepositoryProvider
    if (repositoryProvider == null) {
      repositoryProvider = AppComponent.ProviderSwitch(appComponent.self, 13)
      appComponent.statusRepositoryProvider = repositoryProvider
    }
    // Must run before the view model is first read, which happens when the status field is filled
    // below.
    factory = StatusViewModelFactoryCreator(serviceProvider, repositoryProvider)

    progressSpinnerView = layoutInflater.inflate(R.layout.progress_spinner, null)

    // Setup UI and default views
    binding = ActivityMystatusBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Setup action bar
    supportActionBar?.apply {
      title = getString(R.string.res_MyStatusLower)
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }

    // Initialize status
    binding.statusField.setText(viewModel.statusMessage)

    // The activity is the lifecycle owner, so states are delivered only while it is started, and
    // the observer is removed on destroy.
    viewModel.states.observe(this) { state ->
      when (state) {
        StatusState.Busy -> {
          // Started saving status
          editable = false
          // Makes the framework call onPrepareOptionsMenu again, which now sees editable as false
          // and shows the spinner.
          invalidateOptionsMenu()
          binding.statusField.isEnabled = editable
        }
        StatusState.Away, StatusState.Offline -> {
          // Status saved or unchanged, finish this activity
          finish()
        }
        StatusState.Online -> {
          // Failed to save status
          ConversationUtils.showToast(this, R.string.res_MyStatusError)
        }
      }
    }
  }

  /** Save the status message. */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      // The text is sent as typed, including an empty string; success or failure arrives later as
      // a state, not as a return value.
      R.id.save_status -> {
        // Save status
        viewModel.updateUserStatusMessage(binding.statusField.text.toString())
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  /** Show a progress bar while saving the status message. */
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Editable is only set to false, on Busy, so until then the menu stays as inflated with the
    // save item.
    if (!editable && menu != null) {
      // Replace the Check Mark with a spinner.
      menu.findItem(R.id.save_status)?.apply {
        actionView = progressSpinnerView
        // Makes the progress bar inside the spinner layout visible.
        actionView?.findViewById<ProgressBar>(R.id.progress_spinner)?.visibility = View.VISIBLE
      }
    }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.mystatus_menu, menu)
    // Returning true makes the inflated menu visible.
    return true
  }

  override fun onDestroy() {
    AppLogger.info(TAG, "onDestroy")
    super.onDestroy()
  }

  private companion object {
    private const val TAG = "MyStatusActivity"
  }
}
