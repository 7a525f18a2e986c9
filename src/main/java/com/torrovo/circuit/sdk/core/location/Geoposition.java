package com.torrovo.circuit.sdk.core.location;

import android.location.Location;

import androidx.annotation.Keep;

import unnamed.RemoteFieldName;

@Keep
public final class Geoposition {

    @Keep
    public static final class Coordinates {

        private static final float ACCURACY_THRESHOLD = 1000;

        @RemoteFieldName("latitude")
        private double mLatitude;
        @RemoteFieldName("longitude")
        private double mLongitude;
        @RemoteFieldName("altitude")
        private double mAltitude;
        @RemoteFieldName("accuracy")
        private float mAccuracy;
        @RemoteFieldName("altitudeAccuracy")
        private long mAltitudeAccuracy;
        @RemoteFieldName("heading")
        private double mHeading;
        @RemoteFieldName("speed")
        private double mSpeed;

        public Coordinates() {

        }

        /**
         * Fields whose has check fails keep their default 0. altitudeAccuracy and heading are
         * never set here, so they always stay 0.
         */
        public Coordinates(Location androidLocation) {
            mLatitude = androidLocation.getLatitude();
            mLongitude = androidLocation.getLongitude();

            if (androidLocation.hasAltitude()) {
                // metres
                mAltitude = androidLocation.getAltitude();
            }
            if (androidLocation.hasAccuracy()) {
                mAccuracy = ACCURACY_THRESHOLD;
            }
            if (androidLocation.hasSpeed()) {
                // metres per second
                mSpeed = androidLocation.getSpeed();
            }
        }
    }

    @RemoteFieldName("coords")
    private Coordinates mCoordinates;
    // Milliseconds from epoch
    @RemoteFieldName("timestamp")
    private long mTimestamp;

    /**
     * Leaves coordinates null and the timestamp at 0.
     */
    public Geoposition() {

    }

    /**
     * Expects a non-null Location; a null one throws NullPointerException inside Coordinates.
     */
    public Geoposition(Location androidLocation) {
        mCoordinates = new Coordinates(androidLocation);
        mTimestamp = androidLocation.getTime();
    }

}
