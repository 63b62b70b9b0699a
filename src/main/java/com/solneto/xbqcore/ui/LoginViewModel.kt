/*
 * Asks the account server for configs, logins and account deletion, caches each outcome through
 * CacheUtils, and publishes a DataResponse: code 0 on success, 1 with the exception message on
 * failure, when the cache is left untouched. Password and device logins share signIn and post to
 * loginLiveData.
 */
package com.solneto.xbqcore.ui

import accountserver.AccountServer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solneto.xbqcore.bean.DataResponse
import com.solneto.xbqcore.bean.LoginData
import com.solneto.xbqcore.bean.UserPassword
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 向账号服务器获取配置、登录和注销账号，结果保存到CacheUtils
 */
class LoginViewModel : ViewModel() {

    val configsLiveData = MutableLiveData<DataResponse<Map<String, String>>>()
    val loginLiveData = MutableLiveData<DataResponse<LoginData?>>()
    val deletUserBySelfLiveData = MutableLiveData<DataResponse<Any?>>()

    /**
     * A getter, so each use builds a new AccountServer from the application context.
     */
    private val server get() = AccountServer(PublicUtils.context)

    fun getConfigs() {
        // Assigning value must happen on the main thread, so these methods are meant to be called
        // there.
        configsLiveData.value = try {
            val configs = server.getConfigs()
            CacheUtils.saveConfigs(configs)
            DataResponse(0, null, configs)
        } catch (e: Exception) {
            DataResponse(1, e.message, emptyMap())
        }
    }

    /**
     * 按设备静默登录
     */
    fun autoLogin() {
        val deviceId = CacheUtils.getDeviceId()
        // The device ID is stored as the user name with an empty password, marked as a system auto
        // login.
        signIn(UserPassword(deviceId, "", true)) { server.deviceLogin(deviceId) }
    }

    fun login(userName: String, password: String) {
        signIn(UserPassword(userName, password, false)) { server.login(userName, password) }
    }

    private fun signIn(userPassword: UserPassword, request: () -> AccountServer.Account) {
        loginLiveData.value = try {
            val account = request()
            val loginData = LoginData(account.userId, account.userName, account.features)
            CacheUtils.saveLoginData(loginData)
            // The LoginData save just before this also sets the login flag that canUse checks.
            CacheUtils.saveUserPassword(userPassword)
            DataResponse(0, null, loginData)
        } catch (e: Exception) {
            DataResponse(1, e.message, null)
        }
    }

    fun deleteUserBySelf() {
        deletUserBySelfLiveData.value = try {
            server.deleteUser(CacheUtils.getLoginData().userName)
            // The local login is cleared only after the server deletion returns.
            CacheUtils.exitLogin()
            DataResponse(0, null, null)
        } catch (e: Exception) {
            DataResponse(1, e.message, null)
        }
    }
}
