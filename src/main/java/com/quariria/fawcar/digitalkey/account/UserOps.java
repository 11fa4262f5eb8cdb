/*
 * Gives static entry points over the shared UserInfo and adds the side effects a change in login
 * state needs: the Authorization header on NetManager and the telephone number sent to analytics.
 * init runs at startup to load stored values and set the header, while saveUserInfo and
 * deleteUserInfo mark login and logout. The getters turn null into an empty string, and the
 * masking methods build display forms of the mobile and ID card numbers.
 */
package com.quariria.fawcar.digitalkey.account;

import android.text.TextUtils;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.datasource.network.server.NetManager;

/**
 * Basic ops for account, cache the info. Make them be static for common to invoke them.
 */

public class UserOps {

    /**
     * Filled lazily by getUserInfo; go through that method, since this field stays null until its
     * first call.
     */
    private static UserInfo userInfo;

    /**
     * refresh after token
     *
     * @param time
     */
    public static void refreshTokenTime(long time) {
        // Writes storage only and resets the 30-day window checked by needReLogin.
        getUserInfo().saveTime(time);
    }

    /**
     * save token after login
     *
     * @param userId
     * @param token
     */
    public static void saveUserInfo(String userId, String token, String mobile) {
        // The header is set before persisting, so requests made after this call carry the new
        // token.
        NetManager.getInstance().addHeader("Authorization", token);
        getUserInfo().saveUserInfo(userId, token, mobile);
        //save telephone to analytics
        FawCarApp.getInstance().setAnalyticsTelephone(mobile);
    }

    /**
     * Unlike saveMobile, this method and saveToken change only the in-memory value and persist
     * nothing, so readUserInfo brings back the stored value. saveToken also leaves the
     * Authorization header unchanged.
     */
    public static void saveUserId(String userId) {
        getUserInfo().setUserId(userId);
    }

    public static void saveToken(String token) {
        getUserInfo().setToken(token);
    }

    public static void saveMobile(String mobile) {
        getUserInfo().saveMobile(mobile);

        FawCarApp.getInstance().setAnalyticsTelephone(mobile);
    }

    public static void deleteUserInfo() {
        NetManager.getInstance().deleteHeader("Authorization");
        getUserInfo().deleteUserInfo();
    }

    public static String getToken() {
        return getUserInfo().getToken() == null ? "" : getUserInfo().getToken();
    }

    public static String getUserId() {
        return getUserInfo().getUserId() == null ? "" : getUserInfo().getUserId();
    }

    public static String getMobile() {
        return getUserInfo().getMobile() == null ? "" : getUserInfo().getMobile();
    }

    public static String getMobileHideMiddle() {
        // Keeps the first three and last three characters of an 11-character value, so
        // "ABCDEFGHIJK" becomes "ABC*****IJK"; any other length, including empty, gives an empty
        // string.
        return getMobile().length() == 11 ? getMobile().substring(0, 3).concat("*****").concat(getMobile().substring(8, 11)) : "";
    }

    public static boolean isLogin() {
        // Checks memory only, so it stays false until init or saveUserInfo has filled both the
        // user id and the token.
        return !TextUtils.isEmpty(getUserInfo().getUserId()) && !TextUtils.isEmpty(getUserInfo().getToken());
    }

    /**
     * the session will be expired at 30 days, so reLogin later 30 days
     */
    public static boolean needReLogin() {
        long tokenTime = getUserInfo().getLoginTime();
        // 2592000000 ms is 30 days (30 × 24 × 3600 × 1000). With a login time of 0, as
        // deleteUserInfo leaves it, any current time gives true; with no stored time the default
        // is now, and the result is false.
        return System.currentTimeMillis() - (tokenTime + 2592000000L) > 0;
    }

    public static void init() {
        getUserInfo().readUserInfo();
        FawCarApp.getInstance().setAnalyticsTelephone(getUserInfo().getMobile());
        // The token read above is used as the header value even when it is empty or null.
        NetManager.getInstance().addHeader("Authorization", getUserInfo().getToken());
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserInfo.getInstance();
        }
        return userInfo;
    }

    public static String getBirthDay() {
        return getUserInfo().getBirthDay() == null ? "" : getUserInfo().getBirthDay();
    }

    public static String getEmail() {
        return getUserInfo().getEmail() == null ? "" : getUserInfo().getEmail();
    }

    public static String getIDCard() {
        return getUserInfo().getIDCard() == null ? "" : getUserInfo().getIDCard();
    }

    public static String getIDCardHideMiddle() {
        if(TextUtils.isEmpty(getUserInfo().getIDCard())) {
            return "";
        }

        // A value that already contains *** counts as masked and is returned as is. An
        // 18-character value keeps its first and last three characters, so "123456789012345678"
        // becomes "123************678"; every other length gives an empty string.
        if (getUserInfo().getIDCard().contains("***")) {
            return getIDCard();
        } else if(getIDCard().length() == 18) {
            String substring = getIDCard().substring(0, 3);
            String substring2 = getIDCard().substring(15, 18);
            return substring.concat("************").concat(substring2);
        }

        return "";
    }

    public static boolean hasPatterLock() {
        // True when a non-empty pattern is held in memory; getPatternLock turns null into an empty
        // string, which counts as no pattern.
        return getPatternLock().length() > 0;
    }

    public static String getPatternLock() {
        return getUserInfo().getPattenLock() == null ? "" : getUserInfo().getPattenLock();
    }

    public static String getSex() {
        return getUserInfo().getSex() == null ? "" : getUserInfo().getSex();
    }

    public static void saveBirthDay(String birthDay) {
        getUserInfo().saveBirthDay(birthDay);
    }

    public static void saveEmail(String email) {
        getUserInfo().saveEmail(email);
    }

    public static void saveIDCard(String IDCard) {
        getUserInfo().saveIDCard(IDCard);
    }

    public static void savePatternLock(String patternLock) {
        getUserInfo().savePatternLock(patternLock);
    }

    public static void saveSex(String sex) {
        getUserInfo().saveSex(sex);
    }
}
