package unnamed

/**
 * Represents a [UiResult.Pair2] with both data elements having [String] type.
 */
class StringPairEntry(entry: String, recipients: String)
    : UiResult.Pair2<String, String>(data1 = entry, data2 = recipients) {

    /**
     * Both values are read once at construction, from data1 and data2.
     */
    val firstValue: String = data1
    val secondValue: String = data2
}
