/*
 * UiResult.Data event carrying a nullable Boolean, with no accessor of its own.
 */
package unnamed

class ShowTelephonyConversationEvent(state: Boolean?) : UiResult.Data<Boolean?>(state)
