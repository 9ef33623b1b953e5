/*
 * Builds a Serializable notification from a string map: a missing title or body becomes empty
 * text, a missing type becomes ALERT_WITH_OK_BUTTON, and missing params are parsed by Gson from an
 * empty JSON object.
 */
package com.briritia.taxi10driver.services.notifications.models

import com.google.gson.Gson
import java.io.Serializable

class Notification : Serializable {
    companion object {
        const val TAG = "Notification"
    }

    var id: Int
    var title: String?
    var body: String?
    var type: TYPE
    var params: Params?
    var readed = false


    constructor(data: Map<String, String>) {
        // Throws if id is missing or is not an integer, and valueOf also throws on a type name
        // outside TYPE.
        id = data["id"]!!.toInt()
        title = data["title"] ?: ""
        body = data["body"] ?: ""
        type = TYPE.valueOf(data["type"] ?: TYPE.ALERT_WITH_OK_BUTTON.toString())
        val gson = Gson()
        val params = gson.fromJson(data["params"] ?: "{}",
            Params::class.java)
        if (params.btnOk == null) params.btnOk = "OK"
        this.params = params
    }

    enum class TYPE {
        ALERT_WITH_OK_BUTTON,
        NEW_APP
    }

    class Params : Serializable {
        var btnOk: String? = null
        var version: String? = null
    }
}
