package stubserver;

import java.net.HttpURLConnection;
import java.net.URL;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Reads the account state the server stand-in keeps, and logs in from another phone over its HTTP API. */
public final class ServerState {
    private ServerState() {
    }

    public static boolean hasUser(AppServer server, String mobile) {
        synchronized (server) {
            return server.usersByMobile.containsKey(mobile);
        }
    }

    public static boolean hasSession(AppServer server, String token) {
        synchronized (server) {
            return server.sessions.containsKey(token);
        }
    }

    public static boolean passwordIs(AppServer server, String mobile, String password) throws Exception {
        // The digest is computed outside the lock. The password is hashed as SHA-512 of its UTF-8
        // bytes and hex-encoded; equalsIgnoreCase makes the hex letter case of the stored hash
        // irrelevant.
        String sha = AppServer.hex(MessageDigest.getInstance("SHA-512")
                .digest(password.getBytes(StandardCharsets.UTF_8)));
        synchronized (server) {
            AppServer.User user = server.usersByMobile.get(mobile);
            // An unknown mobile number gives false instead of throwing.
            return user != null && sha.equalsIgnoreCase(user.passwordSha512);
        }
    }

    /** Logs the account in by SMS from another phone, as its own app would; the server keeps one login. */
    public static void logInFromOtherPhone(AppServer server, String mobile, String deviceId) throws Exception {
        // This send must come first, because lastSmsCode below reads the code that this request
        // made the server record.
        post(server, deviceId, "/app/apis/v1/captcha/send", "{\"mobileNo\":\"" + mobile + "\",\"captchaType\":\"1\"}");
        String answer = post(server, deviceId, "/app/apis/v1/login2",
                "{\"mobileNo\":\"" + mobile + "\",\"captchaNo\":\"" + server.lastSmsCode(mobile) + "\"}");
        // Success is detected only by the substring "code":0 in the raw JSON. Any other reply is
        // thrown with its body, so the test shows why the login failed.
        if (!answer.contains("\"code\":0")) {
            throw new IllegalStateException(answer);
        }
    }

    private static String post(AppServer server, String deviceId, String path, String json) throws Exception {
        // The appid header and Device-Id header are sent with every request, so each login is tied
        // to the given device.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("appid", AppServer.APP_ID);
        connection.setRequestProperty("Device-Id", deviceId);
        // Try-with-resources closes the body stream before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status of 400 or above, getInputStream throws IOException, so a failed HTTP
        // call surfaces as an exception, not as a body.
        return new String(AppServer.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
    }
}
