/*
 * Contract for fetching phones as a plain list, without reactive wrapping.
 */
package com.briritia.taxi10driver.repositories.phones

import com.briritia.taxi10driver.api.responses.Phone

interface PhonesApiRepository {

    fun getPhones() : List<Phone>

}
