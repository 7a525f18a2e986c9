package unnamed

/**
 * Holds the sentinel value marking that no decision has been made yet.
 */
object DecisionSentinels {
    val noDecision: Any = Sentinel("NO_DECISION")
}
