/*
 * Shows a swipeable pager of images with a toolbar, previous and next buttons and a page
 * indicator, all driven by ImageViewPagerVM. On attach it builds the shared service holder if it
 * is empty and takes the view-model factory from it, so the view model can only be used after
 * onAttach. In onViewCreated it registers observers, each given this fragment, on the view model's
 * live data for the view lifecycle. On first creation only, it hides the keyboard, loads the image
 * list and selected index from the arguments into the view model, and reports the first page
 * itself; after that, swipes, button taps and preview taps flow into the view model.
 */
package com.torrovo.circuit.features.imageviewer.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.features.imageviewer.viewmodel.ImageViewPagerVM
import com.torrovo.circuit.widgets.viewpager.PreviewImagesViewPager
import java.util.Objects
import unnamed.CloseImageViewerListener
import unnamed.CommonUtils
import unnamed.ConversationUtils
import unnamed.getCoreComponent
import unnamed.AppComponent2
import unnamed.AppServiceLocator
import unnamed.DownloadErrorObserver
import unnamed.ImagePagerListener
import unnamed.ImagePagerObserver
import unnamed.ImagePreviewAdapter
import unnamed.ImageViewPagerMenuListener
import unnamed.ImageViewPagerUpdater
import unnamed.ImageViewerProgressObserver
import unnamed.AppLogger
import unnamed.ServiceHolder
import unnamed.createBinder

class ImageViewPagerFragment : Fragment(), ImagePreviewAdapter.TogglePanelsListener, ViewPager.OnPageChangeListener {

    private val viewBinder = createBinder(this)

    val toolbar: Toolbar by viewBinder.c(R.id.image_view_pager_toolbar)

    val viewPager: PreviewImagesViewPager by viewBinder.c(R.id.image_view_pager)
    val navigationBar: View by viewBinder.c(R.id.image_view_pager_navigation_bar)
    val prevButton: ImageView by viewBinder.c(R.id.image_view_pager_prev_button)
    val nextButton: ImageView by viewBinder.c(R.id.image_view_pager_next_button)
    val pageIndicator: TextView by viewBinder.c(R.id.image_view_pager_page_indicator)

    /**
     * Taken from the toolbar menu in onViewCreated; null before then, or if the menu has no item
     * with that id, because findItem returns null in that case.
     */
    var downloadMenuItem: MenuItem? = null

    /**
     * Assigned only in onAttach when the holder has a service. The viewModels delegate reads it on
     * first access to viewModel, and an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var imageViewPagerVMFactory: ImageViewPagerVM.ViewModelFactory
    val viewModel: ImageViewPagerVM by viewModels { imageViewPagerVMFactory }

    companion object {
        /**
         * The list goes into the bundle as a Serializable, so it must be serializable.
         * onViewCreated reads it back under these same keys.
         */
        fun newInstance(imageItems: List<ImageItem>, selectedItem: Int) = ImageViewPagerFragment().apply {
            arguments = bundleOf("argImageItems" to imageItems, "argSelectedItem" to selectedItem)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The service is built once and kept in the holder for later attaches. requireNonNull
        // throws if no core component is found for this context.
        if (ServiceHolder.service == null) {
            val coreComponent = ConversationUtils.getCoreComponent(context)
            Objects.requireNonNull(coreComponent)
            CommonUtils.checkBuilderRequirement(coreComponent, AppServiceLocator::class.java)
            ServiceHolder.service = AppComponent2(coreComponent)
        }
        val feature = ServiceHolder.service
        if (feature != null) {
            // The cast throws ClassCastException if the holder was filled elsewhere with a type
            // other than AppComponent2.
            imageViewPagerVMFactory = ImageViewPagerVM.ViewModelFactory((feature as AppComponent2).viewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_image_view_pager, container, false)

    override fun onDestroyView() {
        AppLogger.info("ImageViewPagerFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, results: IntArray) {
        // Only request code 1 with every permission granted starts the download. A denial or any
        // other code falls through to the default handling.
        if (requestCode == 1 && CommonUtils.allPermissionsGranted(permissions, results)) {
            viewModel.downloadImage()
        } else
            super.onRequestPermissionsResult(requestCode, permissions, results)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("ImageViewPagerFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        toolbar.apply {
            setNavigationOnClickListener(CloseImageViewerListener(this@ImageViewPagerFragment))
            downloadMenuItem = menu.findItem(R.id.action_download)
            setOnMenuItemClickListener(ImageViewPagerMenuListener(this@ImageViewPagerFragment))
        }

        viewModel.apply {
            imageItems.observe(viewLifecycleOwner, ImagePagerObserver(this@ImageViewPagerFragment))
            pageState.observe(viewLifecycleOwner, ImageViewPagerUpdater(this@ImageViewPagerFragment))
            pagePosition.observe(viewLifecycleOwner, ImagePagerListener(this@ImageViewPagerFragment))
            downloadEvent.observe(viewLifecycleOwner, DownloadErrorObserver(this@ImageViewPagerFragment))
            isDownloading.observe(viewLifecycleOwner, ImageViewerProgressObserver(this@ImageViewPagerFragment))
        }

        // The prefix ++ updates currentPosition before posting, so the field and the posted value
        // agree; from position 2, a tap stores and posts 3.
        nextButton.setOnClickListener {
            viewModel.run { pagePosition.postValue(++currentPosition) }
        }

        prevButton.setOnClickListener {
            viewModel.run { pagePosition.postValue(--currentPosition) }
        }

        // The fragment gets every swipe callback, but only onPageSelected does any work.
        viewPager.addOnPageChangeListener(this)

        // On recreation the view model keeps its state, so the keyboard hiding and argument
        // loading run only the first time.
        if (savedInstanceState == null) {
            AppLogger.info("ImageViewPagerFragment", "hideKeyboard")
            val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            // A missing service passes the type check and fails on the non-null access below
            val inputMethodManager = if (systemService != null) {
                systemService as? InputMethodManager ?: throw ClassCastException(
                    "Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}"
                )
            } else null
            // The window token comes from this fragment's view, and the flag 0 hides the keyboard
            // with no extra conditions.
            inputMethodManager!!.hideSoftInputFromWindow(this.view?.applicationWindowToken, 0)

            arguments?.let { bundle ->
                viewModel.apply {
                    val serializable = bundle.getSerializable("argImageItems")
                    // The as? check tests only for MutableList, not the element type. A missing
                    // argument is null and also ends in ClassCastException.
                    val items = serializable as? MutableList<ImageItem> ?: throw ClassCastException(
                        "Expected value type ${List::class.java.canonicalName}. Actual is ${serializable?.javaClass?.canonicalName}"
                    )
                    // A missing index falls back to 0, the first image.
                    val selectedItem = bundle.getInt("argSelectedItem", 0)
                    // With one image this is false; with two or more it is true.
                    canNavigate = items.size > 1
                    // The items are set at once, not posted: onPageSelected below reads them.
                    imageItems.value = items
                    currentPosition = selectedItem
                    pagePosition.postValue(selectedItem)
                    // currentPosition is set first because the posted position arrives
                    // asynchronously. Calling onPageSelected directly lets the view model handle
                    // the initial page at once (the pager reports no selection of its first page).
                    onPageSelected(currentPosition)
                }
            }
        }
    }

    /**
     * Asks for the storage permission a download needs when it is missing; true while that request
     * is open (onRequestPermissionsResult then goes on with [requestCode]).
     */
    fun requestPermissionIfNeeded(requestCode: Int): Boolean {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Returning false when the permission is already held lets the caller go on at once.
        if (CommonUtils.hasPermissions(requireContext(), permissions)) return false
        requestPermissions(permissions, requestCode)
        return true
    }

    override fun onPageSelected(position: Int) = viewModel.onPageSelected(position)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Flips the panel flag, then runs page selection again for the unchanged position so the view
     * model handles the toggle through that same path.
     */
    override fun onPreviewClicked() = viewModel.run {
        navigationEnabled = !navigationEnabled
        onPageSelected(currentPosition)
    }
}
