/*
 * Copies an AddressResponse into a new Address field by field, and returns null when the input is
 * null. OrderMapperImpl uses it for both the pickup and drop-off addresses.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.AddressResponse;

public class AddressMapperImpl implements AddressMapper {

    @Override
    public Address mapAddressResponseToAddress(AddressResponse addressResponse) {
        if ( addressResponse == null ) {
            return null;
        }

        Address address = new Address();

        // All five values are copied unchanged with no null defaults, unlike ClientMapperImpl, so
        // a missing address text or coordinate reaches Address as it arrived.
        address.setAddress( addressResponse.getAddress() );
        address.setId( addressResponse.getId() );
        address.setLng( addressResponse.getLng() );
        address.setEntranceNum( addressResponse.getEntranceNum() );
        address.setLat( addressResponse.getLat() );

        return address;
    }
}
