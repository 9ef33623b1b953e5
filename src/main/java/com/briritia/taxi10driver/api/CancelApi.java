/*
 * Retrofit endpoint fetching the cancellation reasons list as a plain Call, resolved against the
 * base URL.
 */
package com.briritia.taxi10driver.api;

import com.briritia.taxi10driver.api.responses.CancellationReason;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CancelApi {

    @GET("cancellationReason/")
    Call<List<CancellationReason>> getCancellationReasons();
}
