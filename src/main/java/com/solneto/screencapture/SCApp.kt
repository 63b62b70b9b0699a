/*
 * Application that passes itself to PublicUtils.init in onCreate. Its companion reads and writes
 * the login flag through CacheUtils alone.
 */
package com.solneto.screencapture

import android.app.Application
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

class SCApp : Application() {

    companion object {
        /**
         * 登录状态与CacheUtils中的是同一个值
         */
        fun isLogin() = CacheUtils.isLogin()

        fun setLogin(login: Boolean) = CacheUtils.setLogin(login)
    }

    override fun onCreate() {
        super.onCreate()
        PublicUtils.init(this)
    }
}
