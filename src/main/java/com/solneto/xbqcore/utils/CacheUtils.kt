/*
 * Keeps server configs, the login flag, account data, saved credentials and a device ID in one
 * private SharedPreferences file, storing structured values as JSON strings. Saving account data
 * also sets the login flag; exitLogin removes flag, data and credentials but keeps configs and the
 * device ID, which is generated once and then reused.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import com.solneto.xbqcore.bean.LoginData
import com.solneto.xbqcore.bean.UserPassword
import com.solneto.xbqcore.constants.FeatureEnum
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * 缓存服务器配置、登录信息和登录账号
 */
object CacheUtils {
    private const val KEY_CONFIGS = "configs"
    private const val KEY_LOGIN = "is_login"
    private const val KEY_LOGIN_DATA = "login_data"
    private const val KEY_USER_PASSWORD = "user_password"
    private const val KEY_DEVICE_ID = "device_id"

    /**
     * Looked up on each access, so PublicUtils.init must have run before any call.
     */
    private val prefs get() = PublicUtils.context.getSharedPreferences("xbq_cache", Context.MODE_PRIVATE)

    fun saveConfigs(configs: Map<String, String>) {
        prefs.edit().putString(KEY_CONFIGS, JSONObject(configs).toString()).apply()
    }

    /**
     * 服务器配置为自动登录时，用户按设备静默登录
     */
    fun isAutoLogin(): Boolean {
        val configs = JSONObject(prefs.getString(KEY_CONFIGS, null) ?: "{}")
        // A missing entry or key reads as an empty string, so only the exact string true enables
        // it.
        return configs.optString("auto_login") == "true"
    }

    fun isLogin() = prefs.getBoolean(KEY_LOGIN, false)

    fun setLogin(login: Boolean) {
        prefs.edit().putBoolean(KEY_LOGIN, login).apply()
    }

    fun saveLoginData(loginData: LoginData) {
        val json = JSONObject()
            .put("userId", loginData.userId)
            .put("userName", loginData.userName)
            .put("features", JSONArray(loginData.features))
        // Data and flag go in one edit, so they are written together.
        prefs.edit().putString(KEY_LOGIN_DATA, json.toString()).putBoolean(KEY_LOGIN, true).apply()
    }

    fun getLoginData(): LoginData {
        // With nothing saved this yields an empty user ID and name and no features.
        val json = JSONObject(prefs.getString(KEY_LOGIN_DATA, null) ?: "{}")
        val features = json.optJSONArray("features") ?: JSONArray()
        return LoginData(
            json.optString("userId"),
            json.optString("userName"),
            List(features.length()) { features.getString(it) })
    }

    fun saveUserPassword(userPassword: UserPassword) {
        val json = JSONObject()
            .put("userName", userPassword.userName)
            .put("password", userPassword.password)
            .put("isSystemAutoLogin", userPassword.isSystemAutoLogin)
        prefs.edit().putString(KEY_USER_PASSWORD, json.toString()).apply()
    }

    fun getUserPassword(): UserPassword? {
        // Returns null when nothing is saved; a saved entry missing one of the three keys throws
        // JSONException.
        val json = JSONObject(prefs.getString(KEY_USER_PASSWORD, null) ?: return null)
        return UserPassword(json.getString("userName"), json.getString("password"), json.getBoolean("isSystemAutoLogin"))
    }

    /**
     * After setLogin(false) the data stays cached, but no feature can be used.
     */
    fun canUse(feature: FeatureEnum) = isLogin() && getLoginData().features.contains(feature.name)

    /**
     * 本设备的识别码，首次使用时生成
     */
    fun getDeviceId(): String = prefs.getString(KEY_DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    /**
     * 退出登录：清除登录信息和保存的账号
     */
    fun exitLogin() {
        prefs.edit().remove(KEY_LOGIN).remove(KEY_LOGIN_DATA).remove(KEY_USER_PASSWORD).apply()
    }
}
