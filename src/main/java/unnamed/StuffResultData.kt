/*
 * Wraps a GetStuffResult as UiResult data and exposes it as stuff.
 */
package unnamed

import net.mirivio.protobuf.user.UserArea.Result.GetStuffResult

class StuffResultData(result: GetStuffResult): UiResult.Data<GetStuffResult>(result) {

    val stuff = data

}
