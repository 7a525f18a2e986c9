/*
 * Shows a shared rich-content topic full screen in a web view, with a toolbar titled after the
 * topic. onAttach sets up the shared StoreHolder.store if needed and injects this fragment.
 * onViewCreated then reads the topic from the arguments and configures the web view with session
 * details. Link, mention and image callbacks from the web view pop this fragment off the back
 * stack and pass the URL to the listeners the host assigned.
 */
package unnamed

import com.torrovo.circuit.R

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torrovo.circuit.focusedmode.data.model.SharedRichContentTopic
import com.torrovo.circuit.focusedmode.fullscreen.RichContentWebView
import java.io.Serializable
import kotterknife.Binder

class FullScreenTopicFragment : Fragment(R.layout.fragment_fullscreen_topic), RichContentWebView.ContentListener {
    /**
     * Read in onViewCreated, so it must be assigned before the view is created; as a lateinit
     * property it throws on first use otherwise.
     */
    lateinit var sessionStore: TenantSettings
    private val binder: Binder = createBinder()

    private val richContentTopic: RichContentWebView by binder.c(R.id.richContentTopic)

    private val toolbar: Toolbar by binder.c(R.id.fullscreenToolbar)

    var sharedContentListener: FocusedModeAdapter.FocusedModeItemListener? = null

    var linkClickListener: LinkClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The store is created once and kept in StoreHolder, so later attaches reuse it.
        if(StoreHolder.store == null) {
            var serviceLocator = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(serviceLocator)
        }
        StoreHolder.store?.injectSpaceModule(this)
    }

    override fun onDestroyView() {
        AppLogger.info("FullScreenTopicFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("FullScreenTopicFragment", "onViewCreated")
        val serializable: Serializable? = arguments?.getSerializable(FULL_SCREEN_TOPIC_CONTENT)
        val sharedTopic = serializable as? SharedRichContentTopic
        // A missing argument, or one of another type, fails fast with a ClassCastException naming
        // both classes. The actual class is reported as null when the argument is absent.
        if (sharedTopic != null) {
            richContentTopic.configure(sessionStore.userName, sessionStore.phoneNumber, this)

            richContentTopic.loadContent(sharedTopic)

            richContentTopic.setDebugMode(sessionStore.isDebugLogsEnabled)

            richContentTopic.settings.apply {
                builtInZoomControls = true
                setSupportZoom(true)
            }
            toolbar.title = sharedTopic.topicTitle
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    parentFragmentManager.popBackStack()
                }
            })
        } else {
            val builder = TextHelper.newBuilderString("Expected value type ")
            TextHelper.appendClassName(SharedRichContentTopic::class.java, builder, ". Actual is ")
            throw ClassCastException(
                builder
                    .append(serializable?.javaClass?.canonicalName)
                    .toString()
            )
        }
    }

    override fun onTopicDoubleTap(sharedTopic: SharedRichContentTopic) {
    }

    /**
     * After this fragment is popped, mention clicks are passed on to onMessageEdit with the URL.
     */
    override fun onMentionClick(url: String) {
        parentFragmentManager.popBackStack()
        sharedContentListener?.onMessageEdit(url)
    }

    override fun onLinkClick(url : String) {
        parentFragmentManager.popBackStack()
        sharedContentListener?.onLinkClick(url)
    }

    override fun onImageClick(url: String) {
        parentFragmentManager.popBackStack()
        linkClickListener?.onLinkClick(url)
    }

    companion object {
        internal const val FULL_SCREEN_TOPIC_CONTENT = "sharedTopic"
    }
}
