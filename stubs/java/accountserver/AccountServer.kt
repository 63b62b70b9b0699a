/*
 * Stand-in for the account server, a sign-in service that is not rebuilt here. It runs in-process
 * and keeps its accounts in its own preferences file: the configs (auto login on or off), device
 * auto login, name and password login (a first login registers the name, later ones must match),
 * account deletion and feedback. It grants no paid feature by itself.
 */
package accountserver

import android.content.Context
import java.io.IOException

class AccountServer(context: Context) {

    class Account(val userId: String, val userName: String, val features: List<String>)

    private val store = context.getSharedPreferences("account_server", Context.MODE_PRIVATE)

    fun getConfigs(): Map<String, String> {
        checkOnline()
        return mapOf("auto_login" to store.getBoolean("auto_login", false).toString())
    }

    fun deviceLogin(deviceId: String): Account {
        checkOnline()
        val userName = "device_$deviceId"
        if (!store.contains("id:$userName")) register(userName, "")
        return account(userName)
    }

    fun login(userName: String, password: String): Account {
        checkOnline()
        if (!store.contains("id:$userName")) register(userName, password)
        if (store.getString("password:$userName", null) != password) throw IOException("用户名或密码错误")
        return account(userName)
    }

    fun deleteUser(userName: String) {
        checkOnline()
        if (!store.contains("id:$userName")) throw IOException("账号不存在")
        store.edit().remove("id:$userName").remove("password:$userName").remove("features:$userName").apply()
    }

    fun feedback(userId: String, content: String) {
        checkOnline()
        val feedbacks = store.getStringSet("feedback", emptySet())!! + "$userId:$content"
        store.edit().putStringSet("feedback", feedbacks).apply()
    }

    fun getFeedbacks(): Set<String> = store.getStringSet("feedback", emptySet())!!

    /** Server settings: only a test's own call changes them. */
    fun setAutoLogin(autoLogin: Boolean) = store.edit().putBoolean("auto_login", autoLogin).apply()

    fun setOnline(online: Boolean) = store.edit().putBoolean("offline", !online).apply()

    /** Grants a paid feature, after a paid purchase. */
    fun grantFeature(userName: String, feature: String) {
        val features = store.getStringSet("features:$userName", emptySet())!! + feature
        store.edit().putStringSet("features:$userName", features).apply()
    }

    private fun checkOnline() {
        if (store.getBoolean("offline", false)) throw IOException("无法连接服务器")
    }

    private fun register(userName: String, password: String) {
        val userId = (10000 + store.getInt("next_id", 1)).toString()
        store.edit()
            .putInt("next_id", store.getInt("next_id", 1) + 1)
            .putString("id:$userName", userId)
            .putString("password:$userName", password)
            .apply()
    }

    private fun account(userName: String) = Account(
        store.getString("id:$userName", "")!!,
        userName,
        store.getStringSet("features:$userName", emptySet())!!.sorted())
}
