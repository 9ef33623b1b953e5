package com.briritia.taxi10driver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.TripFeaturesResponse;
import com.briritia.taxi10driver.repositories.driver.models.TripFeature;

public class TripFeaturesMapperImpl implements TripFeaturesMapper {

    @Override
    public TripFeature mapTripFeatureResponseToTripFeature(TripFeaturesResponse response) {
        if ( response == null ) {
            return null;
        }

        TripFeature tripFeature = new TripFeature();

        if ( response.getName() != null ) {
            tripFeature.setName( response.getName() );
        }
        else {
            // A missing name becomes an empty string; the id is copied as is.
            tripFeature.setName( "" );
        }
        tripFeature.setId( response.getId() );

        return tripFeature;
    }
}
