/*
 * Keeps account settings in the private SharedPreferences file named by PREFS_NAME, with each
 * property mapped to a key in the companion object. Reads fall back to false or an empty string
 * when a key is missing. Each simple setter opens its own editor and applies it asynchronously.
 * Token, dark mode and online status are written only through the editor returned by edit(), and
 * clearActivation resets every key.
 */
package com.briritia.taxi10driver.preferences.account

import android.content.Context

import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp

class AccountPreferencesImpl(
        context: Context
) : AccountPreferences {

    private val preferences = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
    )

    override var fcmToken: String
        get() = getFcmTokenPref()
        set(value) = setFcmTokenPref(value)

    override var isFcmSubscribed: Boolean
        get() = getFcmSubscribedPref()
        set(value) = setFcmSubscribedPref(value)

    override var isShowUserName: Boolean
        get() = getShowUsernamedPref()
        set(value) = setShowUsernamedPref(value)

    override var isShowSecondPoint: Boolean
        get() = getShowSecondPointPref()
        set(value) = setShowSecondPointPref(value)

    override val token: String
        get() = getString(KEY_TOKEN)

    override val isDarkMode: Boolean
        get() = getBoolean(DARK_MODE_KEY)

    /**
     * Each call wraps a fresh editor, so a token set on one instance needs apply() on that same
     * instance.
     */
    override fun edit(): AccountPreferencesEditor = AccountPreferencesEditorImpl(preferences.edit())

    override val onlineStatus: Boolean
        get() = getBoolean(ONLINE_STATUS)


    override fun saveNavApp(app: NavApp) {
        preferences.edit().putString(KEY_NAV_APP, app.name).apply()
    }

    /**
     * Returns null when nothing was saved; a stored name matching no NavApp constant makes valueOf
     * throw IllegalArgumentException.
     */
    override fun getNavAppDef(): NavApp? {
        val navApp = getString(KEY_NAV_APP)
        if (navApp.isEmpty()) return null
        return NavApp.valueOf(navApp)

    }

    /**
     * commit() writes synchronously, so every key, including token and navigation app, reads back
     * as its default right after this returns.
     */
    override fun clearActivation() {
        val editor = preferences.edit().clear()
        editor.commit()
    }

    private fun getFcmTokenPref(): String = getString(KEY_FCM_TOKEN)

    private fun setFcmTokenPref(value: String) = putString(KEY_FCM_TOKEN, value)

    fun getFcmSubscribedPref(): Boolean = getBoolean(KEY_FCM_SUBSCRIBED)

    fun setFcmSubscribedPref(value: Boolean) = putBoolean(KEY_FCM_SUBSCRIBED, value)

    fun getShowUsernamedPref(): Boolean = getBoolean(KEY_SHOW_USER_NAME)

    fun setShowUsernamedPref(value: Boolean) = putBoolean(KEY_SHOW_USER_NAME, value)

    fun getShowSecondPointPref(): Boolean = getBoolean(KEY_SHOW_SECOND_POINT)

    fun setShowSecondPointPref(value: Boolean) = putBoolean(KEY_SHOW_SECOND_POINT, value)

    /**
     * apply() writes to disk in the background, but the next read in this process already sees the
     * new value.
     */
    private fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun getBoolean(key: String) = preferences.getBoolean(key, false)

    /**
     * The empty default keeps a missing key from returning null, which the non-null assertion
     * relies on.
     */
    private fun getString(key: String) = preferences.getString(key, "")!!

    private fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    private fun getInt(key: String) = preferences.getInt(key, 0)

    private fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    private fun getLong(key: String) = preferences.getLong(key, 0)

    private fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    companion object {
        const val PREFS_NAME = "account_settings"

        const val KEY_FCM_TOKEN = "fcm__token"
        const val KEY_FCM_SUBSCRIBED = "is_fcm__token_subscribed"

        const val KEY_SHOW_USER_NAME = "show_username"
        const val KEY_SHOW_SECOND_POINT = "show_second_point"

        /**
         * Also written by AccountPreferencesEditorImpl.setToken.
         */
        const val KEY_TOKEN = "token"
        const val KEY_NAV_APP = "nav_app"

        const val DARK_MODE_KEY = "dark_mode_key"

        const val ONLINE_STATUS = "online_app"

        const val DIRECTION_KEY = "direction_key"
    }

}
