/*
 * Checks and unlocks the paid screen capture feature for the cached account.
 */
package com.solneto.screencapturecore.utils

import accountserver.AccountServer
import billing.BillingService
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.ToastUtils

object VipUtils {

    /**
     * 只有已开通录屏功能的登录用户才可使用
     */
    fun isFreeOrVip() = CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)

    /**
     * 购买VIP：付款成功后开通录屏功能，否则提示未完成
     */
    fun goBuyVip() {
        val feature = FeatureEnum.SCREEN_CAPTURE.name
        // When purchase returns false, nothing is sent to the server and the cache stays
        // unchanged.
        if (!BillingService.purchase(feature)) {
            ToastUtils.show("支付未完成，您仍是普通用户")
            return
        }
        val loginData = CacheUtils.getLoginData()
        AccountServer(PublicUtils.context).grantFeature(loginData.userName, feature)
        // Appends the name to the cached features, which also sets the login flag; a name already
        // present is added again.
        CacheUtils.saveLoginData(loginData.copy(features = loginData.features + feature))
        ToastUtils.show("开通VIP成功")
    }
}
