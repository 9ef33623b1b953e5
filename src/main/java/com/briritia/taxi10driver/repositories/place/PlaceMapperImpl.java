/*
 * Builds a new Place from a PlaceResponse by copying each field through one setter per getter.
 * mapList runs map over every element in order, so each output position matches its input
 * position.
 */
package com.briritia.taxi10driver.repositories.place;

import com.briritia.taxi10driver.api.responses.PlaceResponse;
import com.briritia.taxi10driver.repositories.orders.models.place.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceMapperImpl implements PlaceMapper {

    @Override
    public Place map(PlaceResponse placeResponse) {
        // A null response maps to null rather than to an empty Place.
        if ( placeResponse == null ) {
            return null;
        }

        Place place = new Place();

        place.setId( placeResponse.getId() );
        place.setFormattedAddress( placeResponse.getFormattedAddress() );
        place.setFullAddress( placeResponse.getFullAddress() );
        place.setShortAddress( placeResponse.getShortAddress() );
        place.setStreet( placeResponse.getStreet() );
        place.setHouse( placeResponse.getHouse() );
        place.setLat( placeResponse.getLat() );
        place.setLng( placeResponse.getLng() );
        place.setInsideMainCity( placeResponse.getInsideMainCity() );

        return place;
    }

    @Override
    public List<Place> mapList(List<PlaceResponse> response) {
        // A null list yields null, while an empty list yields a new empty ArrayList.
        if ( response == null ) {
            return null;
        }

        List<Place> list = new ArrayList<>();
        for ( PlaceResponse placeResponse : response ) {
            // A null element becomes a null entry, because map returns null for it, so the output
            // size always equals the input size.
            list.add( map( placeResponse ) );
        }

        return list;
    }
}
