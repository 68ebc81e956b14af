package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the account side of the app
 * backend: registration, verification codes (the SMS is not sent; {@link #lastVerificationCode}
 * reads it), login by password (md5, as GouLiaoApi/LoginPresenter send it) or by SMS code, the chat
 * password handed out at login, device registration, version check, "about us" entries, one
 * user's detail and the do-not-disturb setting.
 *
 * Login answers follow what LoginPresenter and SplashPresenter branch on: 10001 disabled account,
 * 10002 wrong password, 10003 unknown account, 0 success with resultObject.client (the fields of
 * LoginUser.ResultObjectEntity.ClientEntity; "password" there is the chat password).
 */
public final class AccountService {

    static final int DISABLED = 10001;
    static final int WRONG_PASSWORD = 10002;
    static final int UNKNOWN_ACCOUNT = 10003;

    /** One account. Profile fields are kept as the JSON members the app's beans read. */
    static final class Account {
        final int clientId;
        final String loginName;
        final String chatPassword;
        final long createDate = System.currentTimeMillis();
        final JsonObject profile = new JsonObject();
        String passwordMd5;
        boolean disabled;
        String huanxinId;
        String jPushId;
        int isMuteClient;
        String muteStart = "0";
        String muteEnd = "0";

        Account(int clientId, String loginName, String passwordMd5, String chatPassword) {
            this.clientId = clientId;
            this.loginName = loginName;
            this.passwordMd5 = passwordMd5;
            this.chatPassword = chatPassword;
        }

        String clientCode() {
            return String.format("XZ%05d", clientId);
        }

        JsonObject client() {
            JsonObject client = Reply.copy(profile).getAsJsonObject();
            client.addProperty("clientId", clientId);
            client.addProperty("loginName", loginName);
            client.addProperty("clientCode", clientCode());
            client.addProperty("password", chatPassword);
            client.addProperty("status", disabled ? 1 : 0);
            client.addProperty("createDate", createDate);
            return client;
        }
    }

    /** A published app version (findVersion). */
    private static final class Version {
        final String inVersion;
        final int outVersion;
        final String keyTemp;

        Version(String inVersion, int outVersion, String keyTemp) {
            this.inVersion = inVersion;
            this.outVersion = outVersion;
            this.keyTemp = keyTemp;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final UploadService uploads;
    private final Map<String, Account> byLoginName = new LinkedHashMap<>();
    private final Map<Integer, Account> byId = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Version> versions = new LinkedHashMap<>();
    private final Map<String, JsonArray> aboutus = new LinkedHashMap<>();
    private int nextClientId = 1;

    AccountService(UploadService uploads) {
        this.uploads = uploads;
        publishVersion("1", "1.0.0", 1, "");
        addAboutus("0", "客服电话", "010-00000000");
        for (String trade : new String[]{"建筑施工", "房地产开发", "工程监理", "设计院", "建材供应", "其他"}) {
            addAboutus("3", trade, "");
        }
    }

    void register(BackendServer server) {
        server.route(BackendServer.API + "contacterLogin", this::contacterLogin);
        server.route(BackendServer.ACTIONS + "login", this::formLogin);
        server.route(BackendServer.ACTIONS + "register", this::registerAccount);
        server.route(BackendServer.ACTIONS + "sendCode", this::sendCode);
        server.route(BackendServer.ACTIONS + "findVersion", this::findVersion);
        server.route(BackendServer.ACTIONS + "findAboutus", this::findAboutus);
        server.route(BackendServer.ACTIONS + "findAboutusList", this::findAboutusList);
        server.route(BackendServer.API + "oneContactDetail", this::oneContactDetail);
        server.route(BackendServer.REST + "contacter/device/update", this::deviceUpdate);
        server.route(BackendServer.REST + "contacter/client/update/setting", this::updateSetting);
    }

    // ---- operator side, for tests and the start ----

    /** The last verification code sent to a mobile number, or null. */
    public synchronized String lastVerificationCode(String mobile) {
        return codes.get(mobile);
    }

    /** Disables (or enables again) an account, as an administrator would. */
    public synchronized void setDisabled(String loginName, boolean disabled) {
        Account account = byLoginName.get(loginName);
        if (account == null) {
            throw new IllegalArgumentException("no account " + loginName);
        }
        account.disabled = disabled;
    }

    /** Publishes the app version findVersion reports for a client type ("1" is Android). */
    public synchronized void publishVersion(String type, String inVersion, int outVersion, String keyTemp) {
        versions.put(type, new Version(inVersion, outVersion, keyTemp));
    }

    /** Adds an "about us" entry of a type (0 customer service, 3 industries). */
    public synchronized void addAboutus(String type, String title, String tell) {
        JsonArray list = aboutus.get(type);
        if (list == null) {
            list = new JsonArray();
            aboutus.put(type, list);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("aboutusId", aboutus.values().stream().mapToInt(JsonArray::size).sum() + 1);
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.addProperty("tell", tell);
        list.add(entry);
    }

    /** Whether a chat login (user name = client id) carries the chat password given at app login. */
    public synchronized boolean chatPasswordMatches(String clientId, String password) {
        Account account = accountById(clientId);
        return account != null && !account.disabled && account.chatPassword.equals(password);
    }

    synchronized Account accountById(String clientId) {
        try {
            return clientId == null ? null : byId.get(Integer.parseInt(clientId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- handlers ----

    private Reply contacterLogin(Exchange ex) {
        return login(ex.jsonString("loginName"), ex.jsonString("password"), ex.jsonString("authorizationCode"),
                ex.jsonString("huanxinID"), ex.jsonString("jPushID"));
    }

    private Reply formLogin(Exchange ex) {
        return login(ex.field("loginName"), ex.field("password"), ex.field("authorizationCode"),
                ex.field("huanxinId"), ex.field("jPushID"));
    }

    private synchronized Reply login(String loginName, String passwordMd5, String code, String huanxinId, String jPushId) {
        Account account = loginName == null ? null : byLoginName.get(loginName.trim());
        if (account == null) {
            return Reply.fail(UNKNOWN_ACCOUNT, "账号不存在");
        }
        if (account.disabled) {
            return Reply.fail(DISABLED, "用户已经被禁用");
        }
        if (!isEmpty(passwordMd5)) {
            if (!passwordMd5.equalsIgnoreCase(account.passwordMd5)) {
                return Reply.fail(WRONG_PASSWORD, "密码错误");
            }
        } else if (!isEmpty(code)) {
            if (!code.equals(codes.get(account.loginName))) {
                return Reply.fail(1, "验证码错误");
            }
            codes.remove(account.loginName);
        } else {
            return Reply.fail(1, "请输入登录密码");
        }
        account.huanxinId = huanxinId;
        account.jPushId = jPushId;
        JsonObject result = new JsonObject();
        result.add("client", account.client());
        return Reply.ok("登录成功", result);
    }

    private synchronized Reply registerAccount(Exchange ex) {
        String loginName = trim(ex.field("loginName"));
        String password = ex.field("password");
        if (loginName == null || !loginName.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号码");
        }
        if (isEmpty(password)) {
            return Reply.fail(1, "请输入登录密码");
        }
        if (byLoginName.containsKey(loginName)) {
            return Reply.fail(1, "该手机号已注册");
        }
        Account account = new Account(nextClientId++, loginName, password, randomHex(16));
        String userName = ex.field("userName");
        account.profile.addProperty("userName", isEmpty(userName) ? loginName : userName);
        String img = ex.field("fileImg") != null ? ex.field("fileImg") : ex.field("img");
        account.profile.addProperty("img", img == null ? "" : img);
        byLoginName.put(loginName, account);
        byId.put(account.clientId, account);
        JsonObject result = new JsonObject();
        result.add("client", account.client());
        return Reply.ok("注册成功", result);
    }

    /** type "0": a number not registered yet (register, new mobile); other types: a registered one. */
    private synchronized Reply sendCode(Exchange ex) {
        String mobile = trim(ex.field("loginName"));
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号码");
        }
        boolean registered = byLoginName.containsKey(mobile);
        if ("0".equals(ex.field("type")) && registered) {
            return Reply.fail(1, "该手机号已注册");
        }
        if (!"0".equals(ex.field("type")) && !registered) {
            return Reply.fail(1, "该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        return Reply.ok("验证码已发送", result);
    }

    private synchronized Reply findVersion(Exchange ex) {
        String type = ex.field("type") == null ? "1" : ex.field("type");
        Version version = versions.get(type);
        if (version == null) {
            return Reply.fail(1, "暂无版本信息");
        }
        JsonObject v = new JsonObject();
        v.addProperty("inVersion", version.inVersion);
        v.addProperty("outVersion", version.outVersion);
        v.addProperty("keyTemp", version.keyTemp);
        JsonObject result = new JsonObject();
        result.add("version", v);
        result.addProperty("qiniuUploadToken", uploads.newToken());
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findAboutus(Exchange ex) {
        JsonArray list = aboutus.get(ex.field("type"));
        if (list == null || list.size() == 0) {
            return Reply.fail(1, "暂无信息");
        }
        JsonObject result = new JsonObject();
        result.add("aboutus", list.get(0));
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findAboutusList(Exchange ex) {
        JsonArray list = aboutus.get(ex.field("type"));
        JsonObject result = new JsonObject();
        result.add("aboutusList", list == null ? new JsonArray() : Reply.copy(list));
        return Reply.ok("查询成功", result);
    }

    /** The detail of friendID as clientID sees it, with friendID's do-not-disturb setting. */
    private synchronized Reply oneContactDetail(Exchange ex) {
        Account viewer = accountById(ex.jsonString("clientID"));
        Account friend = accountById(ex.jsonString("friendID"));
        if (viewer == null || friend == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonObject detail = friend.client();
        detail.remove("password");
        detail.addProperty("isMuteClient", friend.isMuteClient);
        detail.addProperty("muteStart", friend.muteStart);
        detail.addProperty("muteEnd", friend.muteEnd);
        JsonObject contactInfo = new JsonObject();
        contactInfo.addProperty("isContact", 0);
        contactInfo.addProperty("isTop", 0);
        contactInfo.addProperty("isMute", 0);
        contactInfo.addProperty("remark", "");
        detail.add("contactInfo", contactInfo);
        JsonArray result = new JsonArray();
        result.add(detail);
        return Reply.ok("查询成功", result);
    }

    /** Registers a device's push and chat ids (JuPushBean); the answer carries what was stored. */
    private synchronized Reply deviceUpdate(Exchange ex) {
        JsonObject device = new JsonObject();
        device.addProperty("huanxinID", ex.jsonString("huanxinID"));
        device.addProperty("jPushID", ex.jsonString("jPushID"));
        devices.put(String.valueOf(ex.jsonString("jPushID")), device);
        return Reply.ok("更新成功", Reply.copy(device));
    }

    private synchronized Reply updateSetting(Exchange ex) {
        JsonObject body = ex.json();
        Account account = accountById(ex.jsonString("clientID"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonElement isMute = body.get("isMute");
        account.isMuteClient = isMute == null || isMute.isJsonNull() ? 0 : isMute.getAsInt();
        account.muteStart = orDefault(ex.jsonString("muteStart"), "0");
        account.muteEnd = orDefault(ex.jsonString("muteEnd"), "0");
        return Reply.ok("设置成功", null);
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String trim(String text) {
        return text == null ? null : text.trim();
    }

    private static String orDefault(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }
}
