/*
 * Loads non-null label data into the profile's label view, redraws it, and installs a click
 * listener for those labels.
 */
package unnamed

import com.torrovo.circuit.ncm.userprofile.view.LabelClickListener
import com.torrovo.circuit.ncm.userprofile.view.UserProfileFragment

class UserProfileLabelsObserver<T>(private val fragment: UserProfileFragment) : DataObserver<T> {
    override fun onDataChanged(t: T) {
        if (t != null) {
            val labelsData = t as LabelsData
            val labels = labelsData.labels
            val convId = labelsData.convId

            fragment.binding.labelView.apply {
                setData(labels)
                invalidate()
                // The listener is rebuilt on every update, so clicks see the latest labels and
                // conversation id.
                setOnLabelClickListener(LabelClickListener(fragment, labels, convId))
            }
        }
    }
}
