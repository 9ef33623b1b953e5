/*
 * Kinds of search-list entry; the adapter maps each one to a row type.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

enum class SearchPlaceType {
    PLACE, SELECT_ON_MAP, SKIP_TO_ADDRESS, FAVORITES, PLACE_LAST, PLACE_POPULAR
}
