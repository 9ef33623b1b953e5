/*
 * Wraps one SharedPreferences.Editor and writes the token, online status and dark mode under keys
 * defined in AccountPreferencesImpl. Online status and dark mode are applied at once, while the
 * token waits for apply().
 */
package com.briritia.taxi10driver.preferences.account

import android.content.SharedPreferences

import com.briritia.taxi10driver.preferences.account.AccountPreferencesImpl.Companion.DARK_MODE_KEY
import com.briritia.taxi10driver.preferences.account.AccountPreferencesImpl.Companion.KEY_TOKEN
import com.briritia.taxi10driver.preferences.account.AccountPreferencesImpl.Companion.ONLINE_STATUS

class AccountPreferencesEditorImpl(private val editor: SharedPreferences.Editor) : AccountPreferencesEditor {


    /**
     * Only staged; it is lost unless apply() is later called on this same instance.
     */
    override fun setToken(token: String) {
        editor.putString(KEY_TOKEN, token)
    }

    override fun setOnlineStatus(isOnline: Boolean) {
        editor.putBoolean(ONLINE_STATUS, isOnline)
        editor.apply()
    }

    override fun setDarkMode(isDark: Boolean) {
        editor.putBoolean(DARK_MODE_KEY, isDark)
        editor.apply()
    }

    override fun apply() {
        editor.apply()
    }

}
