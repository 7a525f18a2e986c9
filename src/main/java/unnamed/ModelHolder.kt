package unnamed

import com.torrovo.circuit.core.eventbusevents.GetNCADataResult

/**
 * Successful UI result whose GetNCADataResult is also exposed as model.
 */
class ModelHolder(val model: GetNCADataResult?) : UiResult.Data<GetNCADataResult?>(model)
