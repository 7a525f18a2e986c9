/*
 * Answers whether each feature is on, and keeps a per-feature cache of values read from the
 * feature service, guarded by a lock on the cache. The enabled flag decides whether features
 * listed in FeatureChecker.Defaults.features can be queried or switched at all. Reads go through
 * fetchFeatureValue, which calls the service only on a cache miss. setFeatureEnabled writes to the
 * service and caches the result. Any FeatureStateChangedEvent, clearCache, or resetFeatures drops
 * cached values so the next read goes back to the service. The instance subscribes to the event
 * bus at construction; stop and start unsubscribe and resubscribe it.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.util.feature.Feature
import com.torrovo.circuit.util.version.Version
import java.util.EnumMap
import org.greenrobot.eventbus.Subscribe

/**
 * Service that can be used to determine if feature is enabled
 */
class FeatureManager(
        private val enabled: Boolean,
        private val circuitLabSvc: FeatureService,
        private val versionManager: VersionManager,
        private val eventBus: EventBus,
        featureGAMapping: Map<Feature, Version> = FeatureDefaults.featureVersions,
) : FeatureChecker {
    /**
     * Copied in init, so later changes to the caller's map have no effect.
     */
    private val featureGAMapping: Map<Feature, Version>
    /**
     * An EnumMap keyed by Feature; every access is synchronized on this map.
     */
    private val featureCache: MutableMap<Feature, Boolean>

    init {
        eventBus.register(this)
        this.featureGAMapping = featureGAMapping.toMap()
        featureCache = EnumMap(Feature::class.java)
    }

    override fun isEnabled(feature: Feature): Boolean {
        // Unsupported features are always reported as off.
        if (!isFeatureSupported(feature)) return false

        return when (feature) {
            Feature.TEASER_MESSAGES -> {
                // Enabled once the server API version reaches the GA version, or when switched on in the lab
                val (gaVersion, serverVersion) = featureGAMapping[feature] to versionManager.currentServerApiVersion
                // For example, with a GA version of 5.0 and a server version of 5.1, the result is
                // true without calling the service. If either version is null, the result falls
                // back to the cached or fetched value.
                return (gaVersion != null && serverVersion != null && serverVersion >= gaVersion) ||
                        fetchFeatureValue(feature)
            }

            else -> fetchFeatureValue(feature)
        }
    }

    override fun isFeatureSupported(feature: Feature): Boolean {
        // With enabled false, only features outside the defaults list are supported; with enabled
        // true, every feature is supported.
        return enabled || feature !in FeatureChecker.Defaults.features
    }

    override fun setFeatureEnabled(feature: Feature, value: Boolean): Boolean {
        if (!isFeatureSupported(feature)) return false

        synchronized(featureCache) {
            try {
                // Caches true only when the service result is true. A JsCallException leaves the
                // cache unchanged and returns false.
                featureCache[feature] = circuitLabSvc.setFeature(feature.toServiceFeature, value).result() == true
                return true
            } catch (e: JsCallException) {
            }

            return false
        }
    }

    override fun resetFeatures() {
        synchronized(featureCache) {
            // Unsubscribed during the reset, so feature-change events posted meanwhile are not
            // delivered to onFeatureChanged.
            eventBus.unregister(this)

            // Reset all features default state
            for (feature in Feature.values()) {
                // Only features outside the defaults list are reset: each loses its cached value
                // and is set to false in the service.
                if (feature !in FeatureChecker.Defaults.features) {
                    featureCache.remove(feature)

                    try {
                        // The outcome is not read, and a JsCallException for one feature does not
                        // stop the loop.
                        circuitLabSvc.setFeature(feature.toServiceFeature, false).execute()
                    } catch (e: JsCallException) {
                    }
                }
            }

            eventBus.register(this)
        }
    }

    /** Listens for feature changes again (the constructor already does). */
    override fun start() {
        // Guarded by isRegistered, because registering an already registered subscriber would
        // fail.
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun stop() {
        eventBus.unregister(this)
    }

    /**
     * Unsupported features return the caller's default, not false as isEnabled would.
     */
    override fun isEnabledOrDefault(feature: Feature, defaultValue: Boolean): Boolean =
        if (isFeatureSupported(feature)) isEnabled(feature) else defaultValue

    /** Whether the user switched [feature] on in the labs (only switchable features can be). */
    override fun isOverridden(feature: Feature): Boolean =
        isFeatureSupported(feature) && fetchFeatureValue(feature)

    override fun clearCache() {
        synchronized(featureCache) {
            featureCache.clear()
        }
    }

    /**
     * The first read of a feature calls the service, and later reads return the cached value until
     * the cache is cleared. For example, two isEnabled calls make only one service call.
     */
    private fun fetchFeatureValue(feature: Feature): Boolean {
        synchronized(featureCache) {
            // We fetch value only the first time and we cache it afterward
            return featureCache.getOrPut(feature) {
                circuitLabSvc.isFeatureEnabled(feature.toServiceFeature).result() == true
            }
        }
    }

    /**
     * The highest priority means this subscriber clears the cache before lower-priority
     * subscribers on the same thread mode handle the event and read features again.
     */
    @Subscribe(priority = Int.MAX_VALUE)
    fun onFeatureChanged(event: FeatureStateChangedEvent) {
        synchronized(featureCache) {
            featureCache.clear()
        }
    }
}
