/*
 * Holds one order as the driver side sees it, filled in by OrderMapperImpl from a server
 * OrderResponse and then updated through its setters, for example with distance and status. The
 * order's identity is its orderId alone: equals and hashCode ignore every other field, so two
 * copies of the same order with different status or prices count as the same element in sets, maps
 * and list lookups. The class is Serializable, but requestOrderPosition is transient and is left
 * out of Java serialization.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.MoneyResponse;
import com.briritia.taxi10driver.business.order.OrderStatus;
import com.briritia.taxi10driver.models.trip_feature.ImageTripFeature;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.briritia.taxi10driver.AppConstsKt.MILLIS_PER_SEC;

public class Order implements Serializable {

    private long orderId;
    private Date time;
    /**
     * The three distance values start at -1 rather than 0, so readers can tell "not yet known"
     * apart from a real zero distance or time.
     */
    private long distanceTime = -1;
    private long distanceMeters = -1;
    private long distanceRequestTime = -1;
    /**
     * Because of transient, an Order rebuilt through Java serialization has null here until
     * setRequestOrderPosition is called again.
     */
    private transient LatLng requestOrderPosition;
    private Address from;
    private Address to;
    private String description;
    private Client client;
    /**
     * A value of 0 means the order is not scheduled (see isFutureDate). Any other value is a time
     * in seconds, which getFutureDateString scales by MILLIS_PER_SEC.
     */
    private long futureDate;
    // Тут прилетает сумма
    private MoneyResponse expectedPrice;
    private MoneyResponse expectedPriceWithoutCampaign;
    private Payment payment;
    /**
     * A new Order starts as IDLE, and OrderMapperImpl keeps this default when the response carries
     * no status.
     */
    private OrderStatus status = OrderStatus.IDLE;
    private boolean createdByClientApp;
    private boolean newUser;
    /**
     * Boxed types are used here so that null can mean the response did not supply the value.
     */
    private Integer areaDistanceInMeters;
    private Long outsideAreaAvailableDate;
    /**
     * The list starts empty rather than null, and OrderMapperImpl only replaces it when the
     * response has a feature id list.
     */
    private List<ImageTripFeature> tripFeatures = new ArrayList<>();

    /**
     * The method converts futureDate from seconds to milliseconds and subtracts the default zone's
     * offset at that instant. SimpleDateFormat then formats in the same default zone and adds the
     * offset back. The shown clock time therefore equals futureDate's UTC time of day: with an
     * offset of +3 h and a UTC time of 12:00, the Date is 09:00 UTC and prints as "12:00". Near a
     * DST change the two offsets can differ.
     */
    public String getFutureDateString() {
        long milli = futureDate * MILLIS_PER_SEC;
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date(milli - tz.getOffset(milli));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Returns null for a missing pickup address instead of throwing, so map code can check the
     * result for null.
     */
    public LatLng getFromLatLng(){
        if (from == null) return null;
        return from.getLatLng();
    }

    public LatLng getToLatLng(){
        if (to == null) return null;
        return to.getLatLng();
    }

    /**
     * Equality compares only orderId, and getClass() is used so that a subclass instance never
     * equals an Order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Order order = (Order) o;

        return orderId == order.orderId;

    }

    @Override
    public String toString() {
        return "Order{" +
                "orderId=" + orderId +
                ", time=" + time +
                ", distanceTime=" + distanceTime +
                ", distanceMeters=" + distanceMeters +
                ", distanceRequestTime=" + distanceRequestTime +
                ", requestOrderPosition=" + requestOrderPosition +
                ", from=" + from +
                ", to=" + to +
                ", description='" + description + '\'' +
                ", client=" + client +
                ", futureDate=" + futureDate +
                ", expectedPrice=" + expectedPrice +
                ", expectedPriceWithoutCampaign=" + expectedPriceWithoutCampaign +
                ", payment=" + payment +
                ", status=" + status +
                ", createdByClientApp=" + createdByClientApp +
                ", newUser=" + newUser +
                ", areaDistanceInMeters=" + areaDistanceInMeters +
                ", outsideAreaAvailableDate=" + outsideAreaAvailableDate +
                ", tripFeatures=" + tripFeatures +
                '}';
    }

    public Integer getAreaDistanceInMeters() {
        return areaDistanceInMeters;
    }

    public Client getClient() {
        return client;
    }

    public String getDescription() {
        return description;
    }

    public long getDistanceMeters() {
        return distanceMeters;
    }

    public long getDistanceRequestTime() {
        return distanceRequestTime;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public MoneyResponse getExpectedPrice() {
        return expectedPrice;
    }

    public MoneyResponse getExpectedPriceWithoutCampaign() {
        return expectedPriceWithoutCampaign;
    }

    public Address getFrom() {
        return from;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * getOrderStatus and getStatus read the same status field.
     */
    public OrderStatus getOrderStatus() {
        return status;
    }

    public Long getOutsideAreaAvailableDate() {
        return outsideAreaAvailableDate;
    }

    public Payment getPayment() {
        return payment;
    }

    public LatLng getRequestOrderPosition() {
        return requestOrderPosition;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public Date getTime() {
        return time;
    }

    public Address getTo() {
        return to;
    }

    public List<ImageTripFeature> getTripFeatures() {
        return tripFeatures;
    }

    @Override
    public int hashCode() {
        // The two 32-bit halves of orderId are folded together with XOR, the same result as
        // Long.hashCode, which keeps the hash consistent with equals on orderId.
        return (int) (orderId ^ (orderId >>> 32));
    }

    public boolean isCreatedByClientApp() {
        return createdByClientApp;
    }

    /**
     * Treats any non-zero futureDate as a scheduled order.
     */
    public boolean isFutureDate() {
        return futureDate != 0;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setAreaDistanceInMeters(Integer areaDistanceInMeters) {
        this.areaDistanceInMeters = areaDistanceInMeters;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setCreatedByClientApp(boolean createdByClientApp) {
        this.createdByClientApp = createdByClientApp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistanceMeters(long distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public void setDistanceRequestTime(long distanceRequestTime) {
        this.distanceRequestTime = distanceRequestTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public void setExpectedPrice(MoneyResponse expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public void setExpectedPriceWithoutCampaign(MoneyResponse expectedPriceWithoutCampaign) {
        this.expectedPriceWithoutCampaign = expectedPriceWithoutCampaign;
    }

    public void setFrom(Address from) {
        this.from = from;
    }

    public void setFutureDate(long futureDate) {
        this.futureDate = futureDate;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * setOrderStatus and setStatus write the same field, so either name changes what both getters
     * return.
     */
    public void setOrderStatus(OrderStatus status) {
        this.status = status;
    }

    public void setOutsideAreaAvailableDate(Long outsideAreaAvailableDate) {
        this.outsideAreaAvailableDate = outsideAreaAvailableDate;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setRequestOrderPosition(LatLng requestOrderPosition) {
        this.requestOrderPosition = requestOrderPosition;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTo(Address to) {
        this.to = to;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * order.
     */
    public void setTripFeatures(List<ImageTripFeature> tripFeatures) {
        this.tripFeatures = tripFeatures;
    }
}
