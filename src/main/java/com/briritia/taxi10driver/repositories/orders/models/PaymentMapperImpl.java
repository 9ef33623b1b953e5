/*
 * Copies an OrderPaymentResponse into a new Payment, field by field. A null response gives null,
 * and OrderMapperImpl stores that null in the order as it is.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import com.briritia.taxi10driver.api.responses.OrderPaymentResponse;

public class PaymentMapperImpl implements PaymentMapper {

    @Override
    public Payment map(OrderPaymentResponse sourcePayment) {
        if ( sourcePayment == null ) {
            return null;
        }

        Payment payment = new Payment();

        // Type, card name and both tip values are copied unchanged, with no defaults for missing
        // values.
        payment.setType( sourcePayment.getType() );
        payment.setCardName( sourcePayment.getCardName() );
        payment.setTipsMoney( sourcePayment.getTipsMoney() );
        payment.setTipsPercent( sourcePayment.getTipsPercent() );

        return payment;
    }
}
