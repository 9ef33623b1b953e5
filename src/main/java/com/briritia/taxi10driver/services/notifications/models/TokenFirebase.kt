/*
 * Carries a token with platform and app version, which fall back to fixed strings when omitted.
 */
package com.briritia.taxi10driver.services.notifications.models

class TokenFirebase(val token: String,
                    val platform: String = "ANDROID",
                    val appVersion: String = "206")
