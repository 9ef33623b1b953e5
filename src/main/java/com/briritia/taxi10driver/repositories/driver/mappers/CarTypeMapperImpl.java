/*
 * Converts a car type response into the CarType model; a null response yields null.
 */
package com.briritia.taxi10driver.repositories.driver.mappers;

import com.briritia.taxi10driver.api.responses.CarTypeResponse;
import com.briritia.taxi10driver.repositories.driver.models.CarType;

public class CarTypeMapperImpl implements CarTypeMapper {

    @Override
    public CarType carTypeResponseToCarType(CarTypeResponse carTypeResponse) {
        if ( carTypeResponse == null ) {
            return null;
        }

        CarType carType = new CarType();

        if ( carTypeResponse.getName() != null ) {
            carType.setName( carTypeResponse.getName() );
        }
        else {
            // A missing name becomes an empty string, so a mapped CarType never has a null name.
            carType.setName( "" );
        }
        carType.setId( carTypeResponse.getId() );

        return carType;
    }
}
