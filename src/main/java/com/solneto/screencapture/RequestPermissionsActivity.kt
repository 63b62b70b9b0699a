/*
 * Runs the launch screen. Each time onStart runs, it explains and requests the storage and
 * phone-state permissions. It then goes straight to the main screen when SCApp reports a login, or
 * asks the view model for configs. The configs observer requests the same permissions again and
 * then chooses one of three paths: auto-login, a login with stored credentials, or the login
 * screen. The login observer and onActivityResult both end in doAfterLoginSuccess. A failed config
 * load offers a retry that calls getConfigs again.
 */
package com.solneto.screencapture

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.solneto.screencapture.databinding.ActivityStartBinding
import com.solneto.screencapturecore.ScNavigations
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.ui.LoginViewModel
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PermissionRequest
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 启动页：请求权限并登录
 */
class RequestPermissionsActivity :
    BaseActivity<ActivityStartBinding, LoginViewModel>() {
    /**
     * Links the login screen launched from the configs observer to its result in onActivityResult.
     */
    private val REQUEST_CODE_LOGIN = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because Android rejects requestWindowFeature once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_start

    override fun initView() {
        with(viewBinding) {
            tvAppName.text = PublicUtils.getAppName()
            // applicationInfo.icon is the app's own icon resource, so the launch page shows the
            // installed app's icon.
            ivAppIcon.setImageResource(applicationInfo.icon)
        }
    }

    override fun onStart() {
        super.onStart()
        // The request sits in onStart rather than onCreate, so it runs again every time the
        // activity becomes visible, including when it comes back from the login screen.
        PermissionRequest.of(this)
            .setAllPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
            .setTitle("软件运行基本权限说明")
            .setPermissionDesc(
                "存储权限：存储用户数据，生成本地数据库。\n" +
                        "电话权限：读取识别码，生成用户ID。\n\n" +
                        "没有该权限将无法正常使用本软件。"
            )
            .setCancelText("退出APP")
            .setSuccessCallback(object : PermissionRequest.PermissionCallback {
                override fun action() {
                    startAfterPermissionGranted()
                }
            })
            .setCancelCallback(object : PermissionRequest.PermissionCallback {
                override fun action() {
                    // Declining the permission alert closes the launch page.
                    finish()
                }
            }).requestPermissionAfterAlert()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the login screen counts as a login; any other result or request code
        // does nothing here.
        if(requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK){
            doAfterLoginSuccess()
        }
    }

    /**
     * 权限请求通过后，已登录则进入主页，否则获取配置后登录
     */
    internal fun startAfterPermissionGranted() {
        // A stored login flag skips the network entirely; otherwise the configs are fetched and
        // their observer below decides how to sign in.
        if(SCApp.isLogin()){
            // 已登录，直接前往主页
            doAfterLoginSuccess()
        }else{
            // 否则获取配置，再按配置登录
            viewModel.getConfigs()
        }
    }

    internal fun doAfterLoginSuccess(){
        // This sets the flag that startAfterPermissionGranted reads through SCApp.isLogin. finish
        // then takes the launch page off the back stack, so Back from the main screen does not
        // return here.
        SCApp.setLogin(true)
        ScNavigations.goActMain()
        finish()
    }

    override fun initObservers() {
        with(viewModel) {
            // Success only decides which permission flow follows.
            configsLiveData.observe(this@RequestPermissionsActivity, Observer {
                if (it.success()) {
                    // When CacheUtils reports auto-login, permission success leads straight to
                    // autoLogin and the stored credentials are not checked.
                    if(CacheUtils.isAutoLogin()){
                        PermissionRequest.of(this@RequestPermissionsActivity)
                            .setAllPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                            .setTitle("软件运行基本权限说明")
                            .setPermissionDesc(
                                "存储权限：存储用户数据，生成本地数据库。\n" +
                                        "电话权限：读取识别码，生成用户ID。\n\n" +
                                        "没有该权限将无法正常使用本软件。"
                            )
                            .setCancelText("退出APP")
                            .setSuccessCallback(object : PermissionRequest.PermissionCallback {
                                override fun action() {
                                    autoLogin()
                                }
                            })
                            .setCancelCallback(object : PermissionRequest.PermissionCallback {
                                override fun action() {
                                    finish()
                                }
                            }).requestPermissionAfterAlert()
                    }else{
                        PermissionRequest.of(this@RequestPermissionsActivity)
                            .setAllPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                            .setTitle("软件运行基本权限说明")
                            .setPermissionDesc(
                                "存储权限：存储用户数据，生成本地数据库。\n" +
                                        "电话权限：读取识别码，生成用户ID。\n\n" +
                                        "没有该权限将无法正常使用本软件。"
                            )
                            .setCancelText("退出APP")
                            .setSuccessCallback(object : PermissionRequest.PermissionCallback {
                                override fun action() {
                                    val userPassword = CacheUtils.getUserPassword()
                                    // Stored credentials are replayed through login only when they
                                    // exist and are not marked isSystemAutoLogin. Null or
                                    // system-marked credentials open the login screen, whose
                                    // result returns to onActivityResult under REQUEST_CODE_LOGIN.
                                    if(userPassword != null && !userPassword.isSystemAutoLogin) {
                                        login(userPassword.userName, userPassword.password)
                                    }else{
                                        CommonNavigations.goActLoginForResult(
                                            this@RequestPermissionsActivity,
                                            REQUEST_CODE_LOGIN
                                        )
                                    }
                                }
                            })
                            .setCancelCallback(object : PermissionRequest.PermissionCallback {
                                override fun action() {
                                    finish()
                                }
                            }).requestPermissionAfterAlert()
                    }
                } else {
                    // A failed config load shows a two-button dialog instead of continuing to the
                    // permission flow.
                    DialogUtils.showConfirm(this@RequestPermissionsActivity,
                        "提示",
                        "无法连接连接服务器，请重试",
                        "重試", DialogInterface.OnClickListener { di, _ ->
                            di.dismiss()
                            // The new configs result reaches this same observer, so retrying can
                            // repeat until a load succeeds or the user exits.
                            getConfigs()
                        },
                        "退出APP", DialogInterface.OnClickListener { di, _ ->
                            di.dismiss()
                            this@RequestPermissionsActivity.finish()
                        }
                    )
                }
            })

            loginLiveData.observe(this@RequestPermissionsActivity, Observer {
                // A successful login ends the same way as an OK result from the login screen. A
                // failure only shows its message as a toast and starts nothing else.
                if(it.success()){
                    doAfterLoginSuccess()
                }else{
                    showToast(it.message)
                }
            })
        }
    }
}
