package com.ixvirex.unionvipfusionclientlib.data

/**
 * 会员类型，由 MealExpire.vipType()/vipTypeNotCheckLogin() 判定
 */
enum class VipType {
    /** 未登录 */
    unlogin,
    /** 需要领取vip */
    newType,
    /** 终身会员 */
    lifelong,
    /** 试用 */
    tryOut,
    /** 普通会员 */
    normal,
    /** 已过期 */
    expiration,
    /** 没有会员 */
    NotHaveVip
}
