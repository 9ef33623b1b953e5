/*
 * Five plain constants naming kinds of place, with no fields or behaviour.
 */
package com.briritia.taxi10driver.repositories.orders.models.place;

public enum PlaceType {

    PLACE,

    GEO,

    QUERY,

    LAST,

    POPULAR
}
