/*
 * Holds the string fields of a request and turns them into flat string maps for several request
 * kinds. Callers fill the fields through the setters, then call a build method. Each build method
 * creates a fresh HashMap and copies a fixed subset of the fields under fixed key names. The
 * numbered builders also add a constant type code, and most builders store the payload under a key
 * produced by encodeKey from values read off platform calls. Every setter and builder also
 * advances two static counters that all instances share, so their values depend on the order of
 * calls across the process.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances start with every field null. HashMap accepts null values, so a builder called before
 * the matching setter stores null under that key rather than leaving the key out.
 */
public final class RequestParams {
    // Offset subtracted from every character when a key is rebuilt
    private static int charOffset = 72;
    // Counters that only drive the branch checks below
    private static int branchCounter;
    /**
     * Each update takes the sum modulo 128, which keeps both counters in 0 to 127. For example,
     * with branchCounter at 0, buildBasicMap sets branchToggle to 11.
     */
    private static int branchToggle = 1;

    /**
     * These fields are written only by the setters below and read only by the build methods. No
     * method here validates, trims or copies them.
     */
    private String timestamp;
    private String version;
    private String channelId;
    private String payload;
    private String appName;
    private String signData;
    private String sessionToken;
    private String command;
    private String transactionId;
    private String remark;
    private String keyId;
    private String carExtraInfo;
    private String endDate;
    private String keyToken;
    private String keyStatus;
    private String keyName;
    private String keyType;
    private String operationAuthority;

    /**
     * Carries the channel, version, timestamp and payload. The payload key is not stored anywhere;
     * it is rebuilt by encodeKey on every call from arguments evaluated at that moment.
     */
    public final Map<String, String> buildBasicMap() {
        Map<String, String> map = new HashMap<>();
        map.put("channelID", channelId);
        // The reverse flag and all three numeric encodeKey arguments come from platform query
        // results combined with constants, not from any field of this object.
        boolean reverse = PhoneNumberUtils.isVoiceMailNumber("");
        long uptimeMillis = SystemClock.uptimeMillis();
        // Each conditional chain reduces a long to -1, 0 or 1 before the offset is added. The
        // rotation argument here can therefore only be 1, 2 or 3.
        map.put(encodeKey(reverse, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2,
                172 - (android.os.Process.myTid() >> 22), Color.rgb(0, 0, 0) + 16777227,
                "").intern(), payload);
        map.put("", version);
        map.put("timestamp", timestamp);
        // Reads branchCounter and writes branchToggle. Other builders reverse this pairing, so the
        // counters move differently depending on which builders run.
        int next = branchCounter + 11;
        branchToggle = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((RequestParams) null).superHashCode();
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * This is the only builder that includes carExtraInfo. It also carries appName, signData and
     * transactionID next to the channel, version, timestamp and payload entries.
     */
    public final Map<String, String> buildCarMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", version);
        map.put("appName", appName);
        map.put("channelID", channelId);
        boolean reverse = !URLUtil.isAssetUrl("file:///android_asset/");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Rotation is 4 minus a value in -1..1, so it lies between 3 and 5.
        map.put(encodeKey(reverse, 4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (android.os.Process.myTid() >> 22) + 172, View.getDefaultSize(0, 0) + 11,
                "").intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("carExtraInfo", carExtraInfo);
        map.put("transactionID", transactionId);
        int next = branchCounter + 109;
        branchToggle = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * Describes a key rather than a request. It is the only builder that reads keyName, keyStatus,
     * keyId, operationAuthority, endDate and keyType, and it adds neither a channel nor a payload
     * entry.
     */
    public final Map<String, String> buildKeyInfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", keyName);
        map.put("", keyStatus);
        // The timestamp field is reused here under the name createTm. The value other maps send as
        // timestamp appears here as the creation time.
        map.put("createTm", timestamp);
        map.put("keyid", keyId);
        map.put("operationAuthority", operationAuthority);
        map.put("endDate", endDate);
        map.put("keyType", keyType);
        // Unlike most builders, this one reads branchToggle and writes branchCounter.
        int next = branchToggle + 81;
        branchCounter = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * Tags the map with type 1004. Its field set matches buildMap1006, buildMap1007 and
     * buildMap1008: channel, version, timestamp, payload, signData, transactionID, appName and the
     * key token under KEY_TOKEN. Only the type code and the encodeKey arguments differ.
     */
    public final Map<String, String> buildMap1004() {
        Map<String, String> map = new HashMap<>();
        // The type value is a literal, not a field, so no setter can change it.
        map.put("type", "1004");
        map.put("", version);
        map.put("channelID", channelId);
        // The rotation argument is an offset lookup on an empty string plus 3. The shift and
        // length arguments come from the process id and touch slop, each shifted right before the
        // constant is added.
        map.put(encodeKey(!URLUtil.isContentUrl("content:"), TextUtils.getOffsetBefore("", 0) + 3,
                172 - (android.os.Process.myPid() >> 22), (ViewConfiguration.getTouchSlop() >> 8) + 11,
                "").intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("transactionID", transactionId);
        map.put("appName", appName);
        map.put("KEY_TOKEN", keyToken);
        int next = branchCounter + 93;
        branchToggle = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * This is the only builder that reads sessionToken and remark. It adds no payload entry, so
     * unlike the other request builders it never calls encodeKey.
     */
    public final Map<String, String> buildRemarkMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", version);
        map.put("", sessionToken);
        map.put("", remark);
        map.put("timestamp", timestamp);
        int next = branchCounter + 55;
        branchToggle = next % 128;
        if ((next % 2 == 0 ? 85 : 68) != 68) {
            try {
                int quotient = 76 / 0;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * This builder, buildSimpleMap and buildUntypedMap store the same fields: channel, version,
     * timestamp, signData and payload. They differ only in how the encodeKey arguments are
     * derived.
     */
    public final Map<String, String> buildSignOnlyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("channelID", channelId);
        boolean reverse = !PhoneNumberUtils.isNonSeparator('0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Friction is read twice, once for the shift argument and once for the length argument.
        // Each float comparison chain maps its value to 1, 0 or -1 before the constant is added.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float secondScrollFriction = ViewConfiguration.getScrollFriction();
        map.put(encodeKey(reverse, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3,
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 171,
                (secondScrollFriction > 0.0F ? 1 : secondScrollFriction == 0.0F ? 0 : -1) + 10,
                "").intern(), payload);
        map.put("", version);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        int next = branchToggle + 63;
        branchCounter = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * HashMap does not keep insertion order, so putting version before channelID here produces the
     * same map as the other order in buildSignOnlyMap.
     */
    public final Map<String, String> buildSimpleMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", version);
        map.put("channelID", channelId);
        boolean reverse = PhoneNumberUtils.isVoiceMailNumber("");
        // Here the rotation argument comes straight from a number-type lookup minus a constant,
        // without a signum step.
        int rotation = PhoneNumberUtils.toaFromString("") - 126;
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(encodeKey(reverse, rotation, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 171,
                TextUtils.getTrimmedLength("") + 11, "")
                .intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        int next = branchToggle + 23;
        branchCounter = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * Same entries as buildBasicMap: channel, version, timestamp and payload, with no signData.
     */
    public final Map<String, String> buildTimestampMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", version);
        map.put("channelID", channelId);
        // The reverse flag is the negation of an equality test between two identical empty
        // strings. The shift and length arguments drop the low 16 bits of two configuration values
        // before adding constants.
        map.put(encodeKey(!TextUtils.equals("", ""), 3 - TextUtils.getOffsetBefore("", 0),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 172,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11,
                "").intern(), payload);
        map.put("timestamp", timestamp);
        int next = branchCounter + 95;
        branchToggle = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 89 / 0;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Tags the map with type 1006. It carries the same fields as buildMap1004, with appName
     * inserted earlier, which has no effect on a HashMap.
     */
    public final Map<String, String> buildMap1006() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1006");
        map.put("", version);
        map.put("appName", appName);
        map.put("channelID", channelId);
        // The reverse flag here comes from Gravity.isVertical rather than from a negated check.
        // encodeKey accepts any boolean, whatever its source.
        boolean vertical = Gravity.isVertical(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The signum of elapsedRealtime plus 2 gives a rotation between 1 and 3.
        int rotation = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2;
        int shift = (ViewConfiguration.getTouchSlop() >> 8) + 172;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(encodeKey(vertical, rotation, shift,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 11,
                "").intern(), payload);
        map.put("transactionID", transactionId);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("KEY_TOKEN", keyToken);
        int next = branchToggle + 79;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 97 : 52) != 52) {
            try {
                int length = ((Object[]) null).length;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Tags the map with type 1007. Its field set is identical to buildMap1004.
     */
    public final Map<String, String> buildMap1007() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1007");
        map.put("", version);
        map.put("channelID", channelId);
        // Character-property lookups on '0' feed the rotation and shift arguments, and an
        // empty-string index search feeds the length argument.
        map.put(encodeKey(!PhoneNumberUtils.isReallyDialable('0'), 51 - AndroidCharacter.getMirror('0'),
                AndroidCharacter.getEastAsianWidth('0') + 168, 11 - TextUtils.indexOf("", "", 0, 0),
                "").intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("transactionID", transactionId);
        map.put("appName", appName);
        map.put("KEY_TOKEN", keyToken);
        int next = branchCounter + 7;
        branchToggle = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * Tags the map with type 1009. It is the only builder that reads the command field; otherwise
     * it matches buildMap1006.
     */
    public final Map<String, String> buildMap1009() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1009");
        map.put("", version);
        map.put("appName", appName);
        map.put("channelID", channelId);
        boolean modifierKey = KeyEvent.isModifierKey(0);
        int rotation = 132 - PhoneNumberUtils.toaFromString("");
        float complexToFloat = TypedValue.complexToFloat(0);
        // The shift argument is the signum of a complex-unit conversion plus 172, so it lies
        // between 171 and 173.
        map.put(encodeKey(modifierKey, rotation, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 172,
                AndroidCharacter.getMirror('0') - 37, "")
                .intern(), payload);
        map.put("transactionID", transactionId);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("KEY_TOKEN", keyToken);
        map.put("command", command);
        int next = branchToggle + 5;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 78 : 95) != 95) {
            try {
                int quotient = 54 / 0;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Tags the map with type 1008. Its field set is identical to buildMap1004.
     */
    public final Map<String, String> buildMap1008() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1008");
        map.put("", version);
        map.put("channelID", channelId);
        boolean globalPhoneNumber = PhoneNumberUtils.isGlobalPhoneNumber("");
        // lastIndexOf on an empty string feeds the rotation argument, and a bits-per-pixel lookup
        // is subtracted from 10 to give the length argument.
        int rotation = TextUtils.lastIndexOf("", '0', 0) + 4;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(encodeKey(globalPhoneNumber, rotation, 173 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                10 - ImageFormat.getBitsPerPixel(0), "")
                .intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        map.put("transactionID", transactionId);
        map.put("appName", appName);
        map.put("KEY_TOKEN", keyToken);
        int next = branchCounter + 93;
        branchToggle = next % 128;
        int parity = next % 2;
        return map;
    }

    /**
     * Builds the same entries as buildSimpleMap but adds no type code, which is why it is kept
     * apart from the numbered builders.
     */
    public final Map<String, String> buildUntypedMap() {
        Map<String, String> map = new HashMap<>();
        map.put("", version);
        map.put("channelID", channelId);
        map.put(encodeKey(PhoneNumberUtils.isWellFormedSmsAddress(""), TextUtils.getOffsetBefore("", 0) + 3,
                (android.os.Process.myTid() >> 22) + 172, AndroidCharacter.getMirror('0') - 37,
                "").intern(), payload);
        map.put("timestamp", timestamp);
        map.put("signData", signData);
        int next = branchToggle + 83;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 35 : 87) != 87) {
            try {
                ((RequestParams) null).superHashCode();
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Stores the value and advances the shared counters. appName is read by buildCarMap and by the
     * builders for types 1004, 1006, 1007, 1008 and 1009.
     */
    public final void setAppName(String appName) {
        int next = branchCounter + 91;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 0 : 1;
        this.appName = appName;
        if (flag != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * carExtraInfo is read only by buildCarMap. This setter advances branchToggle twice, the
     * second time from the branchCounter value that was current at entry.
     */
    public final void setCarExtraInfo(String carExtraInfo) {
        int next = branchCounter + 111;
        branchToggle = next % 128;
        int parity = next % 2;
        this.carExtraInfo = carExtraInfo;
        int after = branchCounter + 79;
        branchToggle = after % 128;
        if ((after % 2 == 0 ? 9 : 63) != 9) {
            return;
        }
        try {
            ((RequestParams) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * channelId is read by every builder except buildKeyInfoMap and buildRemarkMap.
     */
    public final void setChannelId(String channelId) {
        int next = branchCounter + 47;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 13 : 67;
        this.channelId = channelId;
        if (flag == 13) {
            try {
                ((RequestParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 31;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * command is read only by buildMap1009.
     */
    public final void setCommand(String command) {
        int next = branchCounter + 91;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 92 : 6;
        this.command = command;
        if (flag == 92) {
            try {
                ((RequestParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * endDate is read only by buildKeyInfoMap. Both counters change here: first branchCounter,
     * then branchToggle computed from the new branchCounter.
     */
    public final void setEndDate(String endDate) {
        int next = branchToggle + 43;
        branchCounter = next % 128;
        int parity = next % 2;
        this.endDate = endDate;
        int after = branchCounter + 119;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * keyId appears in buildKeyInfoMap under the lower-case key keyid.
     */
    public final void setKeyId(String keyId) {
        int next = branchCounter + 125;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        this.keyId = keyId;
        if (flag != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 109;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * keyName is read only by buildKeyInfoMap.
     */
    public final void setKeyName(String keyName) {
        int next = branchCounter + 5;
        branchToggle = next % 128;
        int parity = next % 2;
        this.keyName = keyName;
        int after = branchCounter + 121;
        branchToggle = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * keyStatus is read only by buildKeyInfoMap.
     */
    public final void setKeyStatus(String keyStatus) {
        int next = branchCounter + 81;
        branchToggle = next % 128;
        int parity = next % 2;
        this.keyStatus = keyStatus;
        int after = branchToggle + 125;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * keyToken appears as KEY_TOKEN in the builders for types 1004, 1006, 1007, 1008 and 1009.
     */
    public final void setKeyToken(String keyToken) {
        int next = branchCounter + 81;
        branchToggle = next % 128;
        int parity = next % 2;
        this.keyToken = keyToken;
        int after = branchToggle + 119;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * keyType is read only by buildKeyInfoMap.
     */
    public final void setKeyType(String keyType) {
        int next = branchToggle + 27;
        branchCounter = next % 128;
        int parity = next % 2;
        this.keyType = keyType;
        int after = branchCounter + 51;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * operationAuthority is read only by buildKeyInfoMap.
     */
    public final void setOperationAuthority(String operationAuthority) {
        int next = branchToggle + 111;
        branchCounter = next % 128;
        int flag = next % 2 != 0 ? 0 : 1;
        this.operationAuthority = operationAuthority;
        if (flag == 0) {
            try {
                ((RequestParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The payload is stored under an encodeKey result by every builder except buildKeyInfoMap and
     * buildRemarkMap.
     */
    public final void setPayload(String payload) {
        int next = branchCounter + 39;
        branchToggle = next % 128;
        int parity = next % 2;
        int zero = 0;
        int flag = parity == 0 ? 1 : 0;
        this.payload = payload;
        if (flag != 0) {
            try {
                ((RequestParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 99;
        branchToggle = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * remark is read only by buildRemarkMap.
     */
    public final void setRemark(String remark) {
        int next = branchToggle + 123;
        branchCounter = next % 128;
        int parity = next % 2;
        this.remark = remark;
        int after = branchCounter + 115;
        branchToggle = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * sessionToken is read only by buildRemarkMap.
     */
    public final void setSessionToken(String sessionToken) {
        int next = branchCounter + 67;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 0 : 1;
        this.sessionToken = sessionToken;
        if (flag != 1) {
            try {
                ((RequestParams) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * signData is read by buildCarMap, buildSignOnlyMap, buildSimpleMap, buildUntypedMap and all
     * five numbered builders. buildBasicMap and buildTimestampMap leave it out.
     */
    public final void setSignData(String signData) {
        int next = branchCounter + 93;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 0 : 1;
        this.signData = signData;
        if (flag != 1) {
            try {
                int quotient = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 101;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * timestamp is read by every builder. buildKeyInfoMap stores it under createTm instead of
     * timestamp.
     */
    public final void setTimestamp(String timestamp) {
        int next = branchToggle + 51;
        branchCounter = next % 128;
        int parity = next % 2;
        this.timestamp = timestamp;
        int after = branchCounter + 123;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * transactionId is read by buildCarMap and by the builders for types 1004, 1006, 1007, 1008
     * and 1009.
     */
    public final void setTransactionId(String transactionId) {
        int next = branchToggle + 13;
        branchCounter = next % 128;
        int flag = next % 2 != 0 ? 81 : 94;
        this.transactionId = transactionId;
        if (flag == 81) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * version is read by every builder except buildKeyInfoMap.
     */
    public final void setVersion(String version) {
        int next = branchCounter + 35;
        branchToggle = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        this.version = version;
        if (flag != 0) {
            try {
                int quotient = 50 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 89;
        branchToggle = after % 128;
        int afterParity = after % 2;
    }

    // Rebuilds a map key: shifts each character, rotates the result and optionally reverses it
    private static String encodeKey(boolean reverse, int rotation, int shift, int length, String source) {
        // The loop below reads a char array, so source is converted to one here before any
        // shifting starts.
        Object chars = source;
        int index = 0;
        if ((source != null ? 33 : 2) != 2) {
            int next = branchToggle + 49;
            branchCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                chars = source.toCharArray();
                try {
                    int quotient = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                chars = source.toCharArray();
            }
        }
        char[] input = (char[]) chars;
        // The output length comes from the length argument, not from source. source must therefore
        // hold at least length characters.
        char[] shifted = new char[length];
        for (int position = 0; position < length; position++) {
            int step = branchCounter + 55;
            branchToggle = step % 128;
            int parity = step % 2;
            // Each output char is the input char plus shift minus charOffset, cut to 16 bits by
            // the char type. For example, with a shift of 100 and charOffset 72, 'A' (65) becomes
            // 93.
            shifted[position] = (char) (input[position] + shift);
            shifted[position] -= charOffset;
        }
        // Rotates left by rotation places. For length 5 and rotation 2, [a,b,c,d,e] becomes
        // [c,d,e,a,b]. A zero or negative rotation skips this step, and rotation must not exceed
        // length or tail would be negative.
        if (rotation > 0) {
            int step = branchCounter + 101;
            branchToggle = step % 128;
            int parity = step % 2;
            // The copy keeps the unrotated order, because both arraycopy calls write into shifted
            // while they read from that order.
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, shifted, tail, rotation);
            System.arraycopy(copy, rotation, shifted, 0, tail);
        }
        char[] result;
        // When reverse is true, a new array receives the chars back to front, so [c,d,e,a,b]
        // becomes [b,a,e,d,c]. Otherwise the rotated array is used as it is.
        if ((reverse ? 66 : 1) == 66) {
            result = new char[length];
            for (; (index < length ? 95 : 14) == 95; index++) {
                result[index] = shifted[length - index - 1];
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }

    /**
     * Returns Object's identity hash for this instance. RequestParams does not override hashCode,
     * so the value equals hashCode().
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
