/*
 * Supplies a native dial's display name, possibly null, and an Observable of its avatar.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.common.data.NativeDial
import rx.Observable

interface DialAvatarProvider {

    fun getDisplayName2(dial: NativeDial): String?

    fun getAvatar(dial: NativeDial): Observable<Avatar>
}
