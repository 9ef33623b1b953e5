/*
 * Describes how an order is paid, with every field marked @Expose and mapped by @SerializedName to
 * a key of the same name. Type defaults to cash, while tips, charged tips and card name stay null
 * unless set.
 */
package com.briritia.taxi10driver.api.responses

import com.briritia.taxi10driver.repositories.orders.models.PaymentType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderPaymentResponse : Serializable {

    @Expose
    @SerializedName("type")
    var type: PaymentType = PaymentType.CASH

    @Expose
    @SerializedName("tipsPercent")
    var tipsPercent: Float? = null

    @Expose
    @SerializedName("tipsMoney")
    var tipsMoney: Float? = null

    @Expose
    @SerializedName("chargedTipsCost")
    var chargedTipsCost: Float? = null

    @Expose
    @SerializedName("cardName")
    var cardName: String? = null
}
