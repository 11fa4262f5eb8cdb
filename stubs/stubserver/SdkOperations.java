/*
 * Stand-in for the key SDK's server (the real one can't be had here). It serves the one endpoint the
 * SDK's HTTP layer (RequestCenter) posts to, POST /sdk/apis/v3/business/operation, on the app server
 * stand-in (AppServer), working on the same users, app sessions, cars and messages. The body names the
 * operation: {"operation":N,"appId","userId","mobileNo","deviceId","reqData":{...}}; the answer is
 * {"code":0,"msg":"success","data":{"resData":"<result as JSON text>"}}, or a code the SDK and the app
 * handle. Header appId must be the app's id (else 2003). Operation 10 needs a valid app session token in
 * header appToken (else 1006, the SDK's "re-login" code); every other operation needs the Authorization
 * that operation 10 issued to this user and device (else 1006). It keeps in memory the SDK
 * authorizations, the keys, pending activations, a secret per vehicle, an EC key pair that signs
 * activations and an EC certificate hierarchy (root, vehicle OEM CA, device OEM CA) that issues real
 * X.509 certificates (BouncyCastle) for the CSRs the SDK sends.
 *
 * Keys: style 1 owner, 2 shared, 3 temporary (activation); status 1 issued, 2 in use (downloaded to one
 * device), 3 revoked, 4 expired (past endDate), 5 frozen, 6 cancelled. Refusals: no such key 2011,
 * revoked 2017, expired 2002, frozen 2019, cancelled 2011, in use on another device 2018.
 *  10 token: app session valid and its user = reqData.userId -> {authorization, sdkToken}
 *  20 key load / 21 shared-key download / 34 key re-download: a key the caller holds, usable -> marked in
 *     use on this device; 20 and 34 answer the key data (DigitalKeyBean), 21 {keyId, vin, kpre Base64}
 *  22 keys the caller holds / 23 keys the caller shared out: filtered by vinList, styleList (23: the style
 *     of the key they were shared from, the owner's 1), statusList, key creation in startTime..endTime,
 *     paged by pageNo/pageSize when pageFlag -> {result: [VirtualkeyBean], pageNo, pageSize, totalCount}
 *  24 freeze (type 1) / thaw (0) a key the caller shared; the receiver gets a message
 *  25 share: caller owns the activated car and its key is neither frozen (2016) nor expired; not to
 *     oneself (2010); the receiver is a registered user (2004) holding no live key to the car (2000, or
 *     2020 when that key is frozen); at most 3 live shared keys per car (2012); kpre 16 hex digits and
 *     endTime after startTime and now (3000). The key appears in the receiver's lists and the
 *     receiver's message centre gets a message.
 *  26 revoke a key the caller shared; 27 cancel the caller's key of a car (the owner's also cancels the
 *     car's shared keys and marks the car not activated) -> {status: 1}
 *  28 state of the caller's key of a car -> {vin, keyId, status}; 29 the car's owner and live shared
 *     keys (owner only) -> {vin, keyIds}
 *  30 temporary key for activating an owned car (10 minutes); 31 signs vin|authData|tempKeyId with the
 *     activation key -> {signature}; 32 checks that signature with the public key and that the vehicle
 *     answered one, then activates: the owner key (keyId = the car's keyId) is in use on this device
 *     for a year and the car's status is "1"; 33 succeeds while the caller's key of the car is usable
 *  40 {vin, bleMac} for the car's owner or a live key holder; 41 moves the keys the caller holds to a
 *     new mobile number (not another user's, 2005) -> {status: 1}
 *  60 root (1), vehicle OEM (2), device OEM (3) CA certificates; 61 SE root certificate (5) for a CSR;
 *  62 for the car's owner: vehicle certificate (4) for oemCsr, activation, and device certificate (6)
 *     for deviceCsr with the key's slot; 64 for a usable key holder: the car's vehicle certificate and a
 *     device certificate valid for the key's time range. A CSR that does not parse or verify: 3000.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.jce.PKCS10CertificationRequest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import static stubserver.AppServer.fail;

final class SdkOperations {
    static final int AUTH_FAILED = 1006, ALREADY_SHARED = 2000, KEY_EXPIRED = 2002, SHARE_TO_SELF = 2010,
            KEY_NOT_EXIST = 2011, SHARE_LIMIT = 2012, OWN_KEY_FROZEN = 2016, KEY_DELETED = 2017,
            OTHER_DEVICE = 2018, KEY_FROZEN = 2019, RECEIVER_KEY_FROZEN = 2020, PARAM = 3000;
    static final long DAY = 24L * 3600 * 1000, AUTH_LIFETIME = 30 * DAY, OWNER_KEY_LIFETIME = 365 * DAY,
            ACTIVATION_LIFETIME = 10 * 60 * 1000L;
    /** KeyPermission.PERMISSION_ALL of the app. */
    static final String ALL_PERMISSIONS = "0000FFFFFFFFFFFF";
    static final int MAX_SHARED = 3;

    /** What operation 10 issued: a user on a device. */
    static final class Auth {
        String usrid, deviceId, sdkToken;
        long issued;
    }

    static final class Key {
        String keyId, vin, ownerUsrid, holderUsrid, recMobileNo, kpre, ext, lng, lat, deviceId;
        long start, end, created;
        int style, status = 1, statusBeforeFreeze, slot, version;
    }

    static final class Activation {
        String tempKeyId, signed, signature;
        long issued;
    }

    final AppServer app;
    final Map<String, Auth> auths = new HashMap<>();
    final Map<String, Key> keys = new LinkedHashMap<>();
    final Map<String, Activation> activations = new HashMap<>();
    final Map<String, byte[]> vehicleSecrets = new HashMap<>();
    final Map<String, Map<String, Object>> cloudNfcKeys = new HashMap<>();
    final Map<String, String> vehicleCerts = new HashMap<>();
    final KeyPair activationKey, rootKey, vehicleOemKey, deviceOemKey;
    final X509Certificate rootCert, vehicleOemCert, deviceOemCert;

    SdkOperations(AppServer app) {
        this.app = app;
        try {
            if (Security.getProvider("BC") == null) {
                Security.addProvider(new BouncyCastleProvider());
            }
            activationKey = ecKeyPair();
            rootKey = ecKeyPair();
            vehicleOemKey = ecKeyPair();
            deviceOemKey = ecKeyPair();
            long now = now(), until = now + 20 * 365 * DAY;
            rootCert = certificate(new X500Principal("CN=Quariria Key Root CA"), rootKey.getPublic(), null,
                    rootKey.getPrivate(), now, until, true);
            vehicleOemCert = certificate(new X500Principal("CN=Quariria Vehicle OEM CA"),
                    vehicleOemKey.getPublic(), rootCert, rootKey.getPrivate(), now, until, true);
            deviceOemCert = certificate(new X500Principal("CN=Quariria Device OEM CA"),
                    deviceOemKey.getPublic(), rootCert, rootKey.getPrivate(), now, until, true);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    Object operation(AppServer.Request r) throws Exception {
        if (r.body == null || !r.body.has("operation")) {
            throw fail(PARAM, "参数错误");
        }
        if (!AppServer.APP_ID.equals(r.appId)) {
            throw fail(AppServer.INVALID_APP_ID, "无效的appId");
        }
        JsonElement data = r.body.get("reqData");
        JsonObject q = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        int op = r.body.get("operation").getAsInt();
        Object result;
        if (op == 10) {
            result = token(r, q);
        } else {
            Auth auth = r.token == null ? null : auths.get(r.token);
            AppServer.User user = auth == null ? null : app.userById(auth.usrid);
            if (user == null || now() - auth.issued > AUTH_LIFETIME) {
                throw fail(AUTH_FAILED, "SDK授权无效，请重新初始化");
            }
            result = run(op, q, user, auth);
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resData", app.gson.toJson(result));
        return answer;
    }

    Object run(int op, JsonObject q, AppServer.User user, Auth auth) throws Exception {
        String vin = str(q, "vin");
        switch (op) {
            case 20:
                if (empty(str(q, "authCode"))) throw fail(PARAM, "invalid input authCode");
                return digitalKey(use(held(keys.get(str(q, "keyId")), user, null), auth));
            case 21: {
                Key k = use(held(keys.get(str(q, "keyId")), user, null), auth);
                return map("keyId", k.keyId, "vin", k.vin, "kpre", Base64.getEncoder().encodeToString(AppServer.unhex(k.kpre)));
            }
            case 22:
            case 23:
                return list(q, user, op == 23);
            case 24:
                return freeze(q, user);
            case 25:
                return share(q, user);
            case 26: {
                Key k = keys.get(str(q, "keyId"));
                if (k == null || k.style != 2 || !k.ownerUsrid.equals(user.usrid) || !k.vin.equals(vin)) {
                    throw fail(KEY_NOT_EXIST, "钥匙不存在");
                }
                if (k.status == 3 || k.status == 6) throw fail(KEY_DELETED, "钥匙已撤销");
                k.status = 3;
                return bean(k);
            }
            case 27:
                return cancel(vin, user);
            case 28: {
                Key k = heldKey(vin, user);
                return map("vin", vin, "keyId", k == null ? null : k.keyId, "status", k == null ? 0 : status(k));
            }
            case 29: {
                ownedCar(vin, user);
                List<String> ids = new ArrayList<>();
                for (Key k : keys.values()) {
                    if (k.vin.equals(vin) && k.style != 3 && (status(k) == 1 || status(k) == 2)) ids.add(k.keyId);
                }
                return map("vin", vin, "keyIds", ids);
            }
            case 30:
                return tempKey(ownedCar(vin, user), user, auth);
            case 31:
                return actAuth(ownedCar(vin, user), user, str(q, "authData"));
            case 32:
                return actVerify(ownedCar(vin, user), user, auth, str(q, "signature"));
            case 33: {
                Key k = held(heldKey(vin, user), user, vin);
                return map("vin", vin, "keyId", k.keyId, "status", status(k));
            }
            case 34: {
                String keyId = str(q, "keyId");
                Key k = use(held(empty(keyId) ? heldKey(vin, user) : keys.get(keyId), user, vin), auth);
                if (k.style == 1) {
                    k.start = now();
                    k.end = k.start + OWNER_KEY_LIFETIME;
                }
                return digitalKey(k);
            }
            case 40: {
                AppServer.Car car = car(vin);
                Key k = heldKey(vin, user);
                if (!car.ownerUsrid.equals(user.usrid) && (k == null || !live(k))) throw fail(KEY_NOT_EXIST, "车辆不存在");
                return map("vin", vin, "bleMac", car.bleMacAddress);
            }
            case 41:
                return replaceMobile(q, user);
            case 50:
                return nfcSign(q, user);
            case 71:
            case 72:
            case 73:
            case 74:
                return cloudNfc(op, vin, user, auth);
            case 60: {
                List<Object> certs = new ArrayList<>();
                for (String type : strings(q, "certTypes")) {
                    X509Certificate cert = "1".equals(type) ? rootCert : "2".equals(type) ? vehicleOemCert
                            : "3".equals(type) ? deviceOemCert : null;
                    if (cert == null) throw fail(PARAM, "证书类型错误: " + type);
                    certs.add(certItem(Integer.parseInt(type), pem(cert), -1));
                }
                return certs;
            }
            case 61: {
                long now = now();
                return certItem(5, pem(issue(str(q, "csr"), deviceOemCert, deviceOemKey, now, now + 10 * 365 * DAY, false)), -1);
            }
            case 62: {
                AppServer.Car car = ownedCar(vin, user);
                long now = now();
                String vehicleCert = pem(issue(str(q, "oemCsr"), vehicleOemCert, vehicleOemKey, now, now + 10 * 365 * DAY, false));
                X509Certificate device = issue(str(q, "deviceCsr"), deviceOemCert, deviceOemKey, now, now + OWNER_KEY_LIFETIME, false);
                vehicleCerts.put(vin, vehicleCert);
                Key k = activate(car, user, auth);
                return items(certItem(4, vehicleCert, -1), certItem(6, pem(device), k.slot));
            }
            case 64: {
                Key k = use(held(heldKey(vin, user), user, vin), auth);
                List<Object> certs = new ArrayList<>();
                if (vehicleCerts.containsKey(vin)) certs.add(certItem(4, vehicleCerts.get(vin), -1));
                X509Certificate device = issue(str(q, "deviceCsr"), deviceOemCert, deviceOemKey, k.start, k.end, false);
                certs.add(certItem(6, pem(device), k.slot));
                return certs;
            }
            default:
                throw fail(PARAM, "不支持的操作 " + op);
        }
    }

    // ---- authorization ----

    Object token(AppServer.Request r, JsonObject q) {
        AppServer.Request appSession = new AppServer.Request();
        appSession.token = r.appToken;
        final AppServer.User user;
        try {
            user = app.authorise(appSession);
        } catch (AppServer.Reply reply) {
            if (reply.code == AppServer.ACCOUNT_FROZEN) throw reply;
            throw fail(AUTH_FAILED, "应用登录已失效，请重新登录");
        }
        if (!user.usrid.equals(str(q, "userId"))) {
            throw fail(AUTH_FAILED, "用户与应用登录不符");
        }
        String deviceId = r.str("deviceId");
        auths.values().removeIf(a -> a.usrid.equals(user.usrid) && Objects.equals(a.deviceId, deviceId));
        Auth auth = new Auth();
        auth.usrid = user.usrid;
        auth.deviceId = deviceId;
        auth.sdkToken = AppServer.hex(app.randomBytes(16));
        auth.issued = now();
        String authorization = AppServer.hex(app.randomBytes(24));
        auths.put(authorization, auth);
        return map("authorization", authorization, "sdkToken", auth.sdkToken);
    }

    // ---- keys ----

    static long now() {
        return System.currentTimeMillis();
    }

    /** The status with expiry applied. */
    static int status(Key k) {
        return (k.status == 1 || k.status == 2 || k.status == 5) && now() > k.end ? 4 : k.status;
    }

    static boolean live(Key k) {
        int s = status(k);
        return s == 1 || s == 2 || s == 5;
    }

    /** The key if the user holds it (and it is of that car when vin is given) and it is usable. */
    static Key held(Key k, AppServer.User user, String vin) {
        if (k == null || k.style == 3 || !k.holderUsrid.equals(user.usrid) || (vin != null && !vin.equals(k.vin))) {
            throw fail(KEY_NOT_EXIST, "钥匙不存在");
        }
        int s = status(k);
        if (s != 1 && s != 2) throw refusal(s);
        return k;
    }

    static AppServer.Reply refusal(int status) {
        switch (status) {
            case 3: return fail(KEY_DELETED, "钥匙已被撤销");
            case 4: return fail(KEY_EXPIRED, "钥匙已过期");
            case 5: return fail(KEY_FROZEN, "钥匙被冻结");
            default: return fail(KEY_NOT_EXIST, "钥匙不存在");
        }
    }

    /** Puts the key in use on the caller's device; one in use on another device is refused. */
    static Key use(Key k, Auth auth) {
        if (k.status == 2 && k.deviceId != null && !k.deviceId.equals(auth.deviceId)) {
            throw fail(OTHER_DEVICE, "钥匙不存在，请前往原设备使用");
        }
        k.status = 2;
        k.deviceId = auth.deviceId;
        return k;
    }

    /** The user's key of a car: a live one if any, else the newest. */
    Key heldKey(String vin, AppServer.User user) {
        Key found = null;
        for (Key k : keys.values()) {
            if (k.vin.equals(vin) && k.style != 3 && k.holderUsrid.equals(user.usrid) && (found == null || live(k) || !live(found))) {
                found = k;
            }
        }
        return found;
    }

    AppServer.Car findCar(String vin) {
        for (AppServer.Car car : app.cars.values()) {
            if (car.vinNo.equals(vin)) return car;
        }
        return null;
    }

    AppServer.Car car(String vin) {
        AppServer.Car car = vin == null ? null : findCar(vin);
        if (car == null) throw fail(AppServer.CAR_NOT_EXIST, "车辆不存在");
        return car;
    }

    AppServer.Car ownedCar(String vin, AppServer.User user) {
        AppServer.Car car = car(vin);
        if (!car.ownerUsrid.equals(user.usrid)) throw fail(AppServer.CAR_NOT_EXIST, "车辆不存在");
        return car;
    }

    Key newKey(String keyId, String vin, AppServer.User owner, AppServer.User holder, int style, String kpre, long start, long end) {
        Key k = new Key();
        k.keyId = keyId != null && !keys.containsKey(keyId) ? keyId : AppServer.hex(app.randomBytes(16));
        k.vin = vin;
        k.ownerUsrid = owner.usrid;
        k.holderUsrid = holder.usrid;
        k.recMobileNo = holder.mobileNo;
        k.kpre = kpre;
        k.style = style;
        k.start = start;
        k.end = end;
        k.created = now();
        keys.put(k.keyId, k);
        return k;
    }

    /** VirtualkeyBean. */
    Map<String, Object> bean(Key k) {
        AppServer.User owner = app.userById(k.ownerUsrid);
        AppServer.Car car = findCar(k.vin);
        Map<String, Object> bean = map("keyId", k.keyId, "vin", k.vin, "kpre", k.kpre, "recMobileNo", k.recMobileNo,
                "startDate", k.start, "endDate", k.end, "createDate", k.created, "parkingLng", k.lng, "parkingLat", k.lat,
                "ownerUserId", k.ownerUsrid, "ownerMobileNo", owner == null ? null : owner.mobileNo, "style", k.style,
                "status", status(k), "ext", k.ext);
        bean.put("licenseNo", car == null ? null : car.licenseNo);
        return bean;
    }

    Object list(JsonObject q, AppServer.User user, boolean sharedOut) {
        List<String> vins = strings(q, "vinList"), styles = strings(q, "styleList"), statuses = strings(q, "statusList");
        long from = num(q, "startTime", 0), to = num(q, "endTime", 0);
        List<Object> rows = new ArrayList<>();
        List<Key> all = new ArrayList<>(keys.values());
        Collections.reverse(all);
        for (Key k : all) {
            boolean mine = sharedOut ? k.style == 2 && k.ownerUsrid.equals(user.usrid) : k.style != 3 && k.holderUsrid.equals(user.usrid);
            int style = sharedOut ? 1 : k.style;
            if (mine && (vins.isEmpty() || vins.contains(k.vin)) && (styles.isEmpty() || styles.contains(String.valueOf(style)))
                    && (statuses.isEmpty() || statuses.contains(String.valueOf(status(k))))
                    && (from <= 0 || k.created >= from) && (to <= 0 || k.created <= to)) {
                rows.add(bean(k));
            }
        }
        int pageNo = (int) num(q, "pageNo", 1), pageSize = (int) num(q, "pageSize", 10), total = rows.size();
        if (!"false".equals(str(q, "pageFlag")) && pageNo > 0 && pageSize > 0) {
            rows = rows.subList(Math.min((pageNo - 1) * pageSize, total), Math.min(pageNo * pageSize, total));
        }
        return map("result", rows, "pageNo", pageNo, "pageSize", pageSize, "totalCount", total);
    }

    Object freeze(JsonObject q, AppServer.User user) {
        Key k = keys.get(str(q, "keyId"));
        if (k == null || k.style != 2 || !k.ownerUsrid.equals(user.usrid)) throw fail(KEY_NOT_EXIST, "钥匙不存在");
        boolean freeze = num(q, "type", 0) == 1;
        if (freeze) {
            if (status(k) != 1 && status(k) != 2) throw refusal(status(k));
            k.statusBeforeFreeze = k.status;
            k.status = 5;
        } else {
            if (status(k) != 5) throw fail(PARAM, "钥匙未冻结");
            k.status = k.statusBeforeFreeze;
        }
        AppServer.User receiver = app.userById(k.holderUsrid);
        if (receiver != null) {
            app.addMessage(receiver, freeze ? "钥匙冻结" : "钥匙解冻",
                    String.format("车辆 %s 的数字钥匙已被车主%s", k.vin, freeze ? "冻结" : "解冻"));
        }
        return bean(k);
    }

    Object share(JsonObject q, AppServer.User user) {
        String vin = str(q, "vin");
        AppServer.Car car = ownedCar(vin, user);
        Key own = heldKey(vin, user);
        if (own == null || own.style != 1 || !"1".equals(car.status) || !live(own)) throw fail(KEY_NOT_EXIST, "车辆钥匙未激活");
        if (status(own) == 5 || "5".equals(car.keyStatus)) throw fail(OWN_KEY_FROZEN, "钥匙已冻结，暂不能分享");
        String mobile = AppServer.requireMobile(str(q, "receiverMobile"));
        if (mobile.equals(user.mobileNo)) throw fail(SHARE_TO_SELF, "不能分享给自己");
        AppServer.User receiver = app.usersByMobile.get(mobile);
        if (receiver == null) throw fail(AppServer.USER_NOT_EXIST, "手机号未注册");
        int shared = 0;
        boolean[] slots = new boolean[MAX_SHARED + 1];
        for (Key k : keys.values()) {
            if (k.vin.equals(vin) && k.style == 2 && live(k)) {
                if (k.holderUsrid.equals(receiver.usrid)) {
                    throw status(k) == 5 ? fail(RECEIVER_KEY_FROZEN, "被分享人钥匙被冻结不能分享")
                            : fail(ALREADY_SHARED, "您已给当前用户授权了车辆，请先取消授权后再操作");
                }
                shared++;
                if (k.slot <= MAX_SHARED) slots[k.slot] = true;
            }
        }
        if (shared >= MAX_SHARED) throw fail(SHARE_LIMIT, "您已分享的钥匙个数已达上限，暂无法继续分享");
        String kpre = str(q, "kpre");
        long start = num(q, "startTime", 0), end = num(q, "endTime", 0);
        if (kpre == null || !kpre.matches("[0-9A-Fa-f]{16}")) throw fail(PARAM, "kpre错误");
        if (end <= start || end <= now()) throw fail(PARAM, "时间错误");
        Key k = newKey(null, vin, user, receiver, 2, kpre.toUpperCase(), start, end);
        k.ext = str(q, "ext");
        k.lng = str(q, "longitude");
        k.lat = str(q, "latitude");
        k.slot = 1;
        while (slots[k.slot]) k.slot++;
        // The receiver's message comes from the app's own push call (miPush/shareDigitalKey).
        return bean(k);
    }

    Object cancel(String vin, AppServer.User user) {
        Key own = heldKey(vin, user);
        if (own == null || own.status == 3 || own.status == 6) throw fail(KEY_NOT_EXIST, "钥匙不存在");
        own.status = 6;
        if (own.style == 1) {
            for (Key k : keys.values()) {
                if (k.vin.equals(vin) && k.ownerUsrid.equals(user.usrid) && live(k)) k.status = 6;
            }
            AppServer.Car car = findCar(vin);
            if (car != null && car.ownerUsrid.equals(user.usrid)) {
                car.status = "0";
                car.keyStatus = "1";
            }
        }
        return map("status", 1);
    }

    Object replaceMobile(JsonObject q, AppServer.User user) {
        String mobile = AppServer.requireMobile(str(q, "newMobileNo"));
        if (!user.usrid.equals(str(q, "accountId"))) throw fail(PARAM, "账号错误");
        AppServer.User other = app.usersByMobile.get(mobile);
        if (other != null && other != user) throw fail(AppServer.USER_EXISTS, "用户已存在");
        for (Key k : keys.values()) {
            if (k.holderUsrid.equals(user.usrid)) k.recMobileNo = mobile;
        }
        return map("status", 1);
    }

    // ---- activation ----

    Object tempKey(AppServer.Car car, AppServer.User user, Auth auth) throws GeneralSecurityException {
        for (Key k : keys.values()) {
            if (k.style == 3 && k.vin.equals(car.vinNo)) k.status = 6;
        }
        long now = now();
        Key k = newKey(null, car.vinNo, user, user, 3, ALL_PERMISSIONS, now, now + ACTIVATION_LIFETIME);
        return digitalKey(use(k, auth));
    }

    /** Signs a wallet's key data (keyType and the other fields, sorted) for a user who holds a live key of the vin. */
    /**
     * The cloud NFC key of a vehicle key the user holds: 71 may it be added, 72 add, 73 delete,
     * 74 its information; a refusal carries the SDK's NFC error code.
     */
    Object cloudNfc(int op, String vin, AppServer.User user, Auth auth) {
        Key k = heldKey(vin, user);
        if (k == null || !live(k)) throw fail(KEY_NOT_EXIST, "钥匙不存在");
        Map<String, Object> card = cloudNfcKeys.get(k.keyId);
        if (op == 71 || op == 72) {
            if (card != null) throw fail(20001, "钥匙已添加");
            if (op == 71) return map();
            card = map("keyId", k.keyId, "vin", vin, "deviceId", auth.deviceId, "status", "ACTIVE");
            cloudNfcKeys.put(k.keyId, card);
            return card;
        }
        if (card == null) throw fail(20002, "钥匙未添加");
        if (op == 73) {
            cloudNfcKeys.remove(k.keyId);
            return map();
        }
        return card;
    }

    Object nfcSign(JsonObject q, AppServer.User user) throws GeneralSecurityException {
        Key k = heldKey(str(q, "vin"), user);
        if (k == null || !live(k)) throw fail(KEY_NOT_EXIST, "钥匙不存在");
        StringBuilder data = new StringBuilder(String.valueOf(str(q, "keyType")));
        for (String name : new java.util.TreeSet<>(q.keySet())) {
            if (!"keyType".equals(name)) data.append('|').append(name).append('=').append(str(q, name));
        }
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(activationKey.getPrivate());
        signer.update(data.toString().getBytes(StandardCharsets.UTF_8));
        return map("signData", AppServer.hex(signer.sign()), "keyId", k.keyId);
    }

    Object actAuth(AppServer.Car car, AppServer.User user, String authData) throws GeneralSecurityException {
        if (empty(authData)) throw fail(PARAM, "激活数据为空");
        Key temp = null;
        for (Key k : keys.values()) {
            if (k.style == 3 && k.vin.equals(car.vinNo) && k.holderUsrid.equals(user.usrid) && live(k)) temp = k;
        }
        if (temp == null) throw fail(KEY_NOT_EXIST, "激活钥匙不存在或已过期");
        Activation activation = new Activation();
        activation.tempKeyId = temp.keyId;
        activation.signed = car.vinNo + "|" + authData + "|" + temp.keyId;
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(activationKey.getPrivate());
        signer.update(activation.signed.getBytes(StandardCharsets.UTF_8));
        activation.signature = AppServer.hex(signer.sign());
        activation.issued = now();
        activations.put(car.vinNo, activation);
        return map("signature", activation.signature);
    }

    Object actVerify(AppServer.Car car, AppServer.User user, Auth auth, String vehicleSignature) throws GeneralSecurityException {
        Activation activation = activations.get(car.vinNo);
        if (activation == null || now() - activation.issued > ACTIVATION_LIFETIME) throw fail(PARAM, "激活认证不存在或已过期");
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(activationKey.getPublic());
        verifier.update(activation.signed.getBytes(StandardCharsets.UTF_8));
        if (!verifier.verify(AppServer.unhex(activation.signature))) throw fail(PARAM, "激活认证校验失败");
        if (empty(vehicleSignature)) throw fail(PARAM, "车辆签名为空");
        activations.remove(car.vinNo);
        return digitalKey(activate(car, user, auth));
    }

    /** The owner's key of the car (keyId = the car's) in use on this device; the car is activated. */
    Key activate(AppServer.Car car, AppServer.User user, Auth auth) {
        Key k = keys.get(car.keyId);
        long now = now();
        if (k == null || k.style != 1 || !k.vin.equals(car.vinNo) || !k.ownerUsrid.equals(user.usrid)) {
            k = newKey(car.keyId, car.vinNo, user, user, 1, ALL_PERMISSIONS, now, now + OWNER_KEY_LIFETIME);
        }
        k.start = now;
        k.end = now + OWNER_KEY_LIFETIME;
        k.status = 2;
        k.deviceId = auth.deviceId;
        for (Key temp : keys.values()) {
            if (temp.style == 3 && temp.vin.equals(car.vinNo)) temp.status = 6;
        }
        car.status = "1";
        car.keyStatus = "2";
        return k;
    }

    /**
     * DigitalKeyBean. vckInfo is the key record the SDK reads: 0 VIN (17), 17 kpre (8), 25 holder's mobile (11),
     * 38 start and 54 end as "yyyyMMddTHHmmssL" (local time, as the SDK reads them), 70 HMAC-SHA256 of the
     * record under the vehicle's secret, 130 style, 131 keyId (16). encKey is the key's secret,
     * HMAC-SHA256(vehicle secret, keyId | salt) cut to 16 bytes, which the vehicle derives the same way from df:
     * version 1, style, kpre (8), key version (4), salt length, salt (16).
     */
    Map<String, Object> digitalKey(Key k) throws GeneralSecurityException {
        byte[] keyId = AppServer.unhex(k.keyId), kpre = AppServer.unhex(k.kpre), secret = vehicleSecret(k.vin);
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMdd'T'HHmmss'L'");
        byte[] record = new byte[147];
        put(record, 0, k.vin.getBytes(StandardCharsets.US_ASCII), 17);
        put(record, 17, kpre, 8);
        put(record, 25, k.recMobileNo == null ? new byte[0] : k.recMobileNo.getBytes(StandardCharsets.US_ASCII), 11);
        put(record, 38, time.format(new Date(k.start)).getBytes(StandardCharsets.US_ASCII), 16);
        put(record, 54, time.format(new Date(k.end)).getBytes(StandardCharsets.US_ASCII), 16);
        record[130] = (byte) k.style;
        put(record, 131, keyId, 16);
        put(record, 70, hmac(secret, record), 32);
        byte[] salt = app.randomBytes(16);
        byte[] df = ByteBuffer.allocate(31).put((byte) 1).put((byte) k.style).put(kpre, 0, 8).putInt(++k.version)
                .put((byte) salt.length).put(salt).array();
        byte[] encKey = new byte[16];
        put(encKey, 0, hmac(secret, ByteBuffer.allocate(keyId.length + salt.length).put(keyId).put(salt).array()), 16);
        return map("keyId", k.keyId, "vin", k.vin, "vckInfo", AppServer.hex(record), "encKey", AppServer.hex(encKey),
                "df", AppServer.hex(df));
    }

    byte[] vehicleSecret(String vin) {
        return vehicleSecrets.computeIfAbsent(vin, v -> app.randomBytes(32));
    }

    static byte[] hmac(byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    static void put(byte[] to, int offset, byte[] from, int length) {
        System.arraycopy(from, 0, to, offset, Math.min(from.length, length));
    }

    // ---- certificates ----

    static KeyPair ecKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    X509Certificate certificate(X500Principal subject, PublicKey key, X509Certificate issuer, PrivateKey signer,
                                long from, long to, boolean ca) throws GeneralSecurityException {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(new BigInteger(63, app.random).add(BigInteger.ONE));
        generator.setIssuerDN(issuer == null ? subject : issuer.getSubjectX500Principal());
        generator.setSubjectDN(subject);
        generator.setNotBefore(new Date(from));
        generator.setNotAfter(new Date(to));
        generator.setPublicKey(key);
        generator.setSignatureAlgorithm("SHA256withECDSA");
        generator.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        generator.addExtension(Extension.keyUsage, true, new KeyUsage(ca ? KeyUsage.keyCertSign | KeyUsage.cRLSign
                : KeyUsage.digitalSignature | KeyUsage.keyAgreement));
        return generator.generate(signer, "BC");
    }

    /** A certificate for a Base64 PKCS#10 request whose signature checks, signed by the given CA. */
    X509Certificate issue(String csrBase64, X509Certificate ca, KeyPair caKey, long from, long to, boolean isCa)
            throws GeneralSecurityException {
        PublicKey key;
        X500Principal subject;
        try {
            PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(csrBase64));
            key = csr.getPublicKey("BC");
            subject = new X500Principal(csr.getCertificationRequestInfo().getSubject().getEncoded());
            if (!csr.verify("BC")) throw new GeneralSecurityException("bad signature");
        } catch (Exception e) {
            throw fail(PARAM, "CSR无效");
        }
        return certificate(subject, key, ca, caKey.getPrivate(), from, to, isCa);
    }

    static String pem(X509Certificate cert) throws GeneralSecurityException {
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }

    static Map<String, Object> certItem(int type, String pem, int slot) {
        return map("certType", type, "certContent", pem, "keySlotNO", slot);
    }

    // ---- for the app's car list ----

    /** Live shared keys of a car (the app's shareKeys). */
    int shareCount(String vin) {
        int count = 0;
        for (Key k : keys.values()) {
            if (k.vin.equals(vin) && k.style == 2 && live(k)) count++;
        }
        return count;
    }

    /** The cars shared to a user, as the app lists them (owner false, keyStatus 1 to download, 2 downloaded, 5 frozen). */
    List<Object> sharedCars(AppServer.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Key k : keys.values()) {
            AppServer.Car car = findCar(k.vin);
            if (k.style == 2 && k.holderUsrid.equals(viewer.usrid) && live(k) && car != null) {
                Map<String, Object> json = app.carJson(car, viewer);
                json.put("keyId", k.keyId);
                json.put("kpre", k.kpre);
                json.put("keyStatus", String.valueOf(status(k)));
                json.put("startDate", String.valueOf(k.start));
                json.put("endDate", String.valueOf(k.end));
                list.add(json);
            }
        }
        return list;
    }

    // ---- JSON ----

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String str(JsonObject q, String name) {
        JsonElement e = q.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject q, String name, long otherwise) {
        String s = str(q, name);
        try {
            return empty(s) ? otherwise : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw fail(PARAM, "参数错误: " + name);
        }
    }

    static List<String> strings(JsonObject q, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = q.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
        }
        return out;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static List<Object> items(Object... items) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }
}
