/*
 * Loads phones by executing the PhoneApi call synchronously on the caller's thread, storing the
 * last result.
 */
package com.briritia.taxi10driver.repositories.phones

import com.briritia.taxi10driver.api.PhoneApi
import com.briritia.taxi10driver.api.responses.Phone
import com.briritia.taxi10driver.dagger.components.Components

import javax.inject.Inject

class PhoneApiRepositoryImpl: PhonesApiRepository {

    @Inject
    lateinit var phoneApi: PhoneApi

    init {
        // Fills phoneApi at construction, before getPhones can run.
        Components.appComponent.inject(this)
    }

    private var phones: List<Phone> = listOf()

    override fun getPhones(): List<Phone> {
        phones = phoneApi.getPhones().execute().body()!!
        return phones
    }



}
