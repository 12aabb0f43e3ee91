package com.obtezo.gamecenter.network;

/**
 * 消息码。
 * 定义了请求当前服务器所支持请求类型的消息码。
 */
public class MessageCode {

    /**
     * 获取应用详情
     */
    public static final int GET_APK_DETAIL = 101030;

    /**
     * 获取关联词
     */
    public static final int GET_ASSOCIATIVE_WORD = 101007;

    /**
     * 获取静态搜索应用
     */
    public static final int GET_STATIC_SEARCH_APP = 101008;

    /**
     * 根据分类获取应用分类列表请求
     */
    public static final int GET_LABEL_APP_LIST_REQ = 101052;

    /**
     * 获取cms组装应用请求
     */
    public static final int GET_CMS_ASSEMBLY_APP_REQ = 101053;

    /**
     * 市场源上报
     */
    public static final int SOURCE_REPORT = 101080;

    /**
     * m1上报
     */
    public static final int M1_REPORT = 101081;

    /**
     * 市场申请上报
     */
    public static final int GET_MARKET_APPLICATION_REPORT_REQ = 101085;

    /**
     * 获取用户评论请求
     */
    public static final int GET_USER_COMMENT_REQ = 101020;

    /**
     * 预约操作
     */
    public static final int GET_RESERVE_OPERATION_REQ = 101040;

    /**
     * 获取预约列表
     */
    public static final int GET_RESERVE_LIST_REQ = 101041;

    /**
     * 发送预约应用安装上报
     */
    public static final int RESERVED_APP_INSTALL_REPORT = 101042;

    /**
     * 获取更新榜单
     */
    public static final int GET_UPDATE_RANKING_REQ = 101132;

    /**
     * 获取智能推荐的应用
     */
    public static final int GET_INTELLIGENT_RECOMMEND_REQ = 101138;

    /**
     * 获取操作系统配置
     */
    public static final int GET_OS_CONFIGURATION_REQ = 101139;

    /**
     * 获取改版后首页图标分类
     */
    public static final int NEW_GET_STARET_PAGE = 101136;

    /**
     * 新版本一键装机
     */
    public static final int GET_NEW_ONEKEYINSTALL_LIST_REQ = 101140;

    /**
     * 获取首页浮标请求
     */
    public static final int GET_HOME_SUSPENSION_REQ = 101141;

    /**
     * 一键装机，发送反馈
     */
    public static final int GET_ONKEY_FEEDBACK = 101144;

    /**
     * 获取一键装机的内容标签
     */
    public static final int ONE_KEY_APP_INFO = 101145;

    /**
     * 获取应用详情浮标的请求
     */
    public static final int GET_APPDETAILS_SUSPENSION_REQ = 101146;

    /**
     * 获取搜索应用列表
     */
    public static final int GET_SEARCH_APP = 101149;

    /**
     * 新一键装机
     */
    public static final int GET_ONKEYINSTALL_RECOMMEND_REQ = 101137;

    /**
     * 满足条件的更新应用
     */
    public static final int GET_APPS_UPDATE = 101134;

    /**
     * 分辨应用
     */
    public static final int GET_DISTINGUISH_APP = 101135;

    /**
     * CMC应用商城框体请求
     */
    public static final int GET_CMC_MARKET_FRAME_REQ = 101151;

    /**
     * 搜索热榜
     */
    public static final int GET_SEARCH_HOT_RECOMMEND_REQ = 101131;

    /**
     * 获取应用详情的页面组件请求
     */
    public static final int GET_APPDETAILS_REQ = 101031;

    /**
     * 获取页面组件列表
     */
    public static final int GET_PAGE_ASSEMBLY_LIST_REQ = 101160;

    /**
     * 获取左边导航栏
     */
    public static final int GET_LEFT_CLASSIFICATION = 101161;

    /**
     * 获取右边分类信息
     */
    public static final int GET_RIGHT_CLASSIFICATION = 101162;

    /**
     * 根据分类id信息获取应用列表
     */
    public static final int GET_APP_LIST_ACCORDING_TO_LABEL = 101163;

    /**
     * 给服务器发送验证码
     */
    public static final int SEND_VERIFICATION_CODE = 104101;

    /**
     * 验证码登录请求
     */
    public static final int LOGIN_VERIFICATION_CODE = 104102;

    /**
     * 登出
     */
    public static final int LOGOUT = 104105;

    /**
     * 退出登录
     */
    public static final int SIGN_OUT = 104104;

    /**
     * 闪验登录
     */
    public static final int LOGIN_FLASH = 104106;

    /**
     * 同步联创会员的信息到服务器
     */
    public static final int SYNC_ASSOCIATE_MEMBER_INFO_TO_SERVER = 104107;

    /**
     * 检查客户端自身更新
     */
    public static final int APK_CHECK_SELF_UPDATE = 103001;

    /**
     * 获取新增心愿单操作结果
     */
    public static final int GET_ADD_WISHLIST_RESULT = 104010;

    /**
     * 获取心愿单列表
     */
    public static final int GET_WISH_LIST = 104011;

    /**
     * 删除心愿单列表
     */
    public static final int DELETE_WISH_LIST = 104012;

    /**
     * 回复列表
     */
    public static final int GET_REPLY_LIST = 104007;

    /**
     * 发表回复
     */
    public static final int POST_REPLY = 104008;

    /**
     * 删除回复
     */
    public static final int DELETE_WISH_REPLY = 104013;

    /**
     * 上传用户信息
     */
    public static final int UPLOAD_USERINFO = 104014;

    /**
     * 获取推送的自动安装包
     */
    public static final int GET_PUSH_AUTO_PKG = 105101;

    /**
     * 获取青少年模式问题
     */
    public static final int GET_TEEN_MODE_QUESTION = 101170;

    /**
     * 开启青少年模式
     */
    public static final int START_TEEN_MODE = 101172;

    /**
     * 校验青少年模式密码
     */
    public static final int CHECK_TEEN_MODE_PASSWORD = 101171;

    /**
     * 重置青少年模式密码
     */
    public static final int RESET_TEEN_MODE_PASSWORD = 101173;
}
