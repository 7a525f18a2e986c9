package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrovo.circuit.databinding.FragmentUserProfileBinding
import net.mirivio.protobuf.user.User

/**
 * Base of the two profile screens (the own profile and another user's): inflates the profile
 * layout, hands its header views to the [syncHelper] (ProfileBaseInfoManager, set by the subclass
 * in onAttach) and fills them from a user in [bindUser].
 */
abstract class BaseFragment : Fragment() {

    lateinit var syncHelper: ProfileBaseInfoManager

    private var _binding: FragmentUserProfileBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FragmentUserProfileBinding
        get() = requireNotNull(_binding) { "The profile view is not created" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserProfileBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userContactInformation.layoutManager = LinearLayoutManager(view.context)
        syncHelper.bindViews(binding.avatar, binding.jobTitle, binding.statusText, binding.location, binding.presence)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows the user's avatar, job, status, presence and location in the header. */
    open fun bindUser(newUserData: User, defaultAvatarSize: Float) {
        syncHelper.updateLocalUserInfo(newUserData, defaultAvatarSize)
    }

    /** Lays the profile out again after its contents changed. */
    fun refreshViews() {
        _binding?.root?.requestLayout()
    }
}
