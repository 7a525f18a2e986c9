/*
 * Holds a geographic position in the JSON shape that Gson writes, using the names coords,
 * timestamp, latitude, longitude and the rest. It is built either from an Android Location or
 * empty. The outer object pairs one Coordinates instance with the fix time taken from the same
 * Location.
 */
package com.torrovo.circuit.sdk.core.location;

import android.location.Location;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Geoposition {

    @Keep
    public static final class Coordinates {

        private static final float ACCURACY_THRESHOLD = 1000;

        @SerializedName("latitude")
        private double mLatitude;
        @SerializedName("longitude")
        private double mLongitude;
        @SerializedName("altitude")
        private double mAltitude;
        @SerializedName("accuracy")
        private float mAccuracy;
        /**
         * The Location constructor never sets altitudeAccuracy or heading, so they stay 0 unless
         * deserialization fills them.
         */
        @SerializedName("altitudeAccuracy")
        private long mAltitudeAccuracy;
        @SerializedName("heading")
        private double mHeading;
        @SerializedName("speed")
        private double mSpeed;

        /**
         * Leaves every field at its default of 0, for building an instance that reflection-based
         * JSON reading fills in later.
         */
        public Coordinates() {

        }

        /**
         * Latitude and longitude are always copied. Altitude, accuracy and speed are copied only
         * when the Location reports them and otherwise stay 0, so a 0 in the JSON cannot be told
         * apart from a missing value.
         */
        public Coordinates(Location androidLocation) {
            mLatitude = androidLocation.getLatitude();
            mLongitude = androidLocation.getLongitude();

            if (androidLocation.hasAltitude()) {
                // metres
                mAltitude = androidLocation.getAltitude();
            }
            if (androidLocation.hasAccuracy()) {
                mAccuracy = androidLocation.getAccuracy();
            }
            if (androidLocation.hasSpeed()) {
                // metres per second
                mSpeed = androidLocation.getSpeed();
            }
        }
    }

    @SerializedName("coords")
    private Coordinates mCoordinates;
    // Milliseconds from epoch
    @SerializedName("timestamp")
    private long mTimestamp;

    public Geoposition() {

    }

    public Geoposition(Location androidLocation) {
        mCoordinates = new Coordinates(androidLocation);
        mTimestamp = androidLocation.getTime();
    }

}
