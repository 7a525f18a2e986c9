/*
 * Callback reporting a feature's name and its new enabled state.
 */
package unnamed

interface FeatureListener {

    fun onFeatureToggled(featureName: String, enabled: Boolean)
}
