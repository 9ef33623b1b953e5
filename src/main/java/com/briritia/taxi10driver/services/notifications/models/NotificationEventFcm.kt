/*
 * Holds an event's id, title, body and force flag and makes it Parcelable. The parcel constructor
 * reads the fields in the same order writeToParcel writes them, so the two must change together.
 */
package com.briritia.taxi10driver.services.notifications.models

import android.os.Parcel
import android.os.Parcelable

class NotificationEventFcm() : FcmDataMessage(), Parcelable {
    var id: Long? = null
    var title: String? = null
    var body: String? = null
    var forcePush : Boolean? = null

    constructor(parcel: Parcel) : this() {
        // readValue and writeValue keep nulls for the boxed id and flag, and the safe cast leaves
        // null if a value of another type was written.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        title = parcel.readString()
        body = parcel.readString()
        forcePush = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeValue(forcePush)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationEventFcm> {
        override fun createFromParcel(parcel: Parcel): NotificationEventFcm {
            return NotificationEventFcm(parcel)
        }

        override fun newArray(size: Int): Array<NotificationEventFcm?> {
            return arrayOfNulls(size)
        }
    }


}
