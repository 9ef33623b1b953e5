/*
 * Declares the account settings store: editable flags and FCM token, a read-only token, dark mode
 * and online status changed through edit(), and a saved navigation app.
 */
package com.briritia.taxi10driver.preferences.account

import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp

interface AccountPreferences {

    var isFcmSubscribed: Boolean
    var isShowUserName: Boolean
    var isShowSecondPoint: Boolean

    var fcmToken: String

    val token: String

    val isDarkMode: Boolean

    val onlineStatus: Boolean

    fun edit(): AccountPreferencesEditor

    fun saveNavApp(app: NavApp)

    fun getNavAppDef(): NavApp?

    fun clearActivation()
}
