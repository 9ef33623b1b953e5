/*
 * Declares the contract for turning an address response into an Address.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.AddressResponse;

public interface AddressMapper {

    Address mapAddressResponseToAddress(AddressResponse addressResponse);
}
