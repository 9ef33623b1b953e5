/*
 * Holds a taximeter breakdown split into included, normal and standing portions of distance, time
 * and price, plus totals and a payment. No field is annotated, so Gson fills each one by its Java
 * name. Only payment can be changed after parsing, through setPayment.
 */
package com.briritia.taxi10driver.api.responses;

import java.io.Serializable;

public class TaximeterResponse implements Serializable {

    /**
     * Every numeric field is a boxed Long that stays null when the JSON lacks it, so check for
     * null before unboxing.
     */
    private Long includedDistance;
    /**
     * Java serialization of this object succeeds only if the MoneyResponse and
     * OrderPaymentResponse values held here are null or themselves serializable.
     */
    private MoneyResponse includedPrice;
    private Long includedTime;
    private Long normalDistance;
    private MoneyResponse normalPrice;
    private Long normalTime;
    private MoneyResponse standingPrice;
    private Long standingTime;
    private Long totalDistance;
    private MoneyResponse totalPrice;
    private MoneyResponse totalPriceWithoutCampaign;
    private Long totalTime;
    private OrderPaymentResponse payment;

    public Long getIncludedDistance() {
        return includedDistance;
    }

    public MoneyResponse getIncludedPrice() {
        return includedPrice;
    }

    public Long getIncludedTime() {
        return includedTime;
    }

    public Long getNormalDistance() {
        return normalDistance;
    }

    public MoneyResponse getNormalPrice() {
        return normalPrice;
    }

    public Long getNormalTime() {
        return normalTime;
    }

    public OrderPaymentResponse getPayment() {
        return payment;
    }

    public MoneyResponse getStandingPrice() {
        return standingPrice;
    }

    public Long getStandingTime() {
        return standingTime;
    }

    public Long getTotalDistance() {
        return totalDistance;
    }

    public MoneyResponse getTotalPrice() {
        return totalPrice;
    }

    public MoneyResponse getTotalPriceWithoutCampaign() {
        return totalPriceWithoutCampaign;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setPayment(OrderPaymentResponse payment) {
        this.payment = payment;
    }
}
