/*
 * Retrofit call listing Phone objects from call/phone/, run through execute or enqueue.
 */
package com.briritia.taxi10driver.api;

import com.briritia.taxi10driver.api.responses.Phone;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PhoneApi {

    @GET("call/phone/")
    Call<List<Phone>> getPhones();
}
