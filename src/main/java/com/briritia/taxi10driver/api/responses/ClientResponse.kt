package com.briritia.taxi10driver.api.responses

/**
 * The client of an order. Missing strings stay null here; ClientMapperImpl turns them into "".
 */
class ClientResponse {
    var id: Long? = null
    var name: String? = null
    var surname: String? = null
    var phone: String? = null
    var minAvatar: String? = null
}
