/*
 * Contract for turning API place responses into Place models, either one at a time or as a whole
 * list.
 */
package com.briritia.taxi10driver.repositories.place;

import com.briritia.taxi10driver.api.responses.PlaceResponse;
import com.briritia.taxi10driver.repositories.orders.models.place.Place;

import java.util.List;

public interface PlaceMapper {

    Place map(PlaceResponse response);

    List<Place> mapList(List<PlaceResponse> places);
}
