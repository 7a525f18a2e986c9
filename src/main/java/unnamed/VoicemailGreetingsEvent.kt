/*
 * Carries the custom voicemail greeting configs, keyed by string, as UiResult data that is also
 * exposed as greetings.
 */
package unnamed

import com.torrovo.circuit.sdk.services.v2.BasicVoicemailCustomGreetingConfig

class VoicemailGreetingsEvent(
    greetings: Map<String, BasicVoicemailCustomGreetingConfig>
) : UiResult.Data<Map<String, BasicVoicemailCustomGreetingConfig>>(greetings) {

    val greetings: Map<String, BasicVoicemailCustomGreetingConfig> = data
}
