/*
 * Supplies TagsInTopicsVM instances to ViewModelProvider with a fixed topic id, tag list and
 * enabled flag. Requests for TagsInTopicsVM go through the injected factory. Any other class falls
 * back to NewInstanceFactory, which builds it with its no-argument constructor.
 */
package unnamed

import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TagsInTopicsVMProvider(
    private val topicId: String,
    private val tags: List<String>,
    private val enabled: Boolean,
    private val factory: TagsInTopicsVM.Factory
) : ViewModelProvider.NewInstanceFactory() {
    
    interface TagsInTopicsVMFactory {
        fun createViewModel(topicId: String, tags: List<String>, enabled: Boolean):
            TagsInTopicsVMProvider
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is handled here, so a subclass of TagsInTopicsVM takes the
        // default path.
        return if (modelClass == TagsInTopicsVM::class.java)
            factory.create(topicId, tags, enabled) as T
        else
            super.create(modelClass)
    }
}
