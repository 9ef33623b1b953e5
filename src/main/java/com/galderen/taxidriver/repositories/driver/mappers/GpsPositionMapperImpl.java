/*
 * Turns an API GpsPosition into a directions Location, copying each coordinate only when it is
 * present. MapStruct's Mappers.getMapper finds this class by its Impl name in the interface's
 * package, which is how TaxiPositionMapperImpl obtains it.
 */
package com.galderen.taxidriver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.GpsPosition;
import com.briritia.taxi10driver.directions.models.Location;

public class GpsPositionMapperImpl implements GpsPositionMapper {

    /**
     * Null input gives null. A missing coordinate leaves the Location's default 0.0.
     */
    @Override
    public Location mapGpsPositioeToLocation(GpsPosition response) {
        if ( response == null ) {
            return null;
        }

        Location location = new Location();

        if ( response.getLat() != null ) {
            location.setLatitude( response.getLat() );
        }
        if ( response.getLng() != null ) {
            location.setLongitude( response.getLng() );
        }

        return location;
    }
}
