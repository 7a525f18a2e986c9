package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for gather and pass statistics info to JS
 */
@Keep
public interface DeviceStatisticsHandler {
    /**
     * Gets {@link Statistics} instance to JS
     *
     * @return stats object
     */
    Statistics getStatistics();

    /**
     * Interface for converting Java statistics objects to JS
     */
    @Keep
    interface Statistics {
        /**
         * Gets current number of cores
         *
         * @return number of cores
         */
        long getNumberOfCores();

        /**
         * Gets current network type
         *
         * @return network type
         */
        String getNetworkType();

        /**
         * Gets current link speed
         *
         * @return link speed
         */
        long getLinkSpeed();

        /**
         * Gets virtual memory size
         *
         * @return memory size
         */
        double getVirtualMemory();

        /**
         * Gets used RAM on device
         *
         * @return used RAM
         */
        double getUsedRamDevice();

        /**
         * Gets available RAM on device
         *
         * @return available RAM
         */
        double getAvailableRamDevice();

        /**
         * Gets used RAM by the app
         *
         * @return used RAM
         */
        double getUsedRamApp();

        /**
         * Gets available RAM for the app
         *
         * @return available RAM
         */
        double getAvailableRamApp();

        /**
         * Gets CPU usage per each core
         *
         * @return array of core usage
         */
        double[] getUsagePerCore();
    }
}
