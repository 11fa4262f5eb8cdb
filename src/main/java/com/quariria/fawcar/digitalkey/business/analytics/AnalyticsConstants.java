/*
 * Analytics event IDs and event parameter keys, held as public static strings. Each ID is nine
 * digits, and IDs in one block share their first six digits, such as the login events 002001001 to
 * 002001004. None of the fields is final, so any code could reassign them. FawAnalytics extends
 * this class, so callers can reach the same constants through it.
 */
package com.quariria.fawcar.digitalkey.business.analytics;

public class AnalyticsConstants {
    /**
     * 登录注册
     */
    public static String EVENT_ID_LOGIN_GET_SMS = "002001001";
    /**
     * This and the next two continue the 002001 login block: SMS login, login by password, and
     * register.
     */
    public static String EVENT_ID_LOGIN_SMS_LOGIN = "002001002";
    public static String EVENT_ID_LOGIN_BY_PWD = "002001003";
    public static String EVENT_ID_LOGIN_REGISTER = "002001004";
    /**
     * 忘记密码
     */
    public static String EVENT_ID_FORGET_PWD = "002002003";
    /**
     * 重置密码-获取验证码
     */
    public static String EVENT_ID_FORGET_PWD_GET_SMS = "002003001";
    /**
     * 重置密码 - 下一步
     */
    public static String EVENT_ID_FORGET_PWD_NEXT = "002003002";
    /**
     * This sits beside the reset entries, but its value belongs to the 002002 block alongside
     * EVENT_ID_FORGET_PWD (002002003).
     */
    public static String EVENT_ID_LOGIN_PWD_LOGIN = "002002001";

    /**
     * 重置密码 - 获取验证码
     */
    public static String EVENT_ID_FORGET_GET_SMS = "002004001";
    /**
     * 密码锁-跳过
     */
    public static String EVENT_ID_PATTERN_SKIP = "002005001";
    /**
     * 密码锁-第一次绘制
     */
    public static String EVENT_ID_SET_PATTERN_FIRST = "002005002";
    /**
     * 密码锁-再次绘制
     */
    public static String EVENT_ID_SET_PATTERN_AGAIN = "002006001";
    /**
     * 注册-完善个人信息
     */
    public static String EVENT_ID_PERFECT_USER_INFO = "002007001";
    /**
     * Shares block 002007 with the profile-completion event above.
     */
    public static String EVENT_ID_PERFECT_SKIP = "002007002";
    /**
     * 车辆控制
     */
    public static String EVENT_ID_CAR_CONTROL_REGISTER_CAR = "002008001";
    /**
     * In the car-control block 002008, connect is 003 and enable is 002, so the order of the
     * fields does not follow their values.
     */
    public static String EVENT_ID_CAR_CONTROL_CONNECT_CAR = "002008003";
    public static String EVENT_ID_CAR_CONTROL_ENABLE_CAR = "002008002";
    public static String EVENT_ID_CAR_CONTROL_DISCONNECT = "002008004";
    /**
     * Its value starts with 001, unlike every other ID in this class, so it is not part of the
     * 002008 block it sits in.
     */
    public static String EVENT_ID_CONTROL_UNLOCK_CHARGING_PLUG = "001007012";
    /**
     * The 002008 items continue in order from 005 (auto connect) to 014 (down key).
     */
    public static String EVENT_ID_CAR_AUTO_CONNECT = "002008005";
    public static String EVENT_ID_CONTROL_FIND_CAR = "002008006";
    public static String EVENT_ID_CONTROL_UNLOCK = "002008007";
    public static String EVENT_ID_CONTROL_LOCK = "002008008";
    public static String EVENT_ID_CONTROL_OPEN_TRUNK = "002008009";
    public static String EVENT_ID_CONTROL_CLOSE_TRUNK = "002008010";
    public static String EVENT_ID_CONTROL_BREATHABLE = "002008011";
    public static String EVENT_ID_CONTROL_CLOSE_WINDOW = "002008012";
    public static String EVENT_ID_CONTROL_SHARE_KEY = "002008013";
    public static String EVENT_ID_CONTROL_DOWN_KEY = "002008014";


    /**
     * This uses block 002010, separate from the 002008 control block.
     */
    public static String EVENT_ID_CAR_CONTROL_DIALOG_ENABLE_CAR = "002010001";

    public static String EVENT_ID_ENABLE_START_ENABLE = "002011001";
    
    /**
     * 注册车辆-添加
     */
    public static String EVENT_ID_REGISTER_CAR_ADD = "002009001";
    /**
     * Register-car block 002009: 001 for add above, 002 here.
     */
    public static String EVENT_ID_REGISTER_PICTURE = "002009002";
    public static String EVENT_ID_GARAGE_REGISTER_CAR = "002011001";
    /**
     * The share and start-download IDs follow in block 002011 as items 002 and 003.
     */
    public static String EVENT_ID_GARAGE_SHARE = "002011002";
    public static String EVENT_ID_GARAGE_START_DOWNLOAD = "002011003";



    /**
     * 选择联系人
     */
    public static String EVENT_ID_SELECT_CONTACT = "002012001";
    /**
     * 共享钥匙
     */
    public static String EVENT_ID_SHARE_KEY = "002012002";


    /**
     * 共享钥匙-弹框确定
     */
    public static String EVENT_ID_DIALOG_SHARE_KEY = "002013001";

    /**
     * 删除车辆
     */
    public static String EVENT_ID_DELETE_CAR = "002014001";
    /**
     * 删除车辆--弹框确定删除
     */
    public static String EVENT_ID_DIALOG_DELETE_CAR = "002015001";


    /**
     * 车主认证--车辆信息修改
     */
    public static String EVENT_ID_MODIFY_VEN = "002016001";
    /**
     * The licence change is block 002017, next to the vehicle-info change in 002016.
     */
    public static String EVENT_ID_MODIFY_LICENSE = "002017001";
    /**
     * 车主认证--首次购车时间修改
     */
    public static String EVENT_ID_MODIFY_PURCHASE_CAR_DATE = "002018001";
    /**
     * 取消钥匙
     */
    public static String EVENT_ID_CANCEL_KEY = "002019001";
    /**
     * 取消钥匙-弹框确定取消分享
     */
    public static String EVENT_ID_DIALOG_CANCLE_KEY = "002020001";

    /**
     * 向下兼容钥匙-确定
     */
    public static String EVENT_ID_CONTROL_DIALOG_DOWN_KEY = "002021001";

    /**
     * 修改手机号-绑定新手机跳转下一步
     */
    public static String EVENT_ID_MODIFY_PHONE = "002022001";

    /**
     * 修改手机号-确定
     */
    public static String EVENT_ID_DETERMINE_MODIFY_PHONE = "002023001";
    
    /**
     * 身份证号码修改
     */
    public static String EVENT_ID_MODIFY_ID_CARD = "002024001";

    /**
     * 性别
     */
    public static String EVENT_ID_MODIFY_SEX = "002025002";

    /**
     * 生日
     */
    public static String EVENT_ID_MODIFY_BIRTHDAY = "002025001";

    /**
     * 邮箱
     */
    public static String EVENT_ID_MODIFY_EMAIL = "002026001";
    /**
     * 安全中心-密码锁
     */
    public static String EVENT_ID_MODIFY_PATTERN = "002027001";
    /**
     * 安全中心-退出登录
     */
    public static String EVENT_ID_EXIT_LOGIN = "002028001";
    /**
     * 安全中心-安全初始化
     */
    public static String EVENT_ID_SAFE_INIT = "002029001";
    /**
     * 问题反馈
     */
    public static String EVENT_ID_FEEDBACK = "002030001";

    /**
     * From here down, the strings are lowercase parameter names attached to an event, not event
     * IDs.
     */
    public static String KEY_RESULT = "result";
    public static String KEY_REASON = "reason";
    public static String KEY_OWNER = "owner";
    public static String KEY_RECEIVER_MOBILE = "receiverMobile";
    public static String KEY_MOBILE = "mobile";
    public static String KEY_VIN = "vin";
    /**
     * The value is keyPermission, so it differs from the field name more than the other keys do.
     */
    public static String KEY_PERMISSION = "keyPermission";
    /**
     * The start and end of a period are separate keys, so each date is sent as its own value.
     */
    public static String KEY_START_DATE = "startDate";
    public static String KEY_END_DATE = "endDate";
    public static String KEY_USER_ID = "userId";

}
