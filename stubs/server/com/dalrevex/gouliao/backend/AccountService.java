package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.dalrevex.gouliao.BuildConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the account side of the app
 * backend: registration, verification codes (the SMS is not sent; {@link #lastVerificationCode}
 * reads it), login by password (md5, as GouLiaoApi/LoginPresenter send it) or by SMS code, the chat
 * password handed out at login, device registration, version check, "about us" entries (lists by
 * type; findAboutus answers the type's entry in force, the one the operator added last), one
 * user's detail and the do-not-disturb setting; and, for the account screens: new password by
 * SMS (updateClientPaw), new mobile (updateLoginName), the two hand-checked requests of users who
 * cannot receive SMS (findClientPaw, findLoginName), profile fields (updateClient), the own QR card
 * (selfQRCode: a PNG of Base64 {"actionType":0,"body":{"clientID"}}, what ScanItPresenter reads),
 * the saved materials (showMaterialList, deleteSpecification), feedback (addOpinion with pictures,
 * findOpinionList, findOpinion, deleteOpinion) and the about / protocol / frequent-questions pages.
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
        String loginName;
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

        /** The nickname, or the login name when none is set. */
        String name() {
            return profile.has("userName") ? profile.get("userName").getAsString() : loginName;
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
    private Account signedIn;
    private ContactService contacts;
    private final List<JsonObject> recoveryRequests = new ArrayList<>();
    private final List<JsonObject> mobileRequests = new ArrayList<>();
    private final Map<Integer, JsonArray> materials = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> opinions = new LinkedHashMap<>();
    private int nextMaterialId = 1;
    private int nextOpinionId = 1;

    AccountService(UploadService uploads) {
        this.uploads = uploads;
        publishVersion("1", "1.0.0", 1, "");
        addAboutus("0", "客服电话", "010-00000000");
        for (String trade : new String[]{"建筑施工", "房地产开发", "工程监理", "设计院", "建材供应", "其他"}) {
            addAboutus("3", trade, "");
        }
        addAboutus("2", "收不到验证码怎么办？", "请确认手机号正确、信号良好，60秒后可重新获取；仍收不到请通过人工申诉找回。");
        addAboutus("2", "如何添加好友？", "在通讯录点击添加好友，输入手机号搜索或扫描对方的二维码名片。");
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
        server.route(BackendServer.ACTIONS + "updateClientPaw", this::updateClientPaw);
        server.route(BackendServer.ACTIONS + "updateLoginName", this::updateLoginName);
        server.route(BackendServer.ACTIONS + "findClientPaw", this::findClientPaw);
        server.route(BackendServer.ACTIONS + "findLoginName", this::findLoginName);
        server.route(BackendServer.ACTIONS + "updateClient", this::updateClient);
        server.route(BackendServer.API + "selfQRCode", this::selfQRCode);
        server.route(BackendServer.API + "showMaterialList", this::showMaterialList);
        server.route(BackendServer.API + "deleteSpecification", this::deleteSpecification);
        server.route(BackendServer.ACTIONS + "addOpinion", this::addOpinion);
        server.route(BackendServer.ACTIONS + "findOpinionList", this::findOpinionList);
        server.route(BackendServer.ACTIONS + "findOpinion", this::findOpinion);
        server.route(BackendServer.ACTIONS + "deleteOpinion", this::deleteOpinion);
        server.route(BackendServer.ACTIONS + "viewReadMe", this::viewReadMe);
        server.route(BackendServer.ACTIONS + "viewProtocol", this::viewProtocol);
        server.route(BackendServer.ACTIONS + "viewHot", this::viewHot);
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

    /** Every account's client fields, in registration order (the people search reads them). */
    synchronized List<JsonObject> clients() {
        List<JsonObject> list = new ArrayList<>();
        for (Account account : byId.values()) {
            list.add(account.client());
        }
        return list;
    }

    /** The account of a login name as the app would read it (client fields), or null. */
    public synchronized JsonObject client(String loginName) {
        Account account = byLoginName.get(loginName);
        return account == null ? null : account.client();
    }

    /** Whether a password (plain text) is the account's login password now. */
    public synchronized boolean passwordMatches(String loginName, String password) {
        Account account = byLoginName.get(loginName);
        return account != null && account.passwordMd5.equalsIgnoreCase(md5(password));
    }

    /** Requests of users who cannot receive SMS: password (findClientPaw) and mobile (findLoginName). */
    public synchronized List<JsonObject> recoveryRequests() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject request : recoveryRequests) {
            all.add(Reply.copy(request).getAsJsonObject());
        }
        for (JsonObject request : mobileRequests) {
            all.add(Reply.copy(request).getAsJsonObject());
        }
        return all;
    }

    /**
     * Saves a material with one specification for a user, as an approval that names a new
     * material does; a second specification of the same material joins it. Returns the material id.
     */
    public synchronized String addMaterial(int clientId, String materialName, String specificationName, String units) {
        JsonArray list = materials.get(clientId);
        if (list == null) {
            list = new JsonArray();
            materials.put(clientId, list);
        }
        JsonObject material = null;
        for (JsonElement element : list) {
            if (materialName.equals(element.getAsJsonObject().get("materialName").getAsString())) {
                material = element.getAsJsonObject();
            }
        }
        if (material == null) {
            material = new JsonObject();
            material.addProperty("clientID", String.valueOf(clientId));
            material.addProperty("materialID", String.valueOf(nextMaterialId++));
            material.addProperty("materialName", materialName);
            material.add("specificationList", new JsonArray());
            list.add(material);
        }
        JsonObject specification = new JsonObject();
        specification.addProperty("specificationName", specificationName);
        specification.addProperty("units", units);
        material.getAsJsonArray("specificationList").add(specification);
        return material.get("materialID").getAsString();
    }

    /** Answers a feedback entry, as customer service does. */
    public synchronized void replyOpinion(int opinionId, String content) {
        JsonObject opinion = opinions.get(opinionId);
        if (opinion == null) {
            throw new IllegalArgumentException("no opinion " + opinionId);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        opinion.getAsJsonArray("replyList").add(reply);
    }

    /** The feedback entries sent so far (opinionId, clientId, type, content, createDate, imgList, replyList). */
    public synchronized List<JsonObject> opinions() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject opinion : opinions.values()) {
            all.add(Reply.copy(opinion).getAsJsonObject());
        }
        return all;
    }

    /** Whether a chat login (user name = client id) carries the chat password given at app login. */
    public synchronized boolean chatPasswordMatches(String clientId, String password) {
        Account account = accountById(clientId);
        return account != null && !account.disabled && account.chatPassword.equals(password);
    }

    /** The contacts service whose relations oneContactDetail reports (set by ContactService). */
    synchronized void setContacts(ContactService contacts) {
        this.contacts = contacts;
    }

    /** The contacts side (relations, friend requests, the Zues message store), for tests and the start. */
    public synchronized ContactService contacts() {
        return contacts;
    }

    synchronized Account accountByLoginName(String loginName) {
        return loginName == null ? null : byLoginName.get(loginName.trim());
    }

    /**
     * The device's session: the account that logged in last. Form paths that name no viewer
     * (appActions/findOneUser) answer as this account sees the asked user.
     */
    synchronized Account signedIn() {
        return signedIn;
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
        signedIn = account;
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
        // profile fields not filled in yet are answered empty (sex 0), as the profile screen reads them
        for (String blank : new String[]{"companyOccupation", "tradeName", "province", "city", "district", "age"}) {
            account.profile.addProperty(blank, "");
        }
        account.profile.addProperty("sex", 0);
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

    /** The entry of a type in force: the one added last (an operator's new number replaces the one before). */
    private JsonObject currentAboutus(String type) {
        JsonArray list = aboutus.get(type);
        return list == null || list.size() == 0 ? null : list.get(list.size() - 1).getAsJsonObject();
    }

    private synchronized Reply findAboutus(Exchange ex) {
        JsonObject current = currentAboutus(ex.field("type"));
        if (current == null) {
            return Reply.fail(1, "暂无信息");
        }
        JsonObject result = new JsonObject();
        result.add("aboutus", Reply.copy(current));
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findAboutusList(Exchange ex) {
        JsonArray list = aboutus.get(ex.field("type"));
        JsonObject result = new JsonObject();
        result.add("aboutusList", list == null ? new JsonArray() : Reply.copy(list));
        return Reply.ok("查询成功", result);
    }

    /**
     * The detail of friendID as clientID sees it, with friendID's do-not-disturb setting and the
     * relation (contactInfo) ContactService keeps between the two. Not synchronized as a whole:
     * ContactService's handlers hold its lock while they look accounts up, so this one takes the
     * two locks one after the other, never nested.
     */
    private Reply oneContactDetail(Exchange ex) {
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
        JsonObject contactInfo;
        if (contacts != null) {
            contactInfo = contacts.contactInfo(viewer.clientId, friend.clientId);
        } else {
            contactInfo = new JsonObject();
            contactInfo.addProperty("isContact", 0);
            contactInfo.addProperty("isTop", 0);
            contactInfo.addProperty("isMute", 0);
            contactInfo.addProperty("remark", "");
        }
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

    /** New password after the SMS code (md5 twice, as GouLiaoApi.updateClientPaw sends it). */
    private synchronized Reply updateClientPaw(Exchange ex) {
        Account account = byLoginName.get(String.valueOf(trim(ex.field("loginName"))));
        String newPaw = ex.field("newPaw");
        if (account == null) {
            return Reply.fail(1, "该手机号未注册");
        }
        if (isEmpty(newPaw) || newPaw.equalsIgnoreCase(md5(""))) {
            return Reply.fail(1, "请输入新密码");
        }
        if (!newPaw.equalsIgnoreCase(ex.field("reNewPaw"))) {
            return Reply.fail(1, "两次输入的密码不一致");
        }
        account.passwordMd5 = newPaw;
        return Reply.ok("密码修改成功", null);
    }

    /** New mobile (login name) for an account; the new one must be free. */
    private synchronized Reply updateLoginName(Exchange ex) {
        Account account = byLoginName.get(String.valueOf(trim(ex.field("loginName"))));
        String newLoginName = trim(ex.field("newLoginName"));
        if (account == null) {
            return Reply.fail(1, "该手机号未注册");
        }
        if (newLoginName == null || !newLoginName.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号码");
        }
        if (byLoginName.containsKey(newLoginName)) {
            return Reply.fail(1, "该手机号已注册");
        }
        byLoginName.remove(account.loginName);
        account.loginName = newLoginName;
        byLoginName.put(newLoginName, account);
        return Reply.ok("手机号修改成功", null);
    }

    /**
     * Password recovery without SMS (CompleteFillInfoPresenter): kept for customer service with the
     * account it names by its old mobile, which must exist.
     */
    private synchronized Reply findClientPaw(Exchange ex) {
        Map<String, String> form = ex.form();
        Account account = byLoginName.get(String.valueOf(trim(form.get("oldLoginName"))));
        if (account == null) {
            return Reply.fail(1, "原手机号未注册");
        }
        if (isEmpty(form.get("fileImg"))) {
            return Reply.fail(1, "请上传手持身份证照片");
        }
        JsonObject request = new JsonObject();
        request.addProperty("kind", "password");
        request.addProperty("clientId", account.clientId);
        for (Map.Entry<String, String> field : form.entrySet()) {
            request.addProperty(field.getKey(), field.getValue());
        }
        recoveryRequests.add(request);
        return Reply.ok("提交成功，请联系客服", null);
    }

    /** Mobile change without SMS (CantReceiveActivity): kept for customer service. */
    private synchronized Reply findLoginName(Exchange ex) {
        Account account = accountById(ex.field("clientId"));
        String newLoginName = trim(ex.field("newLoginName"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (newLoginName == null || !newLoginName.matches("1\\d{10}")) {
            return Reply.fail(1, "请输入正确的手机号码");
        }
        if (byLoginName.containsKey(newLoginName)) {
            return Reply.fail(1, "该手机号已注册");
        }
        JsonObject request = new JsonObject();
        request.addProperty("kind", "mobile");
        request.addProperty("clientId", account.clientId);
        request.addProperty("loginName", account.loginName);
        request.addProperty("newLoginName", newLoginName);
        request.addProperty("type", ex.field("type"));
        mobileRequests.add(request);
        return Reply.ok("提交成功", null);
    }

    /** Profile fields (GouLiaoApi.UserEnum names, "fileImg" for the avatar); answers the client. */
    private synchronized Reply updateClient(Exchange ex) {
        Map<String, String> form = ex.form();
        Account account = accountById(form.get("clientId"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        for (Map.Entry<String, String> field : form.entrySet()) {
            String key = field.getKey();
            String value = field.getValue();
            if ("clientId".equals(key)) {
                continue;
            }
            if ("userName".equals(key) && isEmpty(trim(value))) {
                return Reply.fail(1, "昵称不能为空");
            }
            if ("fileImg".equals(key)) {
                account.profile.addProperty("img", value);
            } else if ("sex".equals(key) && value != null && value.matches("\\d+")) {
                account.profile.addProperty("sex", Integer.parseInt(value));
            } else {
                account.profile.addProperty(key, value);
            }
        }
        JsonObject result = new JsonObject();
        result.add("client", account.client());
        return Reply.ok("保存成功", result);
    }

    /** The own QR card: the image of Base64 {"actionType":0,"body":{"clientID"}}, stored and linked. */
    private synchronized Reply selfQRCode(Exchange ex) throws Exception {
        Account account = accountById(ex.jsonString("clientID"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonObject body = new JsonObject();
        body.addProperty("clientID", String.valueOf(account.clientId));
        JsonObject card = new JsonObject();
        card.addProperty("actionType", 0);
        card.add("body", body);
        String text = Base64.getEncoder().encodeToString(card.toString().getBytes(StandardCharsets.UTF_8));
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String key = uploads.store("image/png", png.toByteArray());
        JsonObject result = new JsonObject();
        result.addProperty("qrcode", BuildConfig.SERVER + "/" + key);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply showMaterialList(Exchange ex) {
        Account account = accountById(ex.jsonString("clientID"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonArray list = materials.get(account.clientId);
        JsonObject result = new JsonObject();
        result.add("materialList", list == null ? new JsonArray() : Reply.copy(list));
        return Reply.ok("查询成功", result);
    }

    /** Removes one specification; a material left without any goes too. */
    private synchronized Reply deleteSpecification(Exchange ex) {
        Account account = accountById(ex.jsonString("clientID"));
        JsonArray list = account == null ? null : materials.get(account.clientId);
        String materialId = ex.jsonString("materialID");
        String name = ex.jsonString("specificationName");
        if (list != null) {
            for (Iterator<JsonElement> m = list.iterator(); m.hasNext(); ) {
                JsonObject material = m.next().getAsJsonObject();
                if (!material.get("materialID").getAsString().equals(materialId)) {
                    continue;
                }
                JsonArray specifications = material.getAsJsonArray("specificationList");
                for (Iterator<JsonElement> s = specifications.iterator(); s.hasNext(); ) {
                    JsonElement specificationName = s.next().getAsJsonObject().get("specificationName");
                    if (!specificationName.isJsonNull() && specificationName.getAsString().equals(name)) {
                        s.remove();
                        if (specifications.size() == 0) {
                            m.remove();
                        }
                        return Reply.ok("删除成功", null);
                    }
                }
            }
        }
        return Reply.fail(1, "该规格不存在");
    }

    /** Feedback (clientId, type, content; the pictures as fileImg parts or as uploaded URLs fileImg, fileImg1, ...). */
    private synchronized Reply addOpinion(Exchange ex) {
        Account account = accountById(ex.field("clientId"));
        String content = trim(ex.field("content"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (isEmpty(content)) {
            return Reply.fail(1, "请输入反馈内容");
        }
        JsonArray imgList = new JsonArray();
        for (Exchange.FilePart part : ex.files()) {
            JsonObject img = new JsonObject();
            img.addProperty("img", BuildConfig.SERVER + "/" + uploads.store(part.contentType, part.data));
            imgList.add(img);
        }
        // pictures uploaded first (UploadImageAndPostHelper): their URLs as fileImg, fileImg1, ...
        for (int i = 0; !isEmpty(ex.field(i == 0 ? "fileImg" : "fileImg" + i)); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("img", ex.field(i == 0 ? "fileImg" : "fileImg" + i));
            imgList.add(img);
        }
        int id = nextOpinionId++;
        JsonObject opinion = new JsonObject();
        opinion.addProperty("opinionId", id);
        opinion.addProperty("clientId", account.clientId);
        opinion.addProperty("type", orDefault(ex.field("type"), "0"));
        opinion.addProperty("title", content.length() > 20 ? content.substring(0, 20) + "..." : content);
        opinion.addProperty("content", content);
        opinion.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        opinion.add("imgList", imgList);
        opinion.add("replyList", new JsonArray());
        opinions.put(id, opinion);
        JsonObject result = new JsonObject();
        result.addProperty("opinionId", id);
        return Reply.ok("反馈成功", result);
    }

    /** A user's feedback of a type, newest first, from start (length entries). */
    private synchronized Reply findOpinionList(Exchange ex) {
        String clientId = ex.field("clientId");
        String type = ex.field("type");
        int start = parseInt(ex.field("start"), 0);
        int length = parseInt(ex.field("length"), 10);
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject opinion : opinions.values()) {
            if (opinion.get("clientId").getAsString().equals(clientId)
                    && (isEmpty(type) || opinion.get("type").getAsString().equals(type))) {
                own.add(0, opinion);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < own.size() && i < start + length; i++) {
            page.add(Reply.copy(own.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        result.addProperty("total", own.size());
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findOpinion(Exchange ex) {
        JsonObject opinion = opinions.get(parseInt(ex.field("opinionId"), -1));
        if (opinion == null) {
            return Reply.fail(1, "反馈不存在");
        }
        JsonObject result = new JsonObject();
        result.add("opinion", Reply.copy(opinion));
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply deleteOpinion(Exchange ex) {
        if (opinions.remove(parseInt(ex.field("opinionId"), -1)) == null) {
            return Reply.fail(1, "反馈不存在");
        }
        return Reply.ok("删除成功", null);
    }

    /** About page: the version asked about against the published Android version. */
    private synchronized Reply viewReadMe(Exchange ex) {
        Version latest = versions.get("1");
        String asked = ex.query("version");
        StringBuilder html = new StringBuilder("<h3>关于我们</h3>");
        html.append("<p>当前版本：").append(escape(asked == null ? "" : asked)).append("</p>");
        if (latest != null) {
            html.append("<p>最新版本：").append(escape(latest.inVersion)).append("</p>");
        }
        JsonObject service = currentAboutus("0");
        if (service != null) {
            html.append("<p>客服电话：").append(escape(service.get("tell").getAsString())).append("</p>");
        }
        return page(html.toString());
    }

    private Reply viewProtocol(Exchange ex) {
        return page("<h3>注册协议</h3><p>使用本应用即表示您同意遵守本协议。请妥善保管账号和密码；"
                + "您提交的资料仅用于提供服务。</p>");
    }

    /** Frequent questions (about-us entries of type 2); with an opinionId, that feedback entry. */
    private synchronized Reply viewHot(Exchange ex) {
        StringBuilder html = new StringBuilder();
        JsonObject opinion = opinions.get(parseInt(ex.query("opinionId"), -1));
        if (opinion != null) {
            html.append("<h3>").append(escape(opinion.get("title").getAsString())).append("</h3><p>")
                    .append(escape(opinion.get("content").getAsString())).append("</p>");
            for (JsonElement reply : opinion.getAsJsonArray("replyList")) {
                html.append("<p>回复：").append(escape(reply.getAsJsonObject().get("content").getAsString())).append("</p>");
            }
            return page(html.toString());
        }
        html.append("<h3>常见问题</h3>");
        JsonArray questions = aboutus.get("2");
        if (questions != null) {
            for (JsonElement question : questions) {
                html.append("<h4>").append(escape(question.getAsJsonObject().get("title").getAsString())).append("</h4><p>")
                        .append(escape(question.getAsJsonObject().get("tell").getAsString())).append("</p>");
            }
        }
        return page(html.toString());
    }

    private static Reply page(String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
