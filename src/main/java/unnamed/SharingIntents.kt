package unnamed

import android.content.Intent
import android.net.Uri
import com.torrovo.circuit.sharingdata.domain.SharingData

/**
 * The files that a SEND (one EXTRA_STREAM) or SEND_MULTIPLE (a list of them) intent of this action
 * shares, as file sharing data of [dataType]; invalid sharing data when it carries none.
 */
@Suppress("DEPRECATION")
fun String.createStreamSharingData(intent: Intent, dataType: SharingData.DataType): SharingData {
    val uris: List<Uri> = when (this) {
        Intent.ACTION_SEND -> listOfNotNull(intent.getParcelableExtra(Intent.EXTRA_STREAM))
        Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty().filterNotNull()
        else -> emptyList()
    }
    return if (uris.isEmpty()) SharingData.InvalidSharingData()
    else SharingData.FileSharingData(uris.map { it.toString() }, dataType)
}
