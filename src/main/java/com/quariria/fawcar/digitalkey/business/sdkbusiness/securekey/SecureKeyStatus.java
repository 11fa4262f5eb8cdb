/*
 * Integer codes for a secure key's status, covering 0 to 6 with no gaps but declared out of
 * numeric order, with deleted as 0 and created as 1.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.securekey;

public class SecureKeyStatus {
    /**
     * 创建
     */
    public static final int KEY_STATUS_CREATED = 1;
    /**
     * 删除
     */
    public static final int KEY_STATUS_DELETED = 0;
    /**
     * 已经过期
     */
    public static final int KEY_STATUS_EXPIRED = 4;
    /**
     * 被冻结
     */
    public static final int KEY_STATUS_FROZEN = 5;
    /**
     * 无效
     */
    public static final int KEY_STATUS_INVALID = 6;
    /**
     * 正在使用
     */
    public static final int KEY_STATUS_IN_USE = 2;
    /**
     * 被撤销
     */
    public static final int KEY_STATUS_REVOKED = 3;
}
