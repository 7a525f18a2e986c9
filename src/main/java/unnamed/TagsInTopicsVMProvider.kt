package unnamed

import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM

class TagsInTopicsVMProvider(
    private val topicId: String,
    private val tags: List<String>,
    private val enabled: Boolean,
    private val factory: TagsInTopicsVM.Factory
) : lk.d() {
    
    interface TagsInTopicsVMFactory {
        fun createViewModel(topicId: String, tags: List<String>, enabled: Boolean):
            TagsInTopicsVMProvider
    }
    
    /**
     * Only TagsInTopicsVM is built from the stored arguments; other classes go to the superclass.
     * The cast holds because the class was checked first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : jk> a(modelClass: Class<T>): T {
        return if (modelClass == TagsInTopicsVM::class.java)
            factory.create(topicId, tags, enabled) as T
        else
            super.a(modelClass)
    }
}
