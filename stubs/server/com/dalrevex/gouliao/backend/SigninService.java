package com.dalrevex.gouliao.backend;

import com.dalrevex.gouliao.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the sign-ins of a work group:
 * appActions/addSignInfo stores one (clientId, groupId, address, remark and the picture URLs
 * fileImg, fileImg1, ..., or pictures sent as file parts), appActions/findSignInfo answers one with
 * its pictures, and appActions/findSignInfoList lists a member's sign-ins in a group on one day
 * (createDate yyyy-MM-dd), oldest first; appActions/findUser names the member whose statistics are shown.
 * A sign-in reaches the group's members as message type 5004 (GroupService.announce).
 */
public final class SigninService {

    private final BackendServer server;
    private final List<JsonObject> signIns = new ArrayList<>();

    public SigninService(BackendServer server) {
        this.server = server;
        server.route(BackendServer.ACTIONS + "addSignInfo", this::add);
        server.route(BackendServer.ACTIONS + "findSignInfo", this::find);
        server.route(BackendServer.ACTIONS + "findSignInfoList", this::list);
        server.route(BackendServer.ACTIONS + "findUser", this::findUser);
    }

    /** appActions/findUser {clientId}: the member's profile, as the sign-in statistics name it. */
    private Reply findUser(Exchange ex) {
        AccountService.Account account = server.accounts().accountById(ex.field("clientId"));
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonObject result = new JsonObject();
        result.add("client", account.client());
        return Reply.ok("成功", result);
    }

    private synchronized Reply add(Exchange ex) {
        String clientId = ex.field("clientId");
        String groupId = ex.field("groupId");
        String address = ex.field("address");
        if (groupId == null || groupId.isEmpty() || address == null || address.trim().isEmpty()) {
            return Reply.fail(1, "缺少参数");
        }
        AccountService.Account account = server.accounts().accountById(clientId);
        if (account == null) {
            return Reply.fail(1, "用户不存在");
        }
        Date now = new Date();
        JsonObject signIn = new JsonObject();
        signIn.addProperty("signInfoId", String.valueOf(signIns.size() + 1));
        signIn.addProperty("groupId", groupId);
        signIn.addProperty("clientId", String.valueOf(account.clientId));
        signIn.addProperty("userName", account.name());
        signIn.addProperty("address", address.trim());
        signIn.addProperty("remark", ex.field("remark") == null ? "" : ex.field("remark"));
        signIn.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        signIn.addProperty("timeString", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now));
        JsonArray imgList = new JsonArray();
        for (String key : ex.form().keySet()) {
            if (key.startsWith("fileImg")) {
                imgList.add(img(ex.field(key)));
            }
        }
        for (Exchange.FilePart part : ex.files()) {
            imgList.add(img(BuildConfig.SERVER + "/" + server.uploads().store(part.contentType, part.data)));
        }
        signIn.add("imgList", imgList);
        signIns.add(signIn);
        // every member's group feed and the others' group chat show it (5004); a tap opens the signer's statistics
        JsonObject event = new JsonObject();
        event.addProperty("groupID", groupId);
        event.addProperty("clientID", String.valueOf(account.clientId));
        event.addProperty("signInfoID", signIn.get("signInfoId").getAsString());
        event.addProperty("address", address.trim());
        event.addProperty("imgURL", imgList.size() == 0 ? "" : imgList.get(0).getAsJsonObject().get("img").getAsString());
        event.addProperty("remark", signIn.get("remark").getAsString());
        event.addProperty("timestamp", now.getTime());
        event.addProperty("content", account.name() + "签到" + (signIn.get("remark").getAsString().isEmpty() ? ""
                : "：" + signIn.get("remark").getAsString()));
        GroupService.of(server).announce(groupId, account.clientId, 5004, account.name() + "签到：" + address.trim(),
                "[签到]" + address.trim(), event);
        return Reply.ok("签到成功", null);
    }

    private static JsonObject img(String url) {
        JsonObject img = new JsonObject();
        img.addProperty("img", url);
        return img;
    }

    private synchronized Reply find(Exchange ex) {
        for (JsonObject signIn : signIns) {
            if (signIn.get("signInfoId").getAsString().equals(ex.field("signInfoId"))
                    && signIn.get("groupId").getAsString().equals(ex.field("groupId"))) {
                JsonObject info = (JsonObject) Reply.copy(signIn);
                JsonObject result = new JsonObject();
                result.add("imgList", info.remove("imgList"));
                result.add("signInfo", info);
                return Reply.ok("", result);
            }
        }
        return Reply.fail(1, "签到不存在");
    }

    private synchronized Reply list(Exchange ex) {
        JsonArray list = new JsonArray();
        for (JsonObject signIn : signIns) {
            if (signIn.get("groupId").getAsString().equals(ex.field("groupId"))
                    && signIn.get("clientId").getAsString().equals(ex.field("clientId"))
                    && signIn.get("createDate").getAsString().equals(ex.field("createDate"))) {
                JsonObject item = (JsonObject) Reply.copy(signIn);
                item.remove("imgList");
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("signInfoList", list);
        return Reply.ok("", result);
    }
}
