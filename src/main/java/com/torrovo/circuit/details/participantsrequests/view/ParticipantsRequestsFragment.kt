/*
 * Shows the pending requests to join a space in a list, and lets the user load more of them or
 * decline one with a reason. In onAttach, the fragment injects its factories from a component that
 * is shared through StoreHolder. It then builds a fragment-scoped request view model, using the
 * space id held by an activity-scoped shared view model. In onViewCreated, it wires three LiveData
 * streams (the requests, the loading flag and the request info) to observers that receive this
 * fragment. Injection has to finish before any lazy property below is read, because they all
 * depend on the injected factories.
 */
package com.torrovo.circuit.details.participantsrequests.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarDrawableFactory
import unnamed.AvatarFactory
import unnamed.createBinder
import unnamed.DeclineSpaceAccessDialog
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ParticipantsLoadedObserver
import unnamed.ParticipantsLoadingObserver
import unnamed.ParticipantsRequestsDialogLauncher
import unnamed.ParticipantsRequestsViewModelFactory
import unnamed.ParticipantsRequestsVmFactory
import unnamed.PendingParticipantsAdapter
import com.torrovo.circuit.R
import unnamed.getCachedInstance
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder

class ParticipantsRequestsFragment : Fragment(R.layout.fragment_spaces_participants_requests),
  PendingParticipantsAdapter.ParticipantActionListener, DeclineSpaceAccessDialog.DeclineReasonListener {

  @Inject internal lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
  @Inject internal lateinit var participantsRequestsVMFactory: ParticipantsRequestsViewModelFactory.Callbacks
  @Inject internal lateinit var avatarFactory: AvatarFactory
  @Inject internal lateinit var directAvatarFactory: AvatarDrawableFactory

  private val binder = createBinder(this)
  private val toolbar: Toolbar by binder.c(R.id.toolbar)
  private val recycler: RecyclerView by binder.c(R.id.participantsRequestsRecycler)
  val progress: ProgressBar by binder.c(R.id.progress)
  val gradient: View by binder.c(R.id.gradient)

  /**
   * This throws IllegalArgumentException if the shared view model holds no space id, so that view
   * model must be set before the request view model is first created.
   */
  private val spaceId: String by lazy { spacesSharedVM.sharedSpaceItemsHolder.spaceId
    ?: throw IllegalArgumentException("The spacesSharedVM must be not null") }

  /**
   * The adapter is created on first access in onViewCreated, after injection. It gets this
   * fragment as its listener, plus both avatar factories and the request view model.
   */
  internal val adapter: PendingParticipantsAdapter by lazy {
    PendingParticipantsAdapter(this, avatarFactory, directAvatarFactory, participantsRequestsVM)
  }

  /**
   * This lambda runs only when the view model is first created, not on later reads. It casts the
   * injected Callbacks to ParticipantsRequestsVmFactory, which throws ClassCastException for any
   * other implementation.
   */
  private val participantsRequestsVM: ParticipantsRequestsViewModel by viewModels {
    val provider = participantsRequestsVMFactory as ParticipantsRequestsVmFactory
    ParticipantsRequestsViewModelFactory(spaceId, provider.dependencyProvider.get())
  }
  /**
   * The activity scope lets this instance be shared with other fragments of the same activity.
   */
  private val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The shared component is created once and reused for later injections.
    if (StoreHolder.store == null) {
      val dependencies = getCachedInstance(context, AppServiceLocator::class.java)
      StoreHolder.store = SpacesComponentImpl(dependencies)
    }
    StoreHolder.store?.injectParticipantsRequests(this)
  }

  override fun onDestroyView() {
    AppLogger.info(LOG_TAG, "onDestroyView")
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    AppLogger.info(LOG_TAG, "onViewCreated")
    super.onViewCreated(view, savedInstanceState)

    // Navigation clears the link preview flag on the shared view model instead of popping the back
    // stack.
    toolbar.setNavigationOnClickListener { spacesSharedVM.setLinkPreview(false) }
    recycler.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
    recycler.adapter = adapter

    // Binding to viewLifecycleOwner drops these observers in onDestroyView, so a recreated view
    // does not observe twice.
    participantsRequestsVM.participantsRequests.observe(viewLifecycleOwner, ParticipantsLoadedObserver(this))
    participantsRequestsVM.loading.observe(viewLifecycleOwner, ParticipantsLoadingObserver<Boolean>(this))
    participantsRequestsVM.requestInfo.observe(viewLifecycleOwner, ParticipantsRequestsDialogLauncher<ParticipantsRequestsViewModel.RequestInfo>(this))

    // On recreation the fragment-scoped view model may keep its data, so a fetch runs on the first
    // creation or when the view model holds no data and is not loading.
    if (savedInstanceState == null ||
      (participantsRequestsVM.participantsRequests.value == null && participantsRequestsVM.loading.value != true)) {
      participantsRequestsVM.updateParticipantsRequests()
    }
  }

  override fun onLoadMore() {
    // Setting loading first means that if the view is rebuilt mid-fetch, the check in
    // onViewCreated sees true and skips a second fetch.
    participantsRequestsVM.setLoading(true)
    participantsRequestsVM.updateParticipantsRequests()
  }

  override fun onDeclineConfirmed(userId: String, reason: String) {
    // The user id and reason come from the decline dialog and are passed on unchanged.
    participantsRequestsVM.onRequestDeclined(userId, reason)
  }

  interface ParticipantActionListener {
    fun onRequestAccepted(userId: String)
    fun onRequestDeclineClick(userId: String)
  }

  companion object {
    /**
     * Tags the lifecycle info logs written in onViewCreated and onDestroyView.
     */
    private const val LOG_TAG = "ParticipantsRequestsFragment"
  }

}
