/*
 * Holds one order as Gson reads it from JSON: pickup and drop-off addresses, driver, client,
 * prices, payment, trip features and timing, each exposed through a getter. Only five fields have
 * setters, so after parsing a caller can replace the area distance, outside-area date, new-user
 * flag, client and payment while the rest stays as parsed.
 */
package com.briritia.taxi10driver.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {

    @SerializedName("areaDistanceInMeters")
    private Integer areaDistanceInMeters;

    @SerializedName("outsideAreaAvailableDate")
    private Long outsideAreaAvailableDate;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("from")
    @Expose
    private AddressResponse from;

    @SerializedName("to")
    @Expose
    private AddressResponse to;

    @SerializedName("driver")
    @Expose
    private DriverProfileResponse driver;

    @SerializedName("client")
    @Expose
    private ClientResponse client;

    @SerializedName("expectedPrice")
    @Expose
    private MoneyResponse expectedPrice;

    @SerializedName("expectedPriceWithoutCampaign")
    @Expose
    private MoneyResponse expectedPriceWithoutCampaign;

    @SerializedName("payment")
    private OrderPaymentResponse payment;

    /**
     * Stays null, not an empty list, when the JSON has no tripFeatureIds key, so callers of
     * getTripFeatureIds must check for null.
     */
    @SerializedName("tripFeatureIds")
    @Expose
    private List<Integer> tripFeatureIds = null;

    /**
     * A primitive, so a missing or null key leaves it false rather than null; newUser behaves the
     * same way.
     */
    @SerializedName("createdByClientApp")
    @Expose
    private boolean createdByClientApp;

    /**
     * A boxed Long, so getDate returns null when the key is absent, and unboxing that into a long
     * throws NullPointerException.
     */
    @SerializedName("date")
    @Expose
    private Long date;

    @SerializedName("newUser")
    @Expose
    private boolean newUser;

    private long futureDate;
    private String status;

    public Integer getAreaDistanceInMeters() {
        return areaDistanceInMeters;
    }

    public Integer getId() {
        return id;
    }

    public String getOrderStatus() { return status; }

    public Long getDate() {
        return date;
    }

    public long getFutureDate() { return futureDate; }

    public AddressResponse getFrom() {
        return from;
    }

    public AddressResponse getTo() {
        return to;
    }

    public DriverProfileResponse getDriver() {
        return driver;
    }

    /**
     * Returns the client field, which setClientResponse also writes.
     */
    public ClientResponse getClientResponse() {
        return client;
    }

    public Long getOutsideAreaAvailableDate() {
        return outsideAreaAvailableDate;
    }

    public OrderPaymentResponse getPayment() {
        return payment;
    }

    public MoneyResponse getExpectedPrice() {
        return expectedPrice;
    }

    public MoneyResponse getExpectedPriceWithoutCampaign() {
        return expectedPriceWithoutCampaign;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getDescription() {
        return description;
    }

    public List<Integer> getTripFeatureIds() {
        return tripFeatureIds;
    }

    public boolean isCreatedByClientApp() {
        return createdByClientApp;
    }

    public void setAreaDistanceInMeters(Integer areaDistanceInMeters) {
        this.areaDistanceInMeters = areaDistanceInMeters;
    }

    public void setOutsideAreaAvailableDate(Long outsideAreaAvailableDate) {
        this.outsideAreaAvailableDate = outsideAreaAvailableDate;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setClientResponse(ClientResponse client) {
        this.client = client;
    }

    public void setPayment(OrderPaymentResponse payment) {
        this.payment = payment;
    }
}
