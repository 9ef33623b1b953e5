/*
 * Contract for converting prediction responses from the API into PlacePrediction models, either
 * singly or for a whole list at once.
 */
package com.briritia.taxi10driver.repositories.place;

import com.briritia.taxi10driver.api.responses.PlacePredictionResponse;
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction;

import java.util.List;

public interface PlacePredictionMapper {

    PlacePrediction map(PlacePredictionResponse response);

    List<PlacePrediction> mapList(List<PlacePredictionResponse> responses);
}
