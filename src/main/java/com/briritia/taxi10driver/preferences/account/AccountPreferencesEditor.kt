/*
 * Write side for values AccountPreferences exposes read-only.
 */
package com.briritia.taxi10driver.preferences.account

interface AccountPreferencesEditor {

    fun setToken(token: String)

    fun setOnlineStatus(isOnline: Boolean)

    fun setDarkMode(isDark: Boolean)

    fun apply()

}
