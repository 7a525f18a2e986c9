/*
 * Gate whose open state is the result of requestPermissionForResult for READ_PHONE_STATE on the
 * fragment, using request code 0.
 */
package unnamed

import android.Manifest
import com.torrovo.circuit.ncm.call.presentation.CurtainCallFragment

class PhonePermissionCheck(
  private val fragment: CurtainCallFragment,
  permission: String
) : CurtainCallFragment.Gate {

  override fun isOpen(): Boolean {
    return requestPermissionForResult(
      fragment,
      arrayOf(Manifest.permission.READ_PHONE_STATE),
      0,
      StringResources.res_PermissionsRecordAudio
    )
  }
}
