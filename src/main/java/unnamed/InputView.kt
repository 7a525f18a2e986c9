package unnamed

/**
 * The message composer as its presenter drives it: reset, error, text, attached files, emoticons.
 */
interface InputView {
    fun resetComposer()
    fun showError(s: String?)
    fun setInputText(text: String?)
    fun finish()
    fun removeAttachedFile(file: UploadItem?)
    fun hideEmoticonPanel()
    fun updateAttachedFile(file: UploadItem?)
    fun toggleEmoticonPanel()
}
