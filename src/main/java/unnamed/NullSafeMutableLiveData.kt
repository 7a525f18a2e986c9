/*
 * A SingleLiveEvent of nullable values, with the null-safety lint check suppressed.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("NullSafeMutableLiveData")
class NullSafeMutableLiveData : SingleLiveEvent<Any?>()
