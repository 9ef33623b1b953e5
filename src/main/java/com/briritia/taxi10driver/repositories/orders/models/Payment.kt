/*
 * Holds how an order is paid (type, saved card token and name, optional tips) and can be passed
 * between Android components as a Parcelable or Serializable.
 */
package com.briritia.taxi10driver.repositories.orders.models

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Payment() : Parcelable, Serializable {
    var type: PaymentType = PaymentType.CASH
    var cardToken: String? = null
    var cardName: String? = null
    var tipsMoney: Float? = null
    var tipsPercent: Float? = null

    constructor(type: PaymentType, cardToken: String?, cardName: String?) : this() {
        this.type = type
        this.cardToken = cardToken
        this.cardName = cardName
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or the values shift into
     * the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        // The `!!` throws if the type string is null, and an unrecognised name becomes CASH
        // through fromValue.
        type = PaymentType.fromValue(parcel.readString()!!)
        cardToken = parcel.readString()
        cardName = parcel.readString()
        // readValue returns null when the tip was written as null, and the `as?` cast keeps the
        // property nullable.
        tipsMoney = parcel.readValue(Float::class.java.classLoader) as? Float
        tipsPercent = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the enum name lets fromValue restore it when the Payment is read back from the
        // parcel.
        parcel.writeString(type.name)
        parcel.writeString(cardToken)
        parcel.writeString(cardName)
        parcel.writeValue(tipsMoney)
        parcel.writeValue(tipsPercent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the type and cardName are printed.
     */
    override fun toString(): String {
        return "Payment(type=$type, cardName=$cardName)"
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

}
