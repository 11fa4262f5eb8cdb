package com.quariria.fawcar.digitalkey.custom;

/**
 * 请求type定义
 */

public class HttpConstant {
    /**
     * 与服务器连接确认初始化token
     */
    public static final String TYPE_INIT_TOKEN = "00";
    /**
     * 启用车辆
     */
    public static final String TYPE_ENABLE_VEHICLE = "01";
    /**
     * 开启数字钥匙激活检查
     */
    public static final String TYPE_ACTIVATION_CHECK = "02";
    /**
     * 数字钥匙激活
     */
    public static final String TYPE_ACTIVATION = "03";
    /**
     * 激活数字钥匙
     */
    public static final String TYPE_ENABLED_KEY = "04";
    /**
     * 禁用车辆
     */
    public static final String TYPE_DISABLE_VEHICLE = "05";
    /**
     * 上传车辆信息
     */
    public static final String TYPE_UPLOAD_VEHICLE_INFO = "06";
    /**
     * 创建数字钥匙
     */
    public static final String TYPE_CREATE_KEY = "10";
    /**
     * 删除数字钥匙
     */
    public static final String TYPE_CANCEL_KEY = "11";
    /**
     * 获取密钥预分散
     */
    public static final String TYPE_GET_KPRE = "13";
    /**
     * 获取共享密钥Kpre
     */
    public static final String TYPE_GET_SHARED_KEY_KPRE = "14";
    /**
     * 查询key列表
     */
    public static final String TYPE_QUERY_KEY_LIST = "30";
    /**
     * 查询车辆已认领的数字钥匙列表
     */
    public static final String TYPE_QUERY_OWNED_KEY_LIST = "97";
    /**
     * 查询用户已被授权的数字钥匙列表
     */
    public static final String TYPE_QUERY_SHARED_KEY_LIST = "98";
    /**
     * 查询用户已授权的数字钥匙列表
     */
    public static final String TYPE_QUERY_SHARING_KEY_LIST = "99";
    /**
     * 重新同步key
     */
    public static final String TYPE_RE_DOWNLOAD_KEY = "31";
    /**
     * 换绑设备
     */
    public static final String TYPE_CHANGE_DEVICE = "32";
    /**
     * 换绑手机号
     */
    public static final String TYPE_CHANGE_MOB_NO = "34";
    /**
     * 查询key类型
     */
    public static final String TYPE_KEY_TYPE = "35";
    /**
     * 获取已审核key列表
     */
    public static final String TYPE_APPROVED_KEY_LIST = "36";
    /**
     * 设置蓝牙BLE的MAC匹配
     */
    public static final String TYPE_SET_BLE_MATCH = "50";
    /**
     * 更新实时时钟
     */
    public static final String TYPE_UPDATE_RTC = "80";
    /**
     * 查询车辆对应车型信息
     */
    public static final String TYPE_GET_VEHICLE_MODEL = "96";
    /**
     * 下载根OEM证书
     */
    public static final String TYPE_DOWNLOAD_ROOT_OEM_CERTIFICATE = "60";

    /**
     * 申请发放SE根证书
     */
    public static final String TYPE_APPLY_ISSUE_SE_ROOT_CERTIFICATE = "61";
    /**
     * 申请发放密钥证书
     */
    public static final String TYPE_APPLY_ISSUE_KEY_CERTIFICATE = "62";
    /**
     * 下载证书
     */
    public static final String TYPE_DOWNLOAD_CERTIFICATE = "63";
    /**
     * 下载密钥证书
     */
    public static final String TYPE_DOWNLOAD_KEY_CERTIFICATE = "64";
    /**
     * 查询证书状态
     */
    public static final String TYPE_QUERY_CERTIFICATE = "65";
    /**
     * 个性化配置获取
     */
    public static final String TYPE_PERSONAL_PROFILE_GET = "41";
    /**
     * 个性化配置设置
     */
    public static final String TYPE_PERSONAL_PROFILE_SET = "40";
    /**
     * 个性化配置获取V2
     */
    public static final String TYPE_PERSONAL_PROFILE_GET_V2 = "43";
    /**
     * 个性化配置设置V2
     */
    public static final String TYPE_PERSONAL_PROFILE_SET_V2 = "42";

    /**
     * key操作策略获取
     */
    public static final String TYPE_GET_STRATEGY = "110";

    /**
     * 启用数字钥匙
     */
    public static final String TYPE_ENABLE_KEY = "20";
}
