/*
 * Builds a Client from a ClientResponse and replaces each missing text field with an empty string,
 * so code that reads the client gets no nulls for name, avatar, phone or surname. A null response
 * still maps to null.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.ClientResponse;

public class ClientMapperImpl implements ClientMapper {

    @Override
    public Client clientResponseToClient(ClientResponse clientResponse) {
        if ( clientResponse == null ) {
            return null;
        }

        Client client = new Client();

        // Each of the four string fields follows the same pattern, for example a null phone
        // becomes "" while "123" is copied as is.
        if ( clientResponse.getName() != null ) {
            client.setName( clientResponse.getName() );
        }
        else {
            client.setName( "" );
        }
        if ( clientResponse.getMinAvatar() != null ) {
            client.setMinAvatar( clientResponse.getMinAvatar() );
        }
        else {
            client.setMinAvatar( "" );
        }
        if ( clientResponse.getPhone() != null ) {
            client.setPhone( clientResponse.getPhone() );
        }
        else {
            client.setPhone( "" );
        }
        if ( clientResponse.getSurname() != null ) {
            client.setSurname( clientResponse.getSurname() );
        }
        else {
            client.setSurname( "" );
        }
        // The id is copied without a default, so it has no null-to-empty rule.
        client.setId( clientResponse.getId() );

        return client;
    }
}
