/*
 * Stand-in for the app's backend server (the real one can't be had here): a small working replacement
 * that serves the endpoints the app calls under /app/apis/v1 and /app/apis/v2 on this machine's loopback,
 * with the {code,msg,data} envelope and the error codes the app handles. It keeps its state in memory:
 * accounts, SMS and image captchas it issues and then checks, tokens, the RSA key pair whose public half
 * GET v2/users/key hands out, profiles, pattern locks, cars, shared keys, messages, feedback, versions and
 * the privacy version. The SMS code it issues is printed to its log and readable at GET /stub/sms/{mobileNo}.
 * The key SDK's server (POST /sdk/apis/v3/business/operation) is served on the same port by SdkOperations,
 * and the analytics collection and strategy endpoints (/analysis/apis/v3/) beside them.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=stubserver.AppServer [-Dexec.args=PORT]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class AppServer {
    static final int OK = 0;
    static final int TOKEN_DISABLED = 2001;
    static final int NO_DEVICE_ID = 2002;
    static final int INVALID_APP_ID = 2003;
    static final int USER_NOT_EXIST = 2004;
    static final int USER_EXISTS = 2005;
    static final int ACCOUNT_FROZEN = 2007;
    static final int PASSWORD_WRONG = 2008;
    static final int SMS_WRONG = 2009;
    static final int CAR_BOUND = 2010;
    static final int CAR_NOT_EXIST = 2011;
    static final int DEVICE_CHANGE = 2013;
    static final int NEED_IMAGE_CAPTCHA = 2014;
    static final int PICTURE_ERROR = 2015;
    static final int TOKEN_EXPIRED = 2017;
    static final int PATTERN_WRONG = 2021;
    static final int PARAM_ERROR = 3000;

    /** The app id the app sends in its appid header. */
    public static final String APP_ID = "YOUR_APP_ID";
    static final long SMS_VALID_MS = 5 * 60 * 1000L;
    static final int SMS_SENDS_BEFORE_IMAGE = 3;

    static final class User {
        String usrid, mobileNo, passwordSha512, sex, birthday, email, identityNo, patternLock, deviceId, pushRegId;
        String status = "1";
        boolean frozen;
    }

    static final class Session {
        String usrid;
        long issued;
    }

    static final class Car {
        String vcId, vinNo, venNo, licenseNo, purchaseDate, drivingLicence, ownerUsrid, keyId, kpre = "65535";
        String bleMacAddress, vmiNo = "D058", vmiName = "D058", status = "0", keyStatus = "1";
    }

    static final class Message {
        String msgId, usrid, title, content, createDate, vmiNo, purchaseDate;
        /** "1" unread (the app shows it as new), "0" read. */
        String status = "1";
    }

    static final class Code {
        String code;
        long issued;
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final KeyPair keyPair;
    final HttpServer server;
    final Map<String, User> usersByMobile = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> smsCodes = new HashMap<>();
    final Map<String, Integer> smsSends = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<String[]> feedbacks = new ArrayList<>();
    final List<String> analytics = new ArrayList<>();
    final SdkOperations sdk = new SdkOperations(this);
    long tokenLifetimeMs = 7L * 24 * 3600 * 1000;
    String privacyVersion = "1.0.0";
    String appVersion = "1.0";
    int nextId = 1000;

    public AppServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static AppServer start(int port) throws Exception {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        return appServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued to a number, as a user reads it from the log. */
    public synchronized String lastSmsCode(String mobileNo) {
        for (Map.Entry<String, Code> entry : smsCodes.entrySet()) {
            if (entry.getKey().startsWith(mobileNo + "/")) {
                return entry.getValue().code;
            }
        }
        return null;
    }

    /** The text of the last image captcha issued to a number. */
    public synchronized String lastImageCode(String mobileNo) {
        return imageCodes.get(mobileNo);
    }

    /** An account made outside the app, as one made earlier on another phone. */
    public synchronized void addUser(String mobileNo, String password) {
        User user = new User();
        user.usrid = String.valueOf(nextId++);
        user.mobileNo = mobileNo;
        try {
            user.passwordSha512 = hex(MessageDigest.getInstance("SHA-512")
                    .digest(password.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        usersByMobile.put(mobileNo, user);
    }

    public synchronized void setPrivacyVersion(String version) {
        privacyVersion = version;
    }

    public synchronized void setTokenLifetimeMs(long lifetimeMs) {
        tokenLifetimeMs = lifetimeMs;
    }

    public synchronized void freeze(String mobileNo, boolean frozen) {
        User user = usersByMobile.get(mobileNo);
        if (user != null) {
            user.frozen = frozen;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8777;
        AppServer appServer = start(port);
        System.out.println("App server stand-in listening on " + appServer.getBaseUrl());
    }

    // ---------------------------------------------------------------------------------------------

    static final class Reply extends RuntimeException {
        final int code;
        final Object data;

        Reply(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static final class Request {
        String method, path, token, deviceId, appId;
        String appToken;
        JsonObject body;
        Matcher match;

        String str(String name) {
            JsonElement element = body == null ? null : body.get(name);
            return element == null || element instanceof JsonNull ? null : element.getAsString();
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.token = exchange.getRequestHeaders().getFirst("Authorization");
        request.deviceId = exchange.getRequestHeaders().getFirst("Device-Id");
        request.appId = exchange.getRequestHeaders().getFirst("appid");
        request.appToken = exchange.getRequestHeaders().getFirst("appToken");
        byte[] raw = readAll(exchange.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        String out;
        try {
            if (text.startsWith("{")) {
                request.body = JsonParser.parseString(text).getAsJsonObject();
            }
            if (request.path.startsWith("/app/apis/v1/html/")) {
                contentType = "text/html;charset=utf-8";
                out = html(request.path.substring("/app/apis/v1/html/".length()));
            } else if (request.path.startsWith("/stub/sms/")) {
                contentType = "text/plain;charset=utf-8";
                String code = lastSmsCode(request.path.substring("/stub/sms/".length()));
                out = code == null ? "" : code;
            } else {
                Object data;
                synchronized (this) {
                    data = route(request);
                }
                out = envelope(OK, "success", data);
            }
        } catch (Reply reply) {
            out = envelope(reply.code, reply.getMessage(), reply.data);
        } catch (Exception e) {
            out = envelope(PARAM_ERROR, "参数错误", null);
        }
        System.out.println("[app-server] " + request.method + " " + request.path + " -> " + out);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    String envelope(int code, String msg, Object data) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        object.add("data", gson.toJsonTree(data));
        return gson.toJson(object);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bos.write(buffer, 0, n);
        }
        return bos.toByteArray();
    }

    boolean on(Request request, String method, String regex) {
        if (!request.method.equals(method)) {
            return false;
        }
        Matcher matcher = Pattern.compile(regex).matcher(request.path);
        if (matcher.matches()) {
            request.match = matcher;
            return true;
        }
        return false;
    }

    Object route(Request r) throws Exception {
        String v1 = "/app/apis/v1", v2 = "/app/apis/v2";
        // Open endpoints
        if (on(r, "GET", v1 + "/app/version/(\\d+)")) return version(Integer.parseInt(r.match.group(1)));
        if (on(r, "GET", v1 + "/app/protoclVersion/(\\d+)_(.*)")) return privacy(r.match.group(1), r.match.group(2));
        if (on(r, "GET", v2 + "/users/key")) return hex(keyPair.getPublic().getEncoded());
        if (on(r, "POST", "/sdk/apis/v3/business/operation")) return sdk.operation(r);
        if (on(r, "POST", "/analysis/apis/v3/collect")) return collect(r);
        if (on(r, "POST", "/analysis/apis/v3/(uploadStrategy|config)")) return strategy();
        checkHeaders(r);
        if (on(r, "POST", v1 + "/(captcha|regCaptcha)/send")) return sendSms(r);
        if (on(r, "POST", v1 + "/captcha/verify")) return verifySms(r);
        if (on(r, "POST", v1 + "/kaptcha")) return imageCaptcha(r);
        if (on(r, "POST", v1 + "/kaptcha/verify")) return verifyImage(r);
        if (on(r, "POST", v1 + "/login2")) return loginBySms(r);
        if (on(r, "POST", v2 + "/login")) return loginByPassword(r);
        if (on(r, "POST", v2 + "/register")) return register(r);
        if (on(r, "PUT", v2 + "/forget")) return forget(r);
        // Endpoints behind the token
        User user = authorise(r);
        if (on(r, "POST", v1 + "/token")) return refreshToken(r, user);
        if (on(r, "PUT", v1 + "/loginOut")) return logout(r);
        if (on(r, "GET", v1 + "/users/getSimpleInfo")) return simpleInfo(user);
        if (on(r, "GET", v1 + "/users/cancelUser")) return cancelUser(user);
        if (on(r, "POST", v1 + "/users/patternlock")) return setPattern(r, user);
        if (on(r, "POST", v1 + "/patternlock/verify")) return verifyPattern(r, user);
        if (on(r, "POST", v1 + "/users/getOCRInfo")) return ocr(r, user);
        if (on(r, "POST", v1 + "/users/messages")) return messageList(r, user);
        if (on(r, "GET", v1 + "/users/([^/]+)")) return userInfo(r.match.group(1), user);
        if (on(r, "PUT", v1 + "/users")) return modifyUser(r, user);
        if (on(r, "GET", v1 + "/vehicles")) return carList(user);
        if (on(r, "POST", v1 + "/vehicles/register")) return registerCar(r, user);
        if (on(r, "PUT", v1 + "/vehicles")) return modifyCar(r, user);
        if (on(r, "GET", v1 + "/vehicles/([^/]+)/shareOrders")) return shareOrders(r.match.group(1), user);
        if (on(r, "DELETE", v1 + "/vehicles/([^/]+)")) return deleteCar(r.match.group(1), user);
        if (on(r, "GET", v1 + "/messages/total")) return unreadCount(user);
        if (on(r, "PUT", v1 + "/messages")) return markRead(r, user);
        if (on(r, "DELETE", v1 + "/messages")) return deleteMessages(r, user);
        if (on(r, "POST", v1 + "/messages")) return addMessage(user, r.str("title"), r.str("content"));
        if (on(r, "POST", v1 + "/feedbacks")) return feedback(r, user);
        if (on(r, "POST", v1 + "/miPush/registerDevice")) return registerPush(r, user);
        if (on(r, "POST", v1 + "/miPush/shareDigitalKey")) return pushKey(r, user, "钥匙分享", "收到车辆 %s 的数字钥匙");
        if (on(r, "POST", v1 + "/miPush/cancelDigitalKey")) return pushKey(r, user, "钥匙撤销", "车辆 %s 的数字钥匙已被撤销");
        throw fail(PARAM_ERROR, "no such endpoint");
    }

    void checkHeaders(Request r) {
        if (r.appId != null && !APP_ID.equals(r.appId)) {
            throw fail(INVALID_APP_ID, "无效的appId");
        }
        if (r.deviceId == null || r.deviceId.isEmpty()) {
            throw fail(NO_DEVICE_ID, "缺少设备ID");
        }
    }

    User authorise(Request r) {
        Session session = r.token == null ? null : sessions.get(r.token);
        if (session == null) {
            throw fail(TOKEN_DISABLED, "登录已失效");
        }
        if (System.currentTimeMillis() - session.issued > tokenLifetimeMs) {
            sessions.remove(r.token);
            throw fail(TOKEN_EXPIRED, "登录已过期");
        }
        User user = userById(session.usrid);
        if (user == null) {
            throw fail(USER_NOT_EXIST, "用户不存在");
        }
        if (user.frozen) {
            throw fail(ACCOUNT_FROZEN, "账号已冻结");
        }
        return user;
    }

    User userById(String usrid) {
        for (User user : usersByMobile.values()) {
            if (user.usrid.equals(usrid)) {
                return user;
            }
        }
        return null;
    }

    static String requireMobile(String mobileNo) {
        if (mobileNo == null || !mobileNo.matches("1\\d{10}")) {
            throw fail(PARAM_ERROR, "手机号格式错误");
        }
        return mobileNo;
    }

    // ---- captchas ----

    Object sendSms(Request r) {
        String mobileNo = requireMobile(r.str("mobileNo"));
        String type = r.str("captchaType");
        User user = usersByMobile.get(mobileNo);
        if ("0".equals(type) && user != null) {
            throw fail(USER_EXISTS, "用户已存在");
        }
        if (("1".equals(type) || "2".equals(type) || "4".equals(type) || "5".equals(type)) && user == null) {
            throw fail(USER_NOT_EXIST, "手机号未注册");
        }
        int sends = smsSends.getOrDefault(mobileNo, 0);
        if (sends >= SMS_SENDS_BEFORE_IMAGE) {
            throw fail(NEED_IMAGE_CAPTCHA, "请输入图形验证码");
        }
        smsSends.put(mobileNo, sends + 1);
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.issued = System.currentTimeMillis();
        smsCodes.remove(mobileNo + "/" + type);
        smsCodes.put(mobileNo + "/" + type, code);
        System.out.println("[app-server] SMS to " + mobileNo + " (type " + type + "): " + code.code);
        return null;
    }

    boolean smsMatches(String mobileNo, String type, String captchaNo) {
        for (Map.Entry<String, Code> entry : smsCodes.entrySet()) {
            boolean forNumber = type == null ? entry.getKey().startsWith(mobileNo + "/")
                    : entry.getKey().equals(mobileNo + "/" + type);
            if (forNumber && entry.getValue().code.equals(captchaNo)
                    && System.currentTimeMillis() - entry.getValue().issued < SMS_VALID_MS) {
                return true;
            }
        }
        return false;
    }

    void consumeSms(String mobileNo, String type, String captchaNo) {
        if (captchaNo == null || !smsMatches(mobileNo, type, captchaNo)) {
            throw fail(SMS_WRONG, "短信验证码错误");
        }
        smsCodes.remove(mobileNo + "/" + type);
        smsSends.remove(mobileNo);
    }

    Object verifySms(Request r) {
        String mobileNo = requireMobile(r.str("mobileNo"));
        String captchaNo = r.str("captchaNo");
        if (captchaNo == null || !smsMatches(mobileNo, r.str("captchaType"), captchaNo)) {
            throw fail(SMS_WRONG, "短信验证码错误");
        }
        return null;
    }

    Object imageCaptcha(Request r) throws IOException {
        String mobileNo = requireMobile(r.str("mobileNo"));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(random.nextInt(10));
        }
        imageCodes.put(mobileNo, text.toString());
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x0e, 0xbe, 0xff));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(text.toString(), 18, 33);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    Object verifyImage(Request r) {
        String mobileNo = requireMobile(r.str("mobileNo"));
        String expected = imageCodes.remove(mobileNo);
        if (expected == null || !expected.equals(r.str("verifyCode"))) {
            throw fail(SMS_WRONG, "图形验证码错误");
        }
        smsSends.remove(mobileNo);
        return null;
    }

    // ---- accounts ----

    Map<String, String> login(User user, Request r) {
        // One login at a time: a new login ends the sessions of other devices.
        sessions.values().removeIf(s -> s.usrid.equals(user.usrid));
        user.deviceId = r.deviceId;
        Session session = new Session();
        session.usrid = user.usrid;
        session.issued = System.currentTimeMillis();
        String token = hex(randomBytes(24));
        sessions.put(token, session);
        Map<String, String> entity = new LinkedHashMap<>();
        entity.put("usrid", user.usrid);
        entity.put("token", token);
        entity.put("patternLock", user.patternLock);
        return entity;
    }

    User existingUser(String mobileNo) {
        User user = usersByMobile.get(mobileNo);
        if (user == null) {
            throw fail(USER_NOT_EXIST, "手机号未注册");
        }
        if (user.frozen) {
            throw fail(ACCOUNT_FROZEN, "账号已冻结");
        }
        return user;
    }

    Object loginBySms(Request r) {
        String mobileNo = requireMobile(r.str("mobileNo"));
        User user = existingUser(mobileNo);
        consumeSms(mobileNo, "1", r.str("captchaNo"));
        return login(user, r);
    }

    Object loginByPassword(Request r) throws Exception {
        String mobileNo = requireMobile(r.str("mobileNo"));
        User user = existingUser(mobileNo);
        String sha = decryptPassword(r.str("password"));
        if (user.passwordSha512 == null || !user.passwordSha512.equalsIgnoreCase(sha)) {
            throw fail(PASSWORD_WRONG, "账号或密码错误");
        }
        if (user.deviceId != null && !user.deviceId.equals(r.deviceId)) {
            // A new device proves itself by SMS first.
            throw fail(DEVICE_CHANGE, "设备变更，请使用短信验证码登录");
        }
        return login(user, r);
    }

    /** The app sends hex(RSA(sha512hex(password) + hex(guid))): the first 128 characters are the hash. */
    String decryptPassword(String hexCipher) throws Exception {
        if (hexCipher == null || hexCipher.isEmpty()) {
            throw fail(PASSWORD_WRONG, "账号或密码错误");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        String plain;
        try {
            plain = new String(cipher.doFinal(unhex(hexCipher)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw fail(PASSWORD_WRONG, "账号或密码错误");
        }
        if (plain.length() < 128) {
            throw fail(PASSWORD_WRONG, "账号或密码错误");
        }
        return plain.substring(0, 128);
    }

    Object register(Request r) throws Exception {
        String mobileNo = requireMobile(r.str("mobileNo"));
        if (usersByMobile.containsKey(mobileNo)) {
            throw fail(USER_EXISTS, "用户已存在");
        }
        String sha = decryptPassword(r.str("password"));
        consumeSms(mobileNo, "0", r.str("captchaNo"));
        User user = new User();
        user.usrid = String.valueOf(nextId++);
        user.mobileNo = mobileNo;
        user.passwordSha512 = sha;
        user.sex = r.str("sex");
        user.birthday = r.str("birthday");
        user.email = r.str("email");
        user.identityNo = r.str("identityNo");
        usersByMobile.put(mobileNo, user);
        return login(user, r);
    }

    Object forget(Request r) throws Exception {
        String mobileNo = requireMobile(r.str("mobileNo"));
        User user = existingUser(mobileNo);
        String sha = decryptPassword(r.str("password"));
        consumeSms(mobileNo, "2", r.str("captchaNo"));
        user.passwordSha512 = sha;
        return null;
    }

    Object refreshToken(Request r, User user) {
        // Requests the app sent with the old token while renewing it still pass until that token expires.
        Session old = sessions.get(r.token);
        Object entity = login(user, r);
        sessions.put(r.token, old);
        return entity;
    }

    Object logout(Request r) {
        sessions.remove(r.token);
        return null;
    }

    Object simpleInfo(User user) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("mobileNo", user.mobileNo);
        info.put("status", user.status);
        info.put("usrid", user.usrid);
        return info;
    }

    Object cancelUser(User user) {
        usersByMobile.remove(user.mobileNo);
        sessions.values().removeIf(s -> s.usrid.equals(user.usrid));
        cars.values().removeIf(c -> c.ownerUsrid.equals(user.usrid));
        return null;
    }

    Object setPattern(Request r, User user) {
        String pattern = r.str("patternLock");
        if (pattern == null || pattern.isEmpty()) {
            throw fail(PARAM_ERROR, "参数错误");
        }
        user.patternLock = pattern;
        return null;
    }

    Object verifyPattern(Request r, User user) {
        if (user.patternLock == null || !user.patternLock.equals(r.str("patternLock"))) {
            throw fail(PATTERN_WRONG, "手势密码错误");
        }
        return null;
    }

    Object userInfo(String usrid, User user) {
        if (!user.usrid.equals(usrid)) {
            throw fail(2006, "无权限");
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("usrid", user.usrid);
        info.put("mobileNo", user.mobileNo);
        info.put("sex", user.sex);
        info.put("birthday", user.birthday);
        info.put("email", user.email);
        info.put("identityNo", user.identityNo);
        return info;
    }

    Object modifyUser(Request r, User user) {
        String newMobile = r.str("mobileNo");
        if (newMobile != null) {
            requireMobile(newMobile);
            if (!user.mobileNo.equals(r.str("oldMobileNo"))) {
                throw fail(PARAM_ERROR, "原手机号错误");
            }
            if (usersByMobile.containsKey(newMobile)) {
                throw fail(USER_EXISTS, "用户已存在");
            }
            consumeSms(newMobile, "3", r.str("captchaNo"));
            usersByMobile.remove(user.mobileNo);
            user.mobileNo = newMobile;
            usersByMobile.put(newMobile, user);
        }
        if (r.str("sex") != null) user.sex = r.str("sex");
        if (r.str("birthday") != null) user.birthday = r.str("birthday");
        if (r.str("email") != null) user.email = r.str("email");
        if (r.str("identityNo") != null) user.identityNo = r.str("identityNo");
        return null;
    }

    // ---- cars ----

    Map<String, Object> carJson(Car car, User viewer) {
        User owner = userById(car.ownerUsrid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("vcId", car.vcId);
        json.put("vinNo", car.vinNo);
        json.put("venNo", car.venNo);
        json.put("licenseNo", car.licenseNo);
        json.put("bleMacAddress", car.bleMacAddress);
        json.put("vmiNo", car.vmiNo);
        json.put("vmiName", car.vmiName);
        json.put("purchaseDate", car.purchaseDate);
        json.put("ownerMobileNo", owner == null ? null : owner.mobileNo);
        json.put("owner", car.ownerUsrid.equals(viewer.usrid));
        json.put("status", car.status);
        json.put("keyStatus", car.keyStatus);
        json.put("keyId", car.keyId);
        json.put("kpre", car.kpre);
        return json;
    }

    Object carList(User user) {
        List<Object> list = new ArrayList<>();
        for (Car car : cars.values()) {
            if (car.ownerUsrid.equals(user.usrid)) {
                Map<String, Object> json = carJson(car, user);
                json.put("shareKeys", String.valueOf(sdk.shareCount(car.vinNo)));
                SdkOperations.Key own = sdk.heldKey(car.vinNo, user);
                if (own != null && own.style == 1) {
                    json.put("startDate", String.valueOf(own.start));
                    json.put("endDate", String.valueOf(own.end));
                }
                list.add(json);
            }
        }
        list.addAll(sdk.sharedCars(user));
        return list;
    }

    Car ownedCar(String vcId, User user) {
        Car car = vcId == null ? null : cars.get(vcId);
        if (car == null || !car.ownerUsrid.equals(user.usrid)) {
            throw fail(CAR_NOT_EXIST, "车辆不存在");
        }
        return car;
    }

    Object registerCar(Request r, User user) {
        String vin = r.str("vinNo");
        if (vin == null || !vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw fail(PARAM_ERROR, "VIN码错误");
        }
        for (Car car : cars.values()) {
            if (car.vinNo.equals(vin)) {
                throw fail(CAR_BOUND, "车辆已被绑定");
            }
        }
        Car car = new Car();
        car.vcId = String.valueOf(nextId++);
        car.vinNo = vin;
        car.venNo = r.str("venNo");
        car.licenseNo = r.str("licenseNo");
        car.purchaseDate = r.str("purchaseDate");
        car.drivingLicence = r.str("drivingLicence");
        car.ownerUsrid = user.usrid;
        car.keyId = hex(randomBytes(16));
        car.bleMacAddress = macFor(vin);
        cars.put(car.vcId, car);
        return carJson(car, user);
    }

    String macFor(String vin) {
        byte[] digest = sha256(vin);
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            mac.append(i == 0 ? "" : ":").append(String.format("%02X", digest[i] & 0xff));
        }
        return mac.toString();
    }

    Object modifyCar(Request r, User user) {
        Car car = ownedCar(r.str("vcId"), user);
        if (r.str("venNo") != null) car.venNo = r.str("venNo");
        if (r.str("licenseNo") != null) car.licenseNo = r.str("licenseNo");
        if (r.str("purchaseDate") != null) car.purchaseDate = r.str("purchaseDate");
        return null;
    }

    Object deleteCar(String vcId, User user) {
        cars.remove(ownedCar(vcId, user).vcId);
        return null;
    }

    Object shareOrders(String vin, User user) {
        return new ArrayList<>();
    }

    /** Reads the picture of a driving licence; what it can't decode as an image is refused. */
    Object ocr(Request r, User user) throws IOException {
        String base64 = r.str("imgBase64");
        BufferedImage image = null;
        if (base64 != null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            } catch (IllegalArgumentException ignored) {
                image = null;
            }
        }
        if (image == null) {
            throw fail(PICTURE_ERROR, "图片错误");
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("cardType", String.valueOf(r.body.get("cardType")));
        entity.put("userId", user.usrid);
        return entity;
    }

    // ---- messages, feedback, push ----

    Object addMessage(User user, String title, String content) {
        Message message = new Message();
        message.msgId = String.valueOf(nextId++);
        message.usrid = user.usrid;
        message.title = title;
        message.content = content;
        message.createDate = String.valueOf(System.currentTimeMillis());
        messages.add(0, message);
        return null;
    }

    Object messageList(Request r, User user) {
        int pageNo = r.str("pageNo") == null ? 1 : Integer.parseInt(r.str("pageNo"));
        List<Message> mine = new ArrayList<>();
        for (Message message : messages) {
            if (message.usrid.equals(user.usrid)) {
                mine.add(message);
            }
        }
        int from = Math.min((pageNo - 1) * 10, mine.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("rows", mine.subList(from, Math.min(from + 10, mine.size())));
        page.put("total", mine.size());
        return page;
    }

    Object unreadCount(User user) {
        int unread = 0;
        for (Message message : messages) {
            if (message.usrid.equals(user.usrid) && "1".equals(message.status)) {
                unread++;
            }
        }
        return unread;
    }

    List<String> ids(Request r) {
        List<String> ids = new ArrayList<>();
        String joined = r.str("msgIds");
        if (joined != null) {
            for (String id : joined.split(",")) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    Object markRead(Request r, User user) {
        List<String> ids = ids(r);
        for (Message message : messages) {
            if (message.usrid.equals(user.usrid) && ids.contains(message.msgId)) {
                message.status = "0";
            }
        }
        return null;
    }

    Object deleteMessages(Request r, User user) {
        List<String> ids = ids(r);
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message message = it.next();
            if (message.usrid.equals(user.usrid) && ids.contains(message.msgId)) {
                it.remove();
            }
        }
        return null;
    }

    Object feedback(Request r, User user) {
        String content = r.str("fbContent");
        if (content == null || content.trim().isEmpty()) {
            throw fail(PARAM_ERROR, "反馈内容不能为空");
        }
        feedbacks.add(new String[]{user.usrid, content});
        return null;
    }

    Object registerPush(Request r, User user) {
        user.pushRegId = r.str("regId");
        return null;
    }

    Object pushKey(Request r, User user, String title, String format) {
        User receiver = usersByMobile.get(requireMobile(r.str("recMobileNo")));
        if (receiver == null) {
            throw fail(USER_NOT_EXIST, "手机号未注册");
        }
        addMessage(receiver, r.str("title") != null ? r.str("title") : title,
                r.str("content") != null ? r.str("content") : String.format(format, r.str("vin")));
        return null;
    }

    // ---- analytics ----

    /** Keeps each uploaded batch of analytics records (the data as the app sends it). */
    Object collect(Request r) {
        if (r.str("appId") == null || r.str("data") == null) {
            throw fail(PARAM_ERROR, "参数错误");
        }
        analytics.add(r.str("data"));
        return null;
    }

    /** The reporting strategy: collection on, records to this server. */
    Object strategy() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("baseCollectSwitch", 1);
        s.put("vehicleStatusCollectSwitch", 0);
        s.put("vehicleStatusCollectStep", 1);
        s.put("vehicleLogSwitch", 1);
        s.put("vehicleLogLevel", 3);
        s.put("baseCollectUrl", getBaseUrl() + "/analysis/apis/v3/collect");
        s.put("vehicleStatusCollectUrl", getBaseUrl() + "/analysis/apis/v3/collect");
        s.put("uploadStrategyUrl", getBaseUrl() + "/analysis/apis/v3/uploadStrategy");
        return s;
    }

    // ---- app info ----

    Object version(int osType) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("appId", "2");
        entity.put("appVersion", appVersion);
        entity.put("content", "当前版本 " + appVersion);
        entity.put("osType", osType);
        entity.put("isForce", false);
        entity.put("isDeleted", 0);
        return entity;
    }

    /** Answers with the current privacy version only when the app's is older. */
    Object privacy(String type, String clientVersion) {
        if (compareVersions(privacyVersion, clientVersion) <= 0) {
            return null;
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("type", type);
        entity.put("version", privacyVersion);
        entity.put("content", "隐私政策已更新至 " + privacyVersion);
        entity.put("isSendPush", "0");
        entity.put("sendMsg", null);
        return entity;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOrZero(x[i]) : 0, q = i < y.length ? parseIntOrZero(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String html(String page) {
        String title;
        switch (page) {
            case "protocol": title = "用户协议"; break;
            case "privateProtocol": title = "隐私政策"; break;
            case "appDes": title = "使用说明"; break;
            case "help": title = "常见问题"; break;
            default: throw fail(PARAM_ERROR, "no such page");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + title + "（版本 " + privacyVersion + "）</p></body></html>";
    }

    // ---- helpers ----

    byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
