/*
 * Converts between a feature id and the matching entry in AppConstants.TRIP_FEATURES, in both
 * directions.
 */
package com.briritia.taxi10driver.models.trip_feature;

import com.briritia.taxi10driver.AppConstants;

public class ImageTripFeatureMapper {

    /**
     * Scans the list in order and returns the first element whose id matches, or null when none
     * does.
     */
    public ImageTripFeature createFromId(long id) {
        for (ImageTripFeature feature : AppConstants.TRIP_FEATURES) {
            if (feature.getId() == id) return feature;
        }
        return null;
    }

    /**
     * Boxes the long id; a null feature throws NullPointerException.
     */
    public Long getTripFeatureId(ImageTripFeature feature) {
        return feature.getId();
    }
}
