/*
 * Lists payment states with their drawable icon and whether they mark a failed payment.
 */
package com.briritia.taxi10driver.repositories.orders.models

import com.briritia.taxi10driver.R

enum class PaymentType(val iconRes: Int, val failPayment: Boolean) {
    CASH(R.drawable.ic_cash, false),
    CARD(R.drawable.ic_card, false),
    NEED_CHANGE(R.drawable.ic_card_error, true),
    NOT_PAID_BY_CARD(R.drawable.ic_card_error, true),
    NOT_PAID_BY_CASH(R.drawable.ic_cash, true);

    companion object {
        /**
         * Matches names case-insensitively, so "card" gives CARD, and any name that matches no
         * constant, such as "PAYPAL", gives CASH.
         */
        fun fromValue(value: String): PaymentType {
            values().forEach {
                if (it.name.equals(value, true)) {
                    return it
                }
            }
            return CASH
        }
    }
}
