/*
 * Turns a GetStuffResult into StuffResultData through a singleton ParamFunction, so the object can
 * be passed wherever such a ParamFunction is expected.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.UserArea.Result.GetStuffResult
import unnamed.ParamFunction
import unnamed.StuffResultData

object RegistrationStuffEventFactory : ParamFunction<GetStuffResult, StuffResultData> {
    override operator fun invoke(p1: GetStuffResult): StuffResultData {
        return StuffResultData(p1)
    }
}
