package unnamed

/**
 * EventBus event: the user's hunt-group agent state changed; true while the agent is ready.
 */
class AgentStateReadyEvent(isAgentReady: Boolean) : UiResult.Data<Boolean>(isAgentReady) {
    val isAgentReady: Boolean = data
}
