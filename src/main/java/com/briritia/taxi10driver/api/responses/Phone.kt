package com.briritia.taxi10driver.api.responses

/**
 * A support phone. phone holds the digits without "+"; toString is the text shown in the list.
 */
class Phone {
    var phone: String = ""
    var name: String? = null

    override fun toString(): String = if (name.isNullOrEmpty()) "+$phone" else "$name: +$phone"
}
