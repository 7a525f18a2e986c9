/*
 * Press listener for the user search adapter that hides the keyboard of the given conversation
 * creation fragment on every press.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

 class CreationFragmentCallbacks( val mFragment: ConversationCreationFragment):UserSearchViewAdapter.OnPressListener{
     override  fun onPress() {
        ConversationCreationFragment.hideKeyboard(mFragment)
    }
 }
