/*
 * Declares the contract for turning a client response into a Client.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.ClientResponse;

public interface ClientMapper {

    Client clientResponseToClient(ClientResponse clientResponse);
}
