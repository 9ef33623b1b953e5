/*
 * Builds a PlacePrediction from a PlacePredictionResponse by copying its id, main, secondary and
 * query values. mapList applies map to each element in order and keeps positions aligned.
 */
package com.briritia.taxi10driver.repositories.place;

import com.briritia.taxi10driver.api.responses.PlacePredictionResponse;
import com.briritia.taxi10driver.repositories.orders.models.place.PlacePrediction;

import java.util.ArrayList;
import java.util.List;

public class PlacePredictionMapperImpl implements PlacePredictionMapper {

    @Override
    public PlacePrediction map(PlacePredictionResponse placePredictionResponse) {
        // A null response maps to null, not to an empty prediction.
        if ( placePredictionResponse == null ) {
            return null;
        }

        PlacePrediction placePrediction = new PlacePrediction();

        placePrediction.setId( placePredictionResponse.getId() );
        placePrediction.setMain( placePredictionResponse.getMain() );
        placePrediction.setSecondary( placePredictionResponse.getSecondary() );
        placePrediction.setQuery( placePredictionResponse.getQuery() );

        return placePrediction;
    }

    @Override
    public List<PlacePrediction> mapList(List<PlacePredictionResponse> response) {
        // A null list gives null, and an empty list gives a new empty list.
        if (response == null) {
            return null;
        }

        List<PlacePrediction> list = new ArrayList<>();
        for (PlacePredictionResponse placePredictionResponse : response) {
            // Null elements stay as null entries, so the result has exactly as many items as the
            // input.
            list.add(map(placePredictionResponse));
        }

        return list;
    }
}
