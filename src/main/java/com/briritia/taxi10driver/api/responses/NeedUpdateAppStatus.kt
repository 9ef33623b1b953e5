/*
 * Carries a needUpdate flag that is false by default and can be set only within the class.
 */
package com.briritia.taxi10driver.api.responses

class NeedUpdateAppStatus {

    var needUpdate = false
        private set
}
