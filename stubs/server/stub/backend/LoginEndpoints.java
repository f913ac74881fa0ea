/*
 * Part of the back-end stand-in (see StubServer): whether a phone is registered, image captchas,
 * SMS codes (written to the log, as the real server would send them by SMS), registration, login,
 * password reset and change (passwords arrive RSA-encrypted and are decrypted with Rsa), and the
 * BaiRong reports.
 */
package stub.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class LoginEndpoints {
    private static final SecureRandom random = new SecureRandom();
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private LoginEndpoints() {
    }

    static void install(final StubServer server) {
        final Store store = server.store;
        server.on("user/checkPhone", r -> Collections.singletonMap("registered", store.users.containsKey(r.param("phone"))));
        server.on("user/captcha", r -> {
            String key = UUID.randomUUID().toString();
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                text.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
            }
            store.captchas.put(key, text.toString());
            server.log("captcha " + key + ": " + text);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("captcha_url", server.baseUrl() + "user/captchaImage?key=" + key);
            answer.put("captcha_key", key);
            return answer;
        });
        server.on("user/captchaImage", r -> captchaImage(String.valueOf(store.captchas.get(r.param("key")))));
        server.on("user/sendCode", r -> {
            String phone = r.param("phone");
            String type = r.param("type");
            // a captcha answers one request, right or wrong
            String captcha = store.captchas.remove(r.param("captcha_key"));
            if (captcha == null || !captcha.equalsIgnoreCase(r.param("captcha"))) {
                throw new StubServer.ApiError("图形验证码错误");
            }
            boolean registered = store.users.containsKey(phone);
            if ("register".equals(type) && registered) {
                throw new StubServer.ApiError("该手机号已注册");
            }
            if ("find_pwd".equals(type) && !registered) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            if (!"register".equals(type) && !"find_pwd".equals(type)) {
                throw new StubServer.ApiError("验证码类型错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(type + ":" + phone, code);
            server.log("SMS to " + phone + " (" + type + "): 验证码 " + code);
            return Collections.singletonMap("code", 0);
        });
        server.on("user/verifyCode", r -> {
            checkCode(store, r, false);
            return StubServer.ok();
        });
        server.on("user/register", r -> {
            if (store.users.containsKey(r.param("phone"))) {
                throw new StubServer.ApiError("该手机号已注册");
            }
            checkCode(store, r, true);
            return userInfo(store, store.addUser(r.param("phone"), readPassword(r.param("password"))));
        });
        server.on("user/login", r -> {
            Store.User user = store.users.get(r.param("phone"));
            if (user == null || !user.password.equals(Rsa.decrypt(r.param("password")))) {
                throw new StubServer.ApiError("手机号或密码错误");
            }
            return userInfo(store, user);
        });
        server.on("user/verifyResetPwd", r -> {
            checkCode(store, r, false);
            return StubServer.ok();
        });
        server.on("user/resetPwd", r -> {
            String password = readPassword(r.param("password"));
            checkCode(store, r, true);
            store.users.get(r.param("phone")).password = password;
            return StubServer.ok();
        });
        server.on("user/changePwd", r -> {
            Store.User user = r.requireUser();
            String password = readPassword(r.param("new_pwd"));
            if (!password.equals(Rsa.decrypt(r.param("true_new_pwd")))) {
                throw new StubServer.ApiError("两次输入的密码不一致");
            }
            user.password = password;
            return StubServer.ok();
        });
        server.on("user/brAgent", r -> {
            Map<String, String> report = new LinkedHashMap<>();
            report.put("event", r.param("event"));
            report.put("af_swift_number", r.param("af_swift_number"));
            r.requireUser().brReports.add(report);
            return StubServer.ok();
        });
        server.on("page/agreement", r -> new StubServer.Page("借款协议",
                "<p>借款人在本平台注册，即同意按借款合同约定的金额、期限和还款计划按期还款。</p>"));
    }

    /** The SMS code of the request's type (registration when none) sent to its phone must match; a used code is gone. */
    private static void checkCode(Store store, StubServer.Request r, boolean use) {
        String key = (r.param("type").isEmpty() ? "register" : r.param("type")) + ":" + r.param("phone");
        String sent = store.smsCodes.get(key);
        if (sent == null || !sent.equals(r.param("code"))) {
            throw new StubServer.ApiError("短信验证码错误");
        }
        if (use) {
            store.smsCodes.remove(key);
        }
    }

    private static String readPassword(String encrypted) {
        String password = Rsa.decrypt(encrypted);
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.ApiError("请输入6～16位密码");
        }
        if (password.contains(" ")) {
            throw new StubServer.ApiError("密码中不能包含空格");
        }
        return password;
    }

    private static Map<String, Object> userInfo(Store store, Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("username", user.phone);
        info.put("token", store.newToken(user));
        return info;
    }

    /** The captcha's text drawn as a PNG picture. */
    private static byte[] captchaImage(String text) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 120, 48);
        graphics.setColor(new Color(0x3F7FE0));
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        graphics.drawString(text, 14, 36);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
