package unnamed

interface SettingsView {
    fun updateTitle(title: String?, isVisible: Boolean)

    fun setRecordingState(isRecording: Boolean, isPaused: Boolean)
    fun showJoinCode(joinCode: String?)
    fun showDialInNumber(phoneNumber: String?)
    fun showPin(pin: String?)
    fun showMessage(message: String?)
    fun setLoading(isLoading: Boolean)
    fun dismissDialog()
    /**
     * Unlike the other show methods, showUrl takes a non-null url.
     */
    fun showUrl(url: String)
    fun showState(state: PositionSelectionListener)
    fun showLink(link: String?)
    fun showNumber(number: String?)
    fun showAddress(address: String?)
}
