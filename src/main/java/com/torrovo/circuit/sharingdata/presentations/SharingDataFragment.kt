/*
 * Shows the message conversations that incoming shared data can be sent to, and turns the share
 * intent passed in the arguments into a SharingData value for the presenter. onAttach gets the
 * presenter and avatar loader from the application component only when the host activity is a
 * SharingDataRouter, and every later lifecycle method assumes both are set. onActivityCreated
 * wires the RecyclerView, registers a paging factory, observes sharingItems to fill the adapter,
 * and then parses the intent. The presenter then drives the screen through the ConversationView
 * callbacks, and onStart and onStop attach and detach it.
 */
package com.torrovo.circuit.sharingdata.presentations

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.pagination.PagingException
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import com.torrovo.circuit.sharingdata.domain.SharingData
import kotterknife.Binder
import unnamed.AvatarLoader
import unnamed.BaseExtensionFragment
import unnamed.Consumer
import unnamed.SharingDataRouter
import unnamed.ConversationView
import unnamed.IntentExtras
import unnamed.MessageSelectorItem
import unnamed.PaginationTool
import unnamed.ParamFunction
import unnamed.SharingConversationAdapter
import unnamed.SharingSpacesPresenter
import unnamed.ViewRouterHolder
import unnamed.allPermissionsGranted
import unnamed.createStreamSharingData
import unnamed.isLargeScreen
import unnamed.requestStoragePermission
import unnamed.showErrorDialog
import unnamed.showToast
import unnamed.viewBinder
import unnamed.AppLogger

class SharingDataFragment : BaseExtensionFragment(), ConversationView {
    /**
     * Assigned only in onAttach when the host is a SharingDataRouter; any access without that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SharingSpacesPresenter
    private lateinit var avatarLoader: AvatarLoader
    private val binder: Binder = viewBinder()
    private val list: RecyclerView by binder.bindView(R.id.conversation_selector_list)
    private val emptyView: View by binder.bindView(R.id.conversation_selector_empty_list)

    /**
     * Inflated on first use with list as the layout parent but not attached to it, so it needs the
     * view and context to exist; refresh adds it as an adapter header and hideLoading removes it.
     */
    private val headerProgressView: ProgressBar by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.material_progress_bar,
            list,
            false
        ).findViewById<ProgressBar>(R.id.progress_wheel)
    }

    /**
     * Set as the adapter footer once in onActivityCreated; after that it is only shown and hidden
     * by changing its visibility.
     */
    private val footerProgressView: ProgressBar by lazy {
        LayoutInflater.from(context).inflate(
                R.layout.material_progress_bar,
                list,
                false
            ).findViewById<ProgressBar>(R.id.progress_wheel)
    }

    /**
     * Lazy so that avatarLoader, assigned in onAttach, is read only at first use; a tap on a row
     * goes to presenter.onItemSelected.
     */
    private val adapter: SharingConversationAdapter by lazy {
        SharingConversationAdapter(avatarLoader) {
            presenter.onItemSelected(it)
        }
    }

    companion object

    @SuppressLint("NewApi")
    override fun isShowingPreview(): Boolean = requireActivity().isLargeScreen()

    override fun onRefresh() {
        // A header is added on each refresh; hideLoading removes it only if it is still in the
        // headers.
        adapter.setHeader(headerProgressView)
    }

    override fun showLoading() {
        emptyView.visibility = View.GONE
        footerProgressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // The headers list is changed directly, so a full notifyDataSetChanged is needed for the
        // removal to show.
        val headers = adapter.headers
        if (headers.contains(headerProgressView)) {
            headers.remove(headerProgressView)
            adapter.notifyDataSetChanged()
        }
    }

    override fun dismiss() {
        footerProgressView.visibility = View.GONE
    }

    override fun refresh() {
        presenter.refresh()
    }

    @SuppressLint("NewApi")
    override fun clearSelection() {
        // Request code 1 matches the branch in onRequestPermissionsResult that calls
        // presenter.onPermissionsGranted.
        requestStoragePermission(1)
    }

    override fun setHeaderFactory(thumbnailCreator: ParamFunction<in Context, out View?>) {
        // The factory may return null, and then no header is set.
        thumbnailCreator(requireActivity())?.let { adapter.setHeader(it) }
    }

    override fun setAvatar(convId: String, avatar: Avatar) {
        val items = adapter.items
        // indexOfFirst returns -1 when no item has this convId, so the index >= 0 check skips
        // unknown conversations.
        val index = items.indexOfFirst { it.convId == convId }
        if (index >= 0 && index <= items.size) {
            // The item is changed in place and only its position is notified; change animations
            // are off, so the row redraws without a crossfade.
            items[index].avatar = avatar
            adapter.notifyItemChanged(index)
        }
    }

    override fun setMode(messageId: Int) {
        // Confirming the dialog finishes the host activity, so this error ends the whole share
        // flow.
        requireActivity().showErrorDialog(
            getString(R.string.res_UploadFileFailed),
            getString(messageId),
            Consumer<Any?> {
                activity?.finish()
            }
        )
    }

    override fun showMessage(messageId: Int, vararg args: Any) {
        // args fill the placeholders of the messageId string, for example a "%1$s" format with
        // args ("a.txt") gives the text with a.txt in it.
        requireActivity().showErrorDialog(
            getString(R.string.res_UploadFileFailed),
            getString(messageId, *args),
            Consumer<Any?> {
                activity?.finish()
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        adapter.setFooter(footerProgressView)
        // The presenter calls this with a producer when it starts paging; it needs the adapter set
        // just above, and without it a PagingException is thrown.
        presenter.setSelectionListener { producer ->
            AppLogger.debug("SharingDataFragment", "observePagingFun")
            val recyclerView = list
            if (recyclerView.adapter == null) {
                throw PagingException("null recyclerView adapter")
            }
            PaginationTool(recyclerView, producer, 25, 3)
        }

        // Observed with the view lifecycle, so updates stop once the view is destroyed; a null
        // list counts as empty.
        presenter.sharingItems.observe(viewLifecycleOwner) { newItems ->
            val items = newItems ?: emptyList()
            // Visibility is decided on the full list, before the MESSAGE filter below.
            if (items.isNotEmpty()) {
                list.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            } else {
                list.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
            // only message entries are shown in this list
            adapter.items.clear()
            // Items are kept only if their type is MESSAGE and they are MessageSelectorItem
            // instances.
            adapter.items.addAll(
                items.filter { it.type == SelectorItemType.MESSAGE }
                    .filterIsInstance<MessageSelectorItem>()
            )
            adapter.notifyDataSetChanged()
        }

        // Without the sharing-data extra the method returns here, and presenter.shareData is never
        // called.
        val intent = arguments?.getParcelable<Intent>(IntentExtras.EXTRA_SHARING_DATA) ?: return
        val sharingData = parseIntent(intent)
        presenter.shareData(sharingData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a SharingDataRouter, nothing is wired and presenter and avatarLoader
        // stay unset.
        activity?.let { activity ->
            if (activity is SharingDataRouter) {
                val applicationContext = context.applicationContext
                // The application must be a CircuitApplication; otherwise the ClassCastException
                // names the class actually found.
                val application = applicationContext as? CircuitApplication
                    ?: throw ClassCastException(
                        "Expected value type ${CircuitApplication::class.java.canonicalName}" +
                            ". Actual is ${applicationContext?.javaClass?.canonicalName}"
                    )
                val appComponent = application.appComponent

                // The child component is built with this view and the router activity, and it
                // supplies the presenter.
                val selectorComponent = appComponent.plus(
                    ViewRouterHolder(
                        this,
                        activity
                    )
                )

                presenter = selectorComponent.sharingSpacesPresenter()
                appComponent.getSchedulerProvider()
                avatarLoader = appComponent.avatarLoader()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sharing_data, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("SharingDataFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 1 is the storage request from clearSelection; other codes go to the superclass.
        when (requestCode) {
            // storage permission requested by clearSelection
            1 -> {
                if (permissions.allPermissionsGranted(grantResults)) {
                    presenter.onPermissionsGranted()
                } else {
                    val context = requireContext()
                    // When the request is denied, a toast explains the storage permission and the
                    // presenter is not called.
                    context.showToast(context.getString(R.string.res_PermissionsWriteExternalStorage))
                }
            }
            else -> super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // attach in onStart pairs with detach in onStop, so the presenter is connected only while
        // the fragment is started.
        presenter.attach()
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    /**
     * Without an action or MIME type, the result is InvalidSharingData; otherwise the type is
     * matched by substring against the TEXT, IMAGE, VIDEO, FILE and AUDIO patterns in that order,
     * and the first match wins.
     */
    private fun parseIntent(intent: Intent): SharingData {
        val action = intent.action
        val type = intent.type
        AppLogger.info("SharingData", "parseIntent: $action, $type")

        if (action != null && type != null) {
            return when {
                type.contains(SharingData.DataType.TEXT.mimePattern) -> {
                    // Fallback reads EXTRA_TEXT; when it is missing, the result is
                    // InvalidSharingData.
                    val createTextSharingDataFunc: (Intent) -> SharingData = { textIntent ->
                        textIntent.getStringExtra(Intent.EXTRA_TEXT)
                            ?.let { SharingData.TextSharingData(it) }
                            ?: SharingData.InvalidSharingData()
                    }
                    val clipData: ClipData? = intent.clipData
                    // The first clip item is preferred: its plain text first, then its HTML text,
                    // and only then the EXTRA_TEXT extra.
                    if (clipData != null && clipData.itemCount > 0) {
                        val text = clipData.getItemAt(0).text
                        val htmlText = clipData.getItemAt(0).htmlText
                        when {
                            text != null ->
                                SharingData.TextSharingData(text.toString())
                            // The HTML string is kept with its markup as the shared text.
                            htmlText != null ->
                                SharingData.TextSharingData(htmlText)
                            else ->
                                createTextSharingDataFunc(intent)
                        }
                    } else {
                        createTextSharingDataFunc(intent)
                    }
                }
                type.contains(SharingData.DataType.IMAGE.mimePattern) ->
                    action.createStreamSharingData(intent, SharingData.DataType.IMAGE)
                type.contains(SharingData.DataType.VIDEO.mimePattern) ->
                    action.createStreamSharingData(intent, SharingData.DataType.VIDEO)
                type.contains(SharingData.DataType.FILE.mimePattern) ->
                    action.createStreamSharingData(intent, SharingData.DataType.FILE)
                type.contains(SharingData.DataType.AUDIO.mimePattern) ->
                    action.createStreamSharingData(intent, SharingData.DataType.AUDIO)
                // A type with "*" that matched none of the patterns above is treated as FILE only
                // for ACTION_SEND_MULTIPLE; with any other action it becomes InvalidSharingData.
                type.contains("*") && action == Intent.ACTION_SEND_MULTIPLE ->
                    action.createStreamSharingData(intent, SharingData.DataType.FILE)
                else ->
                    SharingData.InvalidSharingData()
            }
        }
        return SharingData.InvalidSharingData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("SharingDataFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
