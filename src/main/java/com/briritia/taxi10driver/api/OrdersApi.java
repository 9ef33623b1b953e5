/*
 * Retrofit description of the order endpoints; each relative path resolves against the Retrofit
 * base URL and {orderId} is replaced by the long argument. Single and Completable returns need an
 * RxJava 2 call adapter and send nothing until subscribed, while the Call methods run through
 * execute or enqueue.
 */
package com.briritia.taxi10driver.api;

import com.briritia.taxi10driver.api.responses.OrderResponse;
import com.briritia.taxi10driver.api.responses.StandingStatusResponse;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.api.responses.TripInfo;
import com.briritia.taxi10driver.api.responses.taximeter.Tariff;
import com.briritia.taxi10driver.api.responses.taximeter.TariffResponse;
import com.briritia.taxi10driver.repositories.database.PointGps;
import com.briritia.taxi10driver.repositories.orders.models.PaymentResolution;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrdersApi {

    @GET("order/idle_orders")
    Single<List<OrderResponse>> getCurrentOrders();

    @GET("order/orders_on_order")
    Single<List<OrderResponse>> getOrdersOnOrders();

    @GET("order/broadcast_orders")
    Single<List<OrderResponse>> getBroadcastOrders();

    /**
     * A null customArrivalTimeSeconds leaves the query parameter out of the URL, since Retrofit
     * skips null query values.
     */
    @POST("order/{orderId}/confirm_order")
    Completable confirmOrder(@Path("orderId") long orderId,
                             @Query("customArrivalTimeSeconds") Long customArrivalTimeSeconds);


    /**
     * Same null rule for both boxed queries: a null orderOnOrder omits it, while false sends
     * orderOnOrder=false.
     */
    @POST("order/{orderId}/accept_order")
    Completable acceptOrder(@Path("orderId")long orderId,
                            @Query("customArrivalTimeSeconds") Long customArrivalTimeSeconds,
                            @Query("orderOnOrder") Boolean orderOnOrder);

    @POST("order/{orderId}/decline")
    Completable declineOrder(@Path("orderId")long orderId);

    /**
     * The primitive reasonId is always sent; for example, orderId 5 and reason 3 give
     * order/5/cancel?reasonId=3.
     */
    @POST("order/{orderId}/cancel")
    Completable cancelOrder(@Path("orderId")long orderId,
                            @Query("reasonId") long cancelReasonId);

    @POST("order/{orderId}/arrived_to_order")
    Completable arrivedOrder(@Path("orderId")long orderId);

    @GET("order/{orderId}/trip/info")
    Single<TripInfo> getTripInfo(@Path("orderId")long orderId);

    @POST("order/{orderId}/start")
    Completable startOrder(@Path("orderId")long orderId);

    /**
     * paymentResolution becomes a query string through Retrofit's string converter, which by
     * default uses toString.
     */
    @POST("order/{orderId}/end")
    Single<TaximeterResponse> endOrder(@Path("orderId")long orderId,
                                       @Query("paymentResolution") PaymentResolution
                                               paymentResolution);

    @GET("order/{orderId}/taximeter/stand")
    Single<StandingStatusResponse> getDriverStandStatus(@Path("orderId")long orderId);

    /**
     * standing is a primitive, so it is always sent as true or false.
     */
    @PUT("order/{orderId}/taximeter/stand")
    Single<StandingStatusResponse> changeDriverStandStatus(@Path("orderId")long orderId,
                                                           @Query("standing")boolean isStanding);

    @GET("order/{orderId}/taximeter/tariff")
    Single<TariffResponse> getTariff(@Path("orderId")long orderId);

    /**
     * The tariff query is turned into a string the same way as paymentResolution.
     */
    @PUT("order/{orderId}/taximeter/tariff")
    Single<TariffResponse> changeTariff(@Path("orderId")long orderId,
                                        @Query("tariff") Tariff
                                                taximeterTariff);

    @GET("order/{orderId}/check/driver")
    Call<TaximeterResponse> getCheck(@Path("orderId") long orderId);

    /**
     * The points list is serialized as the request body by the configured converter; the caller
     * must close the raw ResponseBody it gets back.
     */
    @POST("order/{orderId}/points")
    Call<ResponseBody> sendGpsPoints(@Path("orderId")long orderId,@Body List<PointGps> points);
}
