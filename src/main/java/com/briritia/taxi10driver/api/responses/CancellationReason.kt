package com.briritia.taxi10driver.api.responses

/**
 * A reason the driver can give for cancelling an order. toString is the text shown in the list.
 */
class CancellationReason {
    var id: Long = 0
    var name: String? = null

    override fun toString(): String = name ?: ""
}
