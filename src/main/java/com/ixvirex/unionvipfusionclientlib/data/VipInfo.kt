/*
 * Groups four MutableLiveData holders, each created empty, so observers get nothing until a value
 * is first set or posted.
 */
package com.ixvirex.unionvipfusionclientlib.data

import androidx.lifecycle.MutableLiveData

/**
 * 业务方(vipPkg)的会员数据：登录信息、周期信息、安全模块下发的全量数据和赠送试用结果
 */
class VipInfo {
    val loginInfoLiveData: MutableLiveData<LoginInfo?> = MutableLiveData()
    val mealExpireLiveData: MutableLiveData<MealExpire> = MutableLiveData()
    val stringLiveData: MutableLiveData<String> = MutableLiveData()
    val tryOutLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
