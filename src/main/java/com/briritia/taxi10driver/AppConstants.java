/*
 * Holds app-wide constants plus three mutable static fields that any code in the process can read
 * and overwrite; the two booleans start false and the time starts at zero.
 */
package com.briritia.taxi10driver;

import com.briritia.taxi10driver.models.trip_feature.ImageTripFeature;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

    /**
     * Fixed coordinate in degrees, latitude then longitude, held as a Google Maps LatLng.
     */
    public static final LatLng MINSK_POSITION = new LatLng(53.9045398, 27.5615244);
    public static boolean isDrawerActivityInFocus = false;
    public static boolean isAcceptOrderActivityInFocus = false;
    public static long lastRequestNotificationsTime = 0;

    public static final int APP_VERS_CODE = 166;
    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException. Ids run 1 to 8 then 10 to 12, so a lookup by id cannot use id
     * minus one as the index; ids 6 and 8 share one drawable.
     */
    public static final List<ImageTripFeature> TRIP_FEATURES = Arrays.asList(
            new ImageTripFeature(1, R.string.card_trip_feature, R.drawable.ic_card_trip_feature),
            new ImageTripFeature(2, R.string.check_trip_feature, R.drawable.ic_check_trip_feature),
            new ImageTripFeature(3, R.string.smoking_car_trip_feature, R.drawable.ic_smoke),
            new ImageTripFeature(4, R.string.baby_chair_trip_feature, R.drawable.ic_baby_chair_trip_feature),
            new ImageTripFeature(5, R.string.minivan_trip_feature, R.drawable.ic_minivan_trip_feature),
            new ImageTripFeature(6, R.string.comfort_car_trip_feature, R.drawable.ic_comfort_car_trip_feature),
            new ImageTripFeature(7, R.string.universal_car_trip_feature, R.drawable.ic_universal_trip_feature),
            new ImageTripFeature(8, R.string.premium_car_trip_feature, R.drawable.ic_comfort_car_trip_feature),
            new ImageTripFeature(10, R.string.drink_car_trip_feature, R.drawable.ic_drink),
            new ImageTripFeature(11, R.string.delivery_trip_feature, R.drawable.ic_delivery),
            new ImageTripFeature(12, R.string.ambulance_trip_feature, R.drawable.ic_ambulance)
    );
}
