/*
 * On each non-null value, cast to SpaceUserInfo, gives it to the adapter and redraws the whole
 * list. It then sets the toolbar title to the space name; null is ignored.
 */
package unnamed

import com.torrovo.circuit.focusedmode.FocusedModeFragment

class FocusedModeSpaceDataConsumer(private val fragment: FocusedModeFragment) : Consumer<Any?> {
    override fun accept(val_currentSpaceWithUserInfoSummarised: Any?) {
        if (val_currentSpaceWithUserInfoSummarised != null) {
            val spaceData = val_currentSpaceWithUserInfoSummarised as SpaceUserInfo
            fragment.adapter.apply {
                spaceInfo = spaceData
                notifyDataSetChanged()
            }

            fragment.binding.focusedModeToolbar
                .setTitle(spaceData.spaceName)
        }
    }
}
