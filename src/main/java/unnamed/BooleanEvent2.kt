package unnamed

/**
 * Carries a nullable Boolean with no extra accessor; read it through data.
 */
class BooleanEvent2(state: Boolean?) : UiResult.Data<Boolean?>(state)
