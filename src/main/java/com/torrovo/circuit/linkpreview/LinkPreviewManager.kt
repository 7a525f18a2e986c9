/*
 * Fills a FrameLayout with a preview view for a shared link and routes clicks on such views.
 * showSharedPreview handles space links by swapping in a topic or space view. It fills that view
 * at once from the shared data, then again with the space, taken from spaceCache or fetched
 * through SpaceService in a coroutine on the main dispatcher. showInternetPreview swaps in a large
 * or small web preview view. handleClick sends internal links to the listener or a view intent,
 * and external links to the default browser, falling back to any matching app.
 */
package com.torrovo.circuit.linkpreview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.mirivio.protobuf.space.Spaces

import unnamed.AppLogger
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.DispatcherProvider
import unnamed.InternetLinkPreviewLargeView
import unnamed.InternetLinkPreviewSmallView
import unnamed.LinkClickListener
import unnamed.LinkPreviewClickListener
import unnamed.LinkPreviewProvider
import unnamed.SharedPreviewListener
import unnamed.SpaceLinkPreview
import unnamed.SpaceService
import unnamed.TopicPreviewView
import unnamed.awaitResultCall

/**
 * Serves as its own CoroutineScope, so coroutines started by showSharedPreview are children of its
 * private Job.
 */
class LinkPreviewManager(
        internal val linkPreviewContainer: FrameLayout,
        internal val context: Context,
        private val spaceSvc: SpaceService,
        private val avatarLoader: AvatarLoader,
        private val avatarFactory: AvatarFactory,
        coroutineDispatchers: DispatcherProvider
) : CoroutineScope {

    /**
     * Cache for fetched spaces, keyed by space id.
     */
    val spaceCache: MutableMap<String, Spaces.Space> = mutableMapOf()

    /**
     * Tells handleClick where a preview leads: ExternalLink goes to a browser, InternalLink to the
     * listener or a view intent, and Unsupported is only logged.
     */
    sealed class LinkPreviewType {
        class ExternalLink(val previewUrl: String) : LinkPreviewType()
        class InternalLink(val previewUrl: String) : LinkPreviewType()
        object Unsupported : LinkPreviewType()
    }

    /**
     * A fresh Job combined with the main dispatcher, so coroutine bodies can update views
     * directly.
     */
    private val coroutineScope = Job() + coroutineDispatchers.mainDispatcher
    override val coroutineContext: CoroutineContext get() = coroutineScope

    /**
     * Handles the click on the given [LinkPreviewProvider] depending on its [LinkPreviewType].
     * [LinkPreviewType.ExternalLink] is opened in the default browser (or any matching app),
     * [LinkPreviewType.InternalLink] is passed to [j] or, without a listener, viewed in a new task.
     */
    fun handleClick(linkPreview: LinkPreviewProvider, j: LinkClickListener?) {
        AppLogger.userAction(TAG, "Click on link preview")
        when (val linkPreviewType = linkPreview.getLinkPreviewType()) {
            is LinkPreviewType.InternalLink -> {
                // A supplied listener takes over internal links completely, and no intent is
                // started.
                if (j != null) {
                    j.onLinkClick(linkPreviewType.previewUrl)
                } else {
                    AppLogger.info(TAG, "Start new activity (new task) to view URI = '%s' out of %s", linkPreviewType.previewUrl, context.javaClass.simpleName)
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; any
                        // failure, including a missing handler, is logged and swallowed.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkPreviewType.previewUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.errorWithThrowable(TAG, e)
                    }
                }
            }
            is LinkPreviewType.ExternalLink -> {
                AppLogger.info(TAG, "Start browser to open URI = '%s' out of %s", linkPreviewType.previewUrl, context.javaClass.simpleName)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkPreviewType.previewUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                AppLogger.info(TAG, "getPackageNameDefaultBrowser ")
                // Finds the package that handles a bare http URI by default, in order to target
                // the default browser; when that resolves to null, setPackage(null) leaves the
                // intent unrestricted.
                @Suppress("PLUGIN_WARNING")
                val pkgName = context.packageManager.resolveActivity(
                        Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://")),
                        PackageManager.MATCH_DEFAULT_ONLY
                )?.activityInfo?.packageName


                intent.setPackage(pkgName)
                // If the chosen package cannot take this URI, the retry lets the system pick any
                // handler; a second ActivityNotFoundException is not caught and reaches the
                // caller.
                try {
                    context.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Startup with preferred package (if present) not possible. Do it with any selected package instead.
                    intent.setPackage(null)
                    context.startActivity(intent)
                }
            }
            // getLinkPreviewType may return null, which is handled like Unsupported.
            LinkPreviewType.Unsupported, null -> {
                AppLogger.warning(TAG, "Click on unsupported link preview type")
            }
        }
    }

    /**
     * Keeps the shared dependencies so that callers only supply the container when creating a
     * manager.
     */
    class Factory(
            private val context: Context,
            private val spaceSvc: SpaceService,
            private val avatarLoader: AvatarLoader,
            private val avatarFactory: AvatarFactory,
            private val coroutineDispatchers: DispatcherProvider
    ) {
        fun create(linkPreviewContainer: FrameLayout): LinkPreviewManager {
            return LinkPreviewManager(linkPreviewContainer, context, spaceSvc, avatarLoader, avatarFactory, coroutineDispatchers)
        }
    }

    fun showSharedPreview(circuitSharedPreview: CircuitSharedPreview, j: LinkClickListener?) {
        // Only SPACE containers are shown; a null or any other container type leaves the container
        // untouched.
        when (circuitSharedPreview.containerType) {
            ContainerType.SPACE -> {
                val linkPreviewSharedView: SharedPreviewListener
                val linkView: ConstraintLayout
                val containerId = circuitSharedPreview.containerId

                // Without a container id there is nothing to look up, so the method returns before
                // clearing the container.
                if (containerId == null) {
                    return
                }

                // Clearing first keeps a single preview view in the container at a time.
                linkPreviewContainer.removeAllViews()

                // Topic and reply links get the topic view; every other subtype, including null
                // and UNDEFINED, gets the space view.
                if (circuitSharedPreview.subType == SubType.TOPIC || circuitSharedPreview.subType == SubType.REPLY) {
                    val preview = TopicPreviewView(context, avatarFactory = avatarFactory, avatarLoader = avatarLoader)
                    linkPreviewSharedView = preview
                    linkView = preview
                    linkView.setOnClickListener(LinkPreviewClickListener(1, linkView, this, j))
                    linkPreviewContainer.addView(linkView)
                } else {
                    val preview = SpaceLinkPreview(context, avatarFactory = avatarFactory, avatarLoader = avatarLoader)
                    linkPreviewSharedView = preview
                    linkView = preview
                    linkView.setOnClickListener(LinkPreviewClickListener(0, linkView, this, j))
                    linkPreviewContainer.addView(linkView)
                }

                // share preview immediately
                linkPreviewSharedView.onPreviewShared(circuitSharedPreview, null)

                // On a cache hit, onPreviewShared runs a second time right away with the space; on
                // a miss, the space is fetched.
                val space = spaceCache[containerId]

                if (space == null) {
                    // Async load of the space
                    launch {
                        try {
                            // awaitResultCall suspends inside the main-dispatcher coroutine; on
                            // failure the error is logged and the first, space-less preview stays.
                            val fetchedSpace = spaceSvc.getSpace(containerId).awaitResultCall()
                            // The cache belongs to this manager only. Two calls for the same
                            // uncached id each start a fetch, and the later result overwrites the
                            // entry.
                            spaceCache[containerId] = fetchedSpace
                            linkPreviewSharedView.onPreviewShared(circuitSharedPreview, fetchedSpace)
                        } catch (e: Exception) {
                            AppLogger.errorWithThrowable(TAG, e)
                        }
                    }
                } else {
                    // use cache
                    linkPreviewSharedView.onPreviewShared(circuitSharedPreview, space)
                }
            }
            else -> {
                // not supported
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showInternetPreview(internetPreviewInternet: InternetSharedPreview, isLargePreview: Boolean, j: LinkClickListener?) {
        // Replaces whatever preview the container held, whether shared or web.
        linkPreviewContainer.removeAllViews()

        val linkEntryInternetView: ViewGroup
        if (isLargePreview) {
            val linkEntryInternetLargeView: InternetLinkPreviewLargeView = InternetLinkPreviewLargeView(linkPreviewContainer.context)
            linkEntryInternetView = linkEntryInternetLargeView
            // Each view is passed to handleClick as the LinkPreviewProvider whose type decides the
            // action.
            linkEntryInternetView.setOnClickListener { handleClick(linkEntryInternetLargeView, j) }
            linkEntryInternetLargeView.preview = internetPreviewInternet
        } else {
            val linkEntryInternetSmallView: InternetLinkPreviewSmallView = InternetLinkPreviewSmallView(linkPreviewContainer.context)
            linkEntryInternetView = linkEntryInternetSmallView
            linkEntryInternetView.setOnClickListener { handleClick(linkEntryInternetSmallView, j) }
            // The small view receives its data through setPreview, while the large view exposes a
            // preview property.
            linkEntryInternetSmallView.setPreview(internetPreviewInternet)
        }
        linkPreviewContainer.addView(linkEntryInternetView)
    }

    companion object {
        private const val TAG = "LinkPreviewManager"
    }
}
