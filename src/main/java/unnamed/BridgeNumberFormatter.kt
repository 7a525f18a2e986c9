/*
 * Appends a dial-in section to the caller's StringBuilder: a heading from the given string
 * resource, then one entry per bridge number. Each entry is labeled through ConversationUtils and
 * sorted with BridgeNumberComparator. It is written as the label, the language name and the
 * number, with its tel URI on the following line.
 */
package unnamed

import android.text.TextUtils
import android.util.Pair
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult
import java.util.Collections

/**
 * Conference number formatter
 */
class BridgeNumberFormatter(
  val myUserProfileRepository: UserSession,
  val sessionStore: TenantSettings
) {

  fun appendBridgeNumbers(
    sb: StringBuilder,
    resources: AppResources,
    title: Int,
    bridgeNumbers: List<GetJoinDetailsResult.BridgeNumber>
  ) {

    var dialInString = String.format("\n%s:\n", resources.getString(title))
    sb.append(dialInString)

    val displayNumbers = ArrayList<Pair<String, GetJoinDetailsResult.BridgeNumber>>()
    for (bridgeNumber in bridgeNumbers) {
      // Entries with an empty number are dropped before sorting, so they never produce a line; an
      // empty input list leaves only the heading.
      if (!TextUtils.isEmpty(bridgeNumber.bridgeNumber)) {
        val bridgeNumberLabel = ConversationUtils.getBridgeNumberLabel(resources, bridgeNumber)
        displayNumbers.add(Pair(bridgeNumberLabel, bridgeNumber))
      }
    }
    Collections.sort(displayNumbers, BridgeNumberComparator(null))

    for (pair in displayNumbers) {
      dialInString = String.format(
          "\n%1\$s (%2\$s): %3\$s\n ",
          pair.first,
          ConversationUtils.getBridgeNumberLanguageName(
              resources, pair.second
          ),
          pair.second.bridgeNumber
      )
      sb.append(dialInString)
      dialInString = String.format("%1\$s\n", pair.second.telUri)
      sb.append(dialInString)
    }
  }
}
