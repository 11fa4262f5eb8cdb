/*
 * Holds the signed-in account in memory and mirrors it in key-value storage through SaverOps,
 * under the KEY_ names. The save methods write storage first and then the field, while the set
 * methods change only memory. readUserInfo copies all eight stored strings back into the fields,
 * which UserOps.init does at startup. The login time is never cached: getLoginTime always reads it
 * from storage, and saveTime, saveUserInfo and deleteUserInfo write it. getInstance hands out a
 * shared instance held by Holder.
 */
package com.quariria.fawcar.digitalkey.account;

import com.quariria.library.saver.SaverOps;

/**
 * Basic info for account, cache the info.
 */

public class UserInfo {

    public static String KEY_USER_ID = "KEY_USER_ID";
    public static String KEY_TOKEN = "KEY_TOKEN";
    public static String KEY_MOBILE = "KEY_MOBILE";
    public static String KEY_ID_CARD = "KEY_ID_CARD";
    public static String KEY_BIRTHDAY = "KEY_BIRTHDAY";
    public static String KEY_EMAIL = "KEY_EMAIL";
    public static String KEY_SEX = "KEY_SEX";
    public static String KEY_LOGIN_TIME = "KEY_LOGIN_TIME";
    public static String KEY_PATTEN_LOCK = "KEY_PATTEN_LOCK";

    private static class Holder {
        /**
         * Created on the first getInstance call. The JVM runs class initialization once and
         * thread-safely, so no locking is needed here.
         */
        static UserInfo holder = new UserInfo();
    }

    public static UserInfo getInstance() {
        return Holder.holder;
    }

    private String userId;
    private String token;
    private String mobile;

    private String IDCard;
    private String birthDay;
    private String sex;
    private String email;
    private String pattenLock;

    /**
     * Stored strings become empty strings rather than being removed, and the login time becomes 0.
     * After this, getLoginTime returns 0 instead of its current-time default, so
     * UserOps.needReLogin reports true.
     */
    public void deleteUserInfo() {
        SaverOps.getInstance().applyString(KEY_USER_ID, "");
        SaverOps.getInstance().applyString(KEY_TOKEN, "");
        SaverOps.getInstance().applyString(KEY_MOBILE, "");

        SaverOps.getInstance().applyString(KEY_ID_CARD, "");
        SaverOps.getInstance().applyString(KEY_BIRTHDAY, "");
        SaverOps.getInstance().applyString(KEY_EMAIL, "");
        SaverOps.getInstance().applyString(KEY_SEX, "");
        SaverOps.getInstance().applyString(KEY_PATTEN_LOCK, "");

        SaverOps.getInstance().applyLong(KEY_LOGIN_TIME, 0);

        setUserId("");
        setToken("");
        setMobile("");
        setIDCard("");
        setBirthDay("");
        setEmail("");
        setSex("");
        setPattenLock("");
        // saveTime writes 0 a second time; there is no in-memory field for the login time.
        saveTime(0);
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getEmail() {
        return email;
    }

    public String getIDCard() {
        return IDCard;
    }

    /**
     * Read from storage on every call. The current-time default makes a device with no saved login
     * look freshly logged in.
     */
    public long getLoginTime() {
        //默认返回当前时间
        return SaverOps.getInstance().getLong(KEY_LOGIN_TIME, System.currentTimeMillis());
    }

    public String getMobile() {
        return mobile;
    }

    public String getPattenLock() {
        return pattenLock;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fields may end up null or empty, depending on what SaverOps returns for a missing key; the
     * UserOps getters map null to an empty string.
     */
    public void readUserInfo() {
        userId = SaverOps.getInstance().getString(KEY_USER_ID);
        token = SaverOps.getInstance().getString(KEY_TOKEN);
        mobile = SaverOps.getInstance().getString(KEY_MOBILE);

        IDCard = SaverOps.getInstance().getString(KEY_ID_CARD);
        birthDay = SaverOps.getInstance().getString(KEY_BIRTHDAY);
        email = SaverOps.getInstance().getString(KEY_EMAIL);
        sex = SaverOps.getInstance().getString(KEY_SEX);
        pattenLock =SaverOps.getInstance().getString(KEY_PATTEN_LOCK);
    }

    /**
     * Each save method writes storage first and then the field, so both copies get the same value.
     */
    public void saveBirthDay(String birthDay) {
        SaverOps.getInstance().applyString(KEY_BIRTHDAY, birthDay);
        setBirthDay(birthDay);
    }

    public void saveEmail(String email) {
        SaverOps.getInstance().applyString(KEY_EMAIL, email);
        setEmail(email);
    }

    public void saveIDCard(String idCard) {
        SaverOps.getInstance().applyString(KEY_ID_CARD, idCard);
        setIDCard(idCard);
    }

    public void saveMobile(String mobile) {
        SaverOps.getInstance().applyString(KEY_MOBILE, mobile);
        setMobile(mobile);
    }

    public void savePatternLock(String patternLock) {
        SaverOps.getInstance().applyString(KEY_PATTEN_LOCK, patternLock);
        setPattenLock(patternLock);
    }

    public void saveSex(String sex) {
        SaverOps.getInstance().applyString(KEY_SEX, sex);
        setSex(sex);
    }

    public void saveTime(long time) {
        SaverOps.getInstance().applyLong(KEY_LOGIN_TIME, time);
    }

    /**
     * Persists the three login values and stamps the login time with the current milliseconds,
     * which restarts the 30-day window that UserOps.needReLogin checks.
     */
    public void saveUserInfo(String userId, String token, String mobile) {
        SaverOps.getInstance().applyString(KEY_USER_ID, userId);
        SaverOps.getInstance().applyString(KEY_TOKEN, token);
        SaverOps.getInstance().applyString(KEY_MOBILE, mobile);
        setUserId(userId);
        setToken(token);
        setMobile(mobile);
        saveTime(System.currentTimeMillis());
    }

    /**
     * The set methods touch only memory, so the next readUserInfo replaces a value set here with
     * whatever is stored.
     */
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPattenLock(String pattenLock) {
        this.pattenLock = pattenLock;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
