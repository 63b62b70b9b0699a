/*
 * Holds server results and cached account data; a DataResponse succeeds only when its code is 0.
 */
package com.solneto.xbqcore.bean

/**
 * 服务器返回的结果，code为0表示成功
 */
class DataResponse<T>(val code: Int, val message: String?, val data: T) {
    fun success() = code == 0
}

/**
 * 登录信息：用户ID及已开通的功能
 */
data class LoginData(val userId: String, val userName: String, val features: List<String>) {
    /**
     * Features A and B give "A、B"; an empty list gives an empty string.
     */
    fun formatFeatures() = features.joinToString("、")
}

/**
 * 保存的登录账号，isSystemAutoLogin表示设备自动登录得到的账号
 */
data class UserPassword(val userName: String, val password: String, val isSystemAutoLogin: Boolean)
