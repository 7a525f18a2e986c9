package unnamed

import android.util.Pair
import java.text.Collator
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber

/*
 * Labels of a conference's dial-in (bridge) numbers: the country from the string resource that the
 * server names (resName), else the name it sends, and the language from languageResourceName.
 */

fun getBridgeNumberLabel(resources: AppResources, bridgeNumber: BridgeNumber): String =
    resources.getString(bridgeNumber.resName.orEmpty(), bridgeNumber.name ?: bridgeNumber.country.orEmpty())

@JvmName("bridgeNumberLabel")
fun AppResources.getBridgeNumberLabel(bridgeNumber: BridgeNumber): String = getBridgeNumberLabel(this, bridgeNumber)

fun getBridgeNumberLanguageName(resources: AppResources, bridgeNumber: BridgeNumber): String =
    resources.getString(bridgeNumber.languageResourceName.orEmpty(), bridgeNumber.locale?.toString().orEmpty())

/**
 * Orders labelled bridge numbers: the most used first, then by label (with the collator when one
 * is given), then by number.
 */
class BridgeNumberComparator(private val collator: Collator?) : Comparator<Pair<String, BridgeNumber>> {
    override fun compare(a: Pair<String, BridgeNumber>, b: Pair<String, BridgeNumber>): Int {
        val mostUsed = b.second.isMostUsed.compareTo(a.second.isMostUsed)
        if (mostUsed != 0) return mostUsed
        val byLabel = collator?.compare(a.first, b.first) ?: a.first.compareTo(b.first)
        return if (byLabel != 0) byLabel else a.second.bridgeNumber.orEmpty().compareTo(b.second.bridgeNumber.orEmpty())
    }
}
