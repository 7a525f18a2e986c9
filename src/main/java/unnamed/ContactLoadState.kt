package unnamed

/**
 * What the Exchange contact profile shows: the state of loading the contact, or the ways offered
 * to use one of its phone numbers.
 */
sealed class ContactLoadState {
    object LOADING : ContactLoadState()
    object SUCCESS : ContactLoadState()
    object ERROR : ContactLoadState()
}

/**
 * The choices for a phone number of the contact ([title]): copy it, call it through Circuit when
 * [canAddContact] (Circuit calling is available), call it through the phone.
 */
class PhoneNumberOptions(
    val title: String,
    val options: Array<String>,
    val canAddContact: Boolean
) : ContactLoadState()
