/*
 * Defines short string keys for statistics event JSON and integer event-type codes, and records
 * one event into the event database. setOlEvent first builds a WFEventBean stamped with
 * WFApplication's session id, the next value of the shared sid_index counter and the current time.
 * It then stores the given JSON's text in the bean's event_data and passes the bean to the
 * WFEventDaoDbImpl instance obtained for the SDK's application. No method here reads the key
 * constants or EventType codes; callers use them to build the JSON they pass in.
 */
package com.wf.sdk.dbevent;

import com.wf.sdk.WFApplication;
import com.wf.sdk.WFSDK;
import com.wf.sdk.obj.WFEventBean;

import org.json.JSONObject;

public class WFEventTool {
    // sdk统计事件类型a3字段
    public static final String TYPE = "a3";

    /**
     * Each value is the literal key string. Two constants with the same string would overwrite
     * each other when both are put into one JSONObject, so keep every key in this class distinct.
     */
    public static final String EVENT_WF_SID = "a1";
    public static final String EVENT_WF_SID_INDEX = "a2";
    public static final String EVENT_WF_SDK_APP_ID = "a4";
    public static final String EVENT_WF_SDK_SUB_APP_ID = "a5";
    public static final String EVENT_WF_CHANNEL_ID = "a6";
    public static final String EVENT_WF_SUB_CHANNEL_ID = "a7";
    public static final String EVENT_WF_NET_TYPE = "a8";
    public static final String EVENT_WF_OCCUR_TIME = "a9";
    public static final String EVENT_WF_VERSION_NAME = "a10";
    public static final String EVENT_WF_VERSION_CODE = "a11";

    /**
     * SDK/设备属性
     */
    // 设备型号
    public static final String EVENT_WF_PHONE_MODEL = "b1";

    // 当前设备系统版本
    public static final String EVENT_WF_OS_VERSION = "b2";

    // 当前设备系统语言
    public static final String EVENT_WF_LANG = "b3";

    // 设备IMEI
    public static final String EVENT_WF_IMEI = "b4";

    public static final String EVENT_WF_ANDROID_ID = "b6";

    /**
     * These keys continue the same b-prefixed group as the device keys above, so a new b key must
     * not reuse any of their strings.
     */
    public static final String EVENT_WF_PAY_CODE = "b8";
    public static final String EVENT_DEVICE_TYPE = "b11";
    public static final String EVENT_DEVICE_ID = "b12";
    public static final String EVENT_OAID = "b13";
    public static final String EVENT_REAL_IMEI = "b14";

    /**
     * CP参数
     */
    // 玩家ID
    public static final String EVENT_WF_USER_ID = "c12";

    // 区服ID
    public static final String EVENT_WF_CP_ZONEID = "c13";

    // 大区名称
    public static final String EVENT_WF_CP_ZONE_NAME = "c14";

    // 游戏服ID
    public static final String EVENT_WF_CP_SERVERID = "c9";

    // 游戏服务器名称
    public static final String EVENT_WF_CP_SERVER_NAME = "c15";

    // 角色ID
    public static final String EVENT_WF_CP_ROLEID = "c8";

    // 角色名称
    public static final String EVENT_WF_CP_ROLE_NAME = "c16";

    // 角色创建时间
    public static final String EVENT_WF_CP_ROLE_CREATIME = "c17";

    // VIP等级
    public static final String EVENT_WF_CP_ROLE_VIP = "c18";

    // 游戏货币 金额;
    public static final String EVENT_WF_CP_ROLE_BALANCE = "c19";

    // 战力
    public static final String EVENT_WF_CP_ROLE_POWER = "c20";

    // 公会ID
    public static final String EVENT_WF_CP_ROLE_GUILDID = "c21";

    // 公会名称
    public static final String EVENT_WF_CP_ROLE_GUILD_NAME = "c22";

    // 角色职业ID
    public static final String EVENT_WF_CP_ROLE_PROFESSIONID = "c23";

    // 角色职业
    public static final String EVENT_WF_CP_ROLE_PROFESSION_NAME = "c24";

    // 角色性别
    public static final String EVENT_WF_CP_ROLE_GENDER = "c25";

    // 玩家好友数量
    public static final String EVENT_WF_CP_ROLE_FRIEND_NUM = "c26";

    // 角色扩展字段
    public static final String EVENT_WF_CP_ROLE_EXT = "c27";

    /**
     * 设备信息
     */
    // 设备系统版本名称
    public static final String EVENT_WF_OS_VERSION_NAME = "c10";

    // 角色等级
    public static final String EVENT_WF_CP_ROLE_LEVEL = "c11";

    /**
     * 手机系统运行记录
     */

    // 是否支付组件
    public static final String EVENT_WF_PAY_SDK = "d1";

    // 错误提示
    public static final String EVENT_WF_ERR_MSG = "d2";

    // cpu信息
    public static final String EVENT_WF_CPU_INFO = "d3";

    //sdk版本号
    public static final String EVENT_WF_SDK_VERSION = "d4";

    //sdk账号协议版本号
    public static final String EVENT_WF_SDK_VERSION_ACCOUNT = "d5";

    //sdk支付协议版本号
    public static final String EVENT_WF_SDK_VERSION_PAY = "d6";

    //首次启动时间
    public static final String EVENT_WF_FIRST_STARTUP_TIME = "d7";

    //运行时长
    public static final String EVENT_WF_RUNTIME_MILLISECONDS = "d8";//运行时长 毫秒

    //最后停留页面
    public static final String EVENT_WF_LAST_STATE = "d10";

    //内存信息
    public static final String EVENT_WF_MEM_INFO = "d11";

    //支付订单号
    public static final String EVENT_WF_PAY_ORDER = "d13";

    //支付金额
    public static final String EVENT_WF_PAY_AMOUNT = "d14";

    //支付失败错误码
    public static final String EVENT_WF_ERR_CODE = "d15";

    /**
     * 错误日志
     */

    // 最后动作
    public static final String EVENT_WF_LAST_ACTION = "e1";

    // 错误归属类
    public static final String EVENT_WF_ERR_CLASS_NAME = "e2";

    // 错误出处行
    public static final String EVENT_WF_ERR_LINE_NUMBER = "e3";

    // 错误抛出类
    public static final String EVENT_WF_ESCEPTION_CLASS_NAME = "e4";

    // 内容
    public static final String EVENT_WF_CONTENT = "e6";

    // 错误方法名
    public static final String EVENT_WF_ERR_METHOD_NAME = "e7";

    //日志标签
    public static final String EVENT_WF_TAGS = "e8";

    //事件id，用于统计角色事件，例：a23
    public static final String EVENT_TRACK_ID = "trackId";

    //事件编号
    public static final String EVENT_TRACK_TYPE = "trackType";

    /**
     * EventType is an inner, non-static class, but its members are compile-time constants. They
     * can be read as WFEventTool.EventType.NAME without creating any instance.
     */
    public class EventType {
        public static final int TYPE_BEFOE_INIT = 0; // sdk未初始化,没掉用sdkinit,日志存落db
        public static final int TYPE_INIT = 1; // sdkinit
        public static final int TYPE_EXIT = 2; // 用户退出游戏
        public static final int TYPE_PAY_START = 3; // 接入方显示sdk支付界面
        public static final int TYPE_PAY_SUCCESS = 4; // 通道支付成功
        public static final int TYPE_PAY_FAIL = 5; // 通道支付失败

        // 激活
        public static final int TYPE_QUICK_REGISTER = 100; // 调用注册
        /**
         * In the activation, registration and WX authorization blocks, the call, success and
         * failure codes step by two, for example 100, 102 and 104.
         */
        public static final int TYPE_QUICK_REGISTER_SUC = 102; // 走激活流程成功
        public static final int TYPE_QUICK_REGISTER_FAIL = 104; // 走激活流程失败

        // 注册
        public static final int TYPE_REGISTER = 110; // 调用注册
        public static final int TYPE_REGISTER_SUC = 112; // 注册成功
        public static final int TYPE_REGISTER_FAIL = 114; // 注册失败
        /**
         * TYPE_SDK_REGIST_SUC and TYPE_SDK_REGISTER_SUC share the value 247, so a receiver sees
         * the same code whichever of the two names a caller uses.
         */
        public static final int TYPE_SDK_REGIST_SUC = 247;// sdk服务器注册成功
        public static final int TYPE_SDK_REGISTER_SUC = 247;// sdk服务器注册成功

        // WX授权
        public static final int TYPE_WX_AUTH = 120; // 调用授权注册
        public static final int TYPE_WX_AUTH_SUC = 122; // 授权注册成功
        public static final int TYPE_WX_AUTH_FAIL = 124; // 授权注册失败

        // 微信登录
        public static final int TYPE_WX_LOGIN = 220; // 微信登录
        public static final int TYPE_WX_LOGIN_SUC = 222; // 微信登录成功
        public static final int TYPE_WX_LOGIN_FAIL = 224; // 微信登录失败


        // 手机号码登录
        public static final int TYPE_PHONE_LOGIN = 1134; // 手机号码登录事件
        /**
         * Phone login spans two ranges: 1134 and 1135 for the login itself, and 217 to 219 for the
         * verification-code request and button steps.
         */
        public static final int TYPE_PHONE_LOGIN_SUCCESS = 1135; // 手机号码登录成功
        public static final int TYPE_PHONE_LOGIN_CLICK = 219; // 手机号码登录按钮点击
        public static final int TYPE_PHONE_LOGIN_GET_CODE_SUCCESS = 218; // 手机号码登录获取验证码成功
        public static final int TYPE_PHONE_LOGIN_GET_CODE = 217; // 手机号码登录获取验证码事件

        // 登录
        public static final int TYPE_LOGIN = 210; // 调用登录
        /**
         * Cancel takes 213, which sits between success 212 and failure 214, so login outcomes
         * occupy 212 to 214.
         */
        public static final int TYPE_LOGIN_SUC = 212; // 登录成功
        public static final int TYPE_LOGIN_CANCEL = 213; // 取消登录
        public static final int TYPE_LOGIN_FAIL = 214; // 登录失败

        // 快速登录
        public static final int TYPE_QUICK_LOGIN = 1131; // 调用快速登录登录
        public static final int TYPE_QUICK_LOGIN_SUCCESS = 1132; // 快速登录成功

        // 渠道登录
        public static final int TYPE_CHANNEL_LOGIN = 200; // 调用渠道登录
        public static final int TYPE_CHANNEL_LOGIN_SUC = 202; // 渠道登录成功
        public static final int TYPE_CHANNEL_LOGIN_CANCEL = 208; // 取消渠道登录

        // SDK登录
        public static final int TYPE_SDK_LOGIN_SUC = 248;// sdk服务器登陆成功

        // 渠道登录入游
        public static final int TYPE_GAME_ACLL_LOGIN = 205; // 调用渠道游戏登录
        public static final int TYPE_BACK_TO_LOGIN_VIEW = 207; // 渠道登录返回到登录界面

        // 实名认证相关
        public static final int TYPE_REAL_NAME_VIEW_SHOW = 255; // 实名认证页面展示
        public static final int TYPE_REAL_NAME_SUCCESS = 256; // 实名认证成功
        public static final int TYPE_REAL_NAME_FAIL = 257; // 实名认证失败
        public static final int TYPE_REAL_NAME_CONFIRM = 258; // 实名认证继续游戏点击


        // 渠道登录入游
        public static final int TYPE_SELF_LOGIN_SHOW = 206; // 游戏登录展示

        // 创角
        public static final int TYPE_CREATE_ROLE = 150; // 调用创角
        /**
         * Create-role success is 101, not 152, and role-login success below is 201 beside call
         * 250. Success codes therefore cannot be derived from their call codes.
         */
        public static final int TYPE_CREATE_ROLE_SUC = 101; // 创角成功
        public static final int TYPE_CREATE_ROLE_FAIL = 154; // 创角失败

        // 角色登陆服务器
        public static final int TYPE_LOGIN_ROLE = 250; // 调用角色登录
        public static final int TYPE_LOGIN_ROLE_SUC = 201; // 角色登录成功
        public static final int TYPE_LOGIN_ROLE_FAIL = 254; // 角色登录失败

        // 角色升级
        public static final int TYPE_ROLE_UPGRADE = 1101; // 角色升级

        // 获取服务器
        public static final int TYPE_GET_RONE = 300; // 调用获取服务器
        public static final int TYPE_GET_RONE_SUC = 302; // 获取服务器成功
        public static final int TYPE_GET_RONE_FAIL = 304; // 获取服务器失败

        // 进入区服
        public static final int TYPE_ENTER_ZONE = 310; // 调用进入区服
        public static final int TYPE_ENTER_ZONE_SUC = 312; // 进入区服成功
        public static final int TYPE_ENTER_ZONE_FAIL = 314; // 进入区服失败


        // 在线支付
        public static final int TYPE_PAY_OL = 400; // 调用在线支付
        /**
         * Online payment codes run without gaps from 400 to 409. They cover the call, the direct
         * third-party launch, the outcomes, and coupon display and selection.
         */
        public static final int TYPE_PAY_OL_SDKSELF_PAY = 401; // 调用sdk请求下单成功，直接调起第三方支付
        public static final int TYPE_PAY_OL_SUC = 402; // 在线支付成功
        public static final int TYPE_PAY_OL_CANCEL = 403; // 取消在线支付
        public static final int TYPE_PAY_OL_FAIL = 404; // 在线支付失败
        public static final int TYPE_PAY_OL_THIRD_CANCEL = 405; // 取消第三方在线支付
        public static final int TYPE_PAY_OL_UNKNOW = 406; // 在线支付结果未知
        public static final int TYPE_SHOW_COUPON_RULES = 407; // 显示优惠规则说明
        public static final int TYPE_SHOW_COUPON_LIST = 408; //显示优惠列表
        public static final int TYPE_SELECT_COUPON = 409; //选择优惠
        // 显示可见范围、条款协议弹窗
        public static final int TYPE_SHOW_TERMS_DIALOG = 1120;
        /**
         * 1120 marks the terms dialog being shown and 1121 the agreement given in it.
         */
        public static final int TYPE_SHOW_TERMS_AGREE = 1121;//同意隐私条款

        // 渠道浮标相关
        public static final int TYPE_SHOW_FLOATVIEW = 2001; // 显示浮标
        /**
         * Floating-view codes run from 2001 to 2004: show, click, then the two center entries
         * reached from it.
         */
        public static final int TYPE_CLICK_FLOATVIEW = 2002; // 点击浮标
        public static final int TYPE_CLICK_USERCENTER = 2003; // 个人中心
        public static final int TYPE_CLICK_ACCOUNTCENTER = 2004; // 账号中心

        //成就打点
        public static final int TYPE_FINISH_GREENHAND = 1001;//完成新手教程

        // 分享打点
        public static final int TYPE_SHARE_WX_ONE_FRIEND = 510; // 微信点击分享一级界面
        /**
         * The QQ zone and QQ share actions each have their success code directly above them (514
         * and 515, 516 and 517). The share dialog open and cancel codes, 502 and 501, sit below
         * the share range.
         */
        public static final int TYPE_SHARE_WX_MOMENT = 512; // 微信朋友圈
        public static final int TYPE_SHARE_QQ_ZONE = 514; // qq空间
        public static final int TYPE_SHARE_QQ_ZONE_SUCCESS = 515; // qq空间 分享成功
        public static final int TYPE_SHARE_QQ = 516; // qq分享
        public static final int TYPE_SHARE_QQ_SUCCESS = 517; // qq分享 分享成功
        public static final int TYPE_CANCEL_SHARE_DIALGO = 501; // 点击取消一级界面
        public static final int TYPE_OPENG_SHARE_DIALGO = 502; // 打开分享一级界面

        //APMway
        public static final int TYPE_WAF_INIT_SUC = 560; // APMway初始化成功
        /**
         * APMway codes pair success with the failure one above it: 560 and 561 for init, 562 and
         * 563 for token.
         */
        public static final int TYPE_WAF_INIT_FAIL = 561; // APMway初始化失败
        public static final int TYPE_WAF_GET_TOKEN_SUC = 562; // APMway获取token成功
        public static final int TYPE_WAF_GET_TOKEN_FAIL = 563; // APMway获取token失败

        public static final int TYPE_PLAY_ACD = 540;//ACD卡券

    }

    /**
     * Records one event whose content is ol. The bean is built before ol is read, so a null ol
     * still advances sid_index and then fails with a NullPointerException inside addEvent.
     */
    public static void setOlEvent(JSONObject ol) {
        WFEventBean eventBean = getBaseEventBean();
        addEvent(eventBean, ol);
    }

    /**
     * Only this method hands beans to the DAO. Both this method and the DAO call return void, so
     * whether the write succeeded is not reported to the caller.
     */
    private static void addEvent(WFEventBean eventBean, JSONObject json) {
        // toString gives the compact JSON text, so nested objects and arrays end up flattened into
        // one string field.
        eventBean.event_data = json.toString();
        // The application is looked up through WFSDK on every call instead of being cached in this
        // class.
        WFEventDaoDbImpl.getInstance(WFSDK.getInstance().getApplication()).addEvent(eventBean);
    }

    /**
     * Fills the fields common to every event. For example, if sid_index holds 7, this bean gets 7
     * and the counter moves to 8, so consecutive events get 7, 8 and 9.
     */
    private static WFEventBean getBaseEventBean() {
        WFEventBean eventBean = new WFEventBean();
        // sessionId is read from a static field when the bean is built, so events created after it
        // changes carry the new value.
        eventBean.sid = WFApplication.sessionId;
        eventBean.sid_index = WFApplication.sid_index.getAndIncrement();
        // This is wall-clock milliseconds since the Unix epoch, so the value shifts if the device
        // clock is changed.
        eventBean.occur_time =  System.currentTimeMillis();
        return eventBean;
    }

}
