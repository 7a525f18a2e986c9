package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Appends [items] to the list the live data holds (an empty list when it holds none) and sets the
 * longer list, so observers see the change.
 */
fun <T> MutableLiveData<List<T>>.addItems(items: List<T>) {
    value = value.orEmpty() + items
}
