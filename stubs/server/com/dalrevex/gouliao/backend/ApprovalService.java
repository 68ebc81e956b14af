package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the electronic approval (电子审批)
 * side of the app backend, all appActions form posts: addApplyDetail (create), viewApplyDetail
 * (detail with its audit trail), setApplyStatus (agree 1 / disagree 2), forwardApply (转交),
 * deleteApply (撤销), the lists getAuditStatus (waiting for / decided by an approver),
 * getMyAuditStatus (copied to a user, or started by applyClientId), getAuditCount and
 * searchAudits.
 *
 * applyType: 0 purchase, 1 send goods, 2 common, 3 payment; type: 0 written form, 1 photo form.
 * An audit step's status: 0 waiting, 1 agreed, 2 disagreed, 3 forwarded (a new waiting step for
 * the next approver follows it), 4 revoked by the applicant. An approval is open while its last
 * step waits. The approver must be a member of the group. Answers: 0 success, 1 the approval's
 * state no longer allows the action ("审批状态已更改"/"已审批，无法撤回"), 2 bad request.
 *
 * Unread: each change of an approval (creation, decision, forward, revoke) gives it a new
 * version; a user who has not opened its detail since sees unreadNum 1 in the lists.
 * Materials named in a written purchase or send-goods form are saved as the applicant's materials
 * (AccountService.addMaterial, which serves showMaterialList).
 *
 * Each change reaches the group feed of whom it concerns (ContactService.deliverToFeed): a new
 * approval (7001) its approver and the copied members, a forward (7001) the next approver and, as
 * forwarded, the applicant, a decision (7002 agreed, 7004 refused) the applicant and the copied
 * members, a revoke (7003) the approver and the copied members.
 */
public final class ApprovalService {

    static final int STATE_CHANGED = 1;
    static final int BAD_REQUEST = 2;

    /** One step of the audit trail. */
    static final class Audit {
        final int clientId;
        String status = "0";
        String remark = "";
        long time = System.currentTimeMillis();

        Audit(int clientId) {
            this.clientId = clientId;
        }
    }

    static final class Apply {
        final int id;
        final String groupId;
        final int applyClientId;
        final String applyType;
        final String type;
        final long createDate = System.currentTimeMillis();
        final JsonObject applyInfo = new JsonObject();
        final JsonArray details = new JsonArray();
        final List<String> images = new ArrayList<>();
        final List<Audit> audits = new ArrayList<>();
        final Set<Integer> cc = new LinkedHashSet<>();
        final Map<Integer, Integer> seen = new LinkedHashMap<>();
        String produceName = "";
        int version;

        Apply(int id, String groupId, int applyClientId, String applyType, String type) {
            this.id = id;
            this.groupId = groupId;
            this.applyClientId = applyClientId;
            this.applyType = applyType;
            this.type = type;
        }

        Audit last() {
            return audits.get(audits.size() - 1);
        }

        /** The waiting step of an approver, or null. */
        Audit waitingFor(int clientId) {
            Audit last = last();
            return "0".equals(last.status) && last.clientId == clientId ? last : null;
        }

        /** The approver's last step that is not waiting, or null. */
        Audit decidedBy(int clientId) {
            Audit found = null;
            for (Audit audit : audits) {
                if (audit.clientId == clientId && !"0".equals(audit.status) && !"4".equals(audit.status)) {
                    found = audit;
                }
            }
            return found;
        }

        String status() {
            return last().status;
        }

        void changed() {
            version++;
        }

        boolean unread(int clientId) {
            Integer v = seen.get(clientId);
            return v == null || v < version;
        }

        boolean involves(int clientId) {
            if (clientId == applyClientId || cc.contains(clientId)) {
                return true;
            }
            for (Audit audit : audits) {
                if (audit.clientId == clientId) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Map<BackendServer, ApprovalService> BY_SERVER = new ConcurrentHashMap<>();

    private final AccountService accounts;
    private final BackendServer server;
    private final Map<Integer, Apply> applies = new LinkedHashMap<>();
    private final Set<String> savedMaterials = new HashSet<>();
    private int nextApplyId = 1;

    ApprovalService(BackendServer server) {
        this.server = server;
        this.accounts = server.accounts();
        server.route(BackendServer.ACTIONS + "addApplyDetail", this::addApplyDetail);
        server.route(BackendServer.ACTIONS + "viewApplyDetail", this::viewApplyDetail);
        server.route(BackendServer.ACTIONS + "setApplyStatus", this::setApplyStatus);
        server.route(BackendServer.ACTIONS + "forwardApply", this::forwardApply);
        server.route(BackendServer.ACTIONS + "deleteApply", this::deleteApply);
        server.route(BackendServer.ACTIONS + "getAuditStatus", this::getAuditStatus);
        server.route(BackendServer.ACTIONS + "getMyAuditStatus", this::getMyAuditStatus);
        server.route(BackendServer.ACTIONS + "getAuditCount", this::getAuditCount);
        server.route(BackendServer.ACTIONS + "searchAudits", this::searchAudits);
        BY_SERVER.put(server, this);
    }

    /** The approval service of a server. */
    public static ApprovalService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    // ---- operator side, for tests and the group list's counters ----

    /** Ids of the approvals of a group, in creation order. */
    public synchronized List<Integer> applyIds(String groupId) {
        List<Integer> ids = new ArrayList<>();
        for (Apply apply : applies.values()) {
            if (apply.groupId.equals(groupId)) {
                ids.add(apply.id);
            }
        }
        return ids;
    }

    /** An approval's detail as viewApplyDetail answers it (without marking it read), or null. */
    public synchronized JsonObject detail(int applyId) {
        Apply apply = applies.get(applyId);
        return apply == null ? null : detailJson(apply);
    }

    /**
     * The unread counters of the approval hub for a user in a group: approver (waiting for the
     * user, not opened yet), launch (own approvals with news), cc (copied, not opened yet).
     */
    public synchronized JsonObject unreadCounts(String groupId, int clientId) {
        int approver = 0;
        int launch = 0;
        int cc = 0;
        for (Apply apply : applies.values()) {
            if (!apply.groupId.equals(groupId) || !apply.unread(clientId)) {
                continue;
            }
            if (apply.waitingFor(clientId) != null) {
                approver++;
            }
            if (apply.applyClientId == clientId) {
                launch++;
            }
            if (apply.cc.contains(clientId)) {
                cc++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("approver", approver);
        counts.addProperty("launch", launch);
        counts.addProperty("cc", cc);
        return counts;
    }

    // ---- handlers ----

    private synchronized Reply addApplyDetail(Exchange ex) {
        AccountService.Account applicant = accounts.accountById(ex.field("applyClientId"));
        AccountService.Account approver = accounts.accountById(ex.field("auditClientId"));
        String groupId = ex.field("groupId");
        String applyType = ex.field("applyType");
        if (applicant == null) {
            return Reply.fail(BAD_REQUEST, "用户不存在");
        }
        if (isEmpty(groupId)) {
            return Reply.fail(BAD_REQUEST, "项目部不存在");
        }
        if (applyType == null || !applyType.matches("[0-3]")) {
            return Reply.fail(BAD_REQUEST, "未识别的审批类型");
        }
        if (approver == null || approver.clientId == applicant.clientId || !isMember(groupId, approver.clientId)) {
            return Reply.fail(BAD_REQUEST, "请选择审批人");
        }
        JsonObject info;
        try {
            JsonElement parsed = isEmpty(ex.field("applyInfoJson")) ? null : new JsonParser().parse(ex.field("applyInfoJson"));
            info = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(BAD_REQUEST, "申请内容格式错误");
        }
        Apply apply = new Apply(nextApplyId++, groupId, applicant.clientId, applyType, orDefault(ex.field("type"), "0"));
        fillInfo(apply, ex, info);
        if (!isEmpty(ex.field("uploadImages"))) {
            apply.images.add(ex.field("uploadImages"));
            for (int i = 1; !isEmpty(ex.field("uploadImages" + i)); i++) {
                apply.images.add(ex.field("uploadImages" + i));
            }
        }
        apply.audits.add(new Audit(approver.clientId));
        for (Integer id : ids(ex.field("forwardClientIds"))) {
            if (id != applicant.clientId && id != approver.clientId && accounts.accountById(String.valueOf(id)) != null) {
                apply.cc.add(id);
            }
        }
        apply.changed();
        apply.seen.put(applicant.clientId, apply.version);
        applies.put(apply.id, apply);
        notify(apply, 7001, 0, 1, Collections.singletonList(approver.clientId));
        notify(apply, 7001, 0, 2, apply.cc);
        JsonObject result = new JsonObject();
        result.addProperty("applyId", apply.id);
        return Reply.ok("提交成功", result);
    }

    /** applyInfo and the detail rows (materials with their specs as sumStr, or the payment). */
    private void fillInfo(Apply apply, Exchange ex, JsonObject info) {
        String use = orDefault(ex.field("materialUse"), str(info, "materialUse"));
        apply.applyInfo.addProperty("materialUse", use);
        apply.applyInfo.addProperty("remark", orDefault(ex.field("remark"), str(info, "remark")));
        apply.applyInfo.addProperty("receiveCompany", orDefault(ex.field("receiveCompany"), str(info, "materialUnit")));
        apply.applyInfo.addProperty("detailAdress", orDefault(ex.field("detailAdress"), str(info, "materialAddress")));
        apply.applyInfo.addProperty("grossPrice", str(info, "totalPrice"));
        apply.produceName = use;
        JsonElement details = info.get("details");
        if (details == null || !details.isJsonArray()) {
            return;
        }
        for (JsonElement element : details.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject detail = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            if ("3".equals(apply.applyType)) {
                JsonElement payment = detail.get("payment");
                row.addProperty("materialName", "付款");
                row.addProperty("sumStr", payment == null ? "" : payment.toString());
                if (payment != null && payment.isJsonObject()) {
                    apply.produceName = str(payment.getAsJsonObject(), "reason");
                }
            } else {
                String materialName = str(detail, "materialName");
                JsonElement specs = detail.get("guigeList");
                row.addProperty("materialName", materialName);
                row.addProperty("sumStr", specs == null || !specs.isJsonArray() || specs.getAsJsonArray().size() == 0
                        ? "" : specs.toString());
                saveMaterials(apply.applyClientId, materialName, specs);
            }
            apply.details.add(row);
        }
    }

    private void saveMaterials(int clientId, String materialName, JsonElement specs) {
        if (isEmpty(materialName) || specs == null || !specs.isJsonArray()) {
            return;
        }
        for (JsonElement spec : specs.getAsJsonArray()) {
            if (!spec.isJsonObject()) {
                continue;
            }
            String name = str(spec.getAsJsonObject(), "guiGeXianghao");
            String unit = str(spec.getAsJsonObject(), "unit");
            if (!isEmpty(name) && savedMaterials.add(clientId + "\n" + materialName + "\n" + name)) {
                accounts.addMaterial(clientId, materialName, name, unit);
            }
        }
    }

    private synchronized Reply viewApplyDetail(Exchange ex) {
        Apply apply = apply(ex.field("applyId"));
        AccountService.Account viewer = accounts.accountById(ex.field("userId"));
        if (apply == null) {
            return Reply.fail(BAD_REQUEST, "审批不存在");
        }
        if (viewer == null || !(apply.involves(viewer.clientId) || isMember(apply.groupId, viewer.clientId))) {
            return Reply.fail(BAD_REQUEST, "无权查看此审批");
        }
        apply.seen.put(viewer.clientId, apply.version);
        return Reply.ok("查询成功", detailJson(apply));
    }

    private JsonObject detailJson(Apply apply) {
        JsonObject applyJson = new JsonObject();
        applyJson.addProperty("applyId", apply.id);
        applyJson.addProperty("applyClientId", String.valueOf(apply.applyClientId));
        applyJson.addProperty("applyType", apply.applyType);
        applyJson.addProperty("type", apply.type);
        applyJson.addProperty("createDate", date(apply.createDate));
        JsonObject info = Reply.copy(apply.applyInfo).getAsJsonObject();
        JsonArray imgList = new JsonArray();
        for (String image : apply.images) {
            JsonObject img = new JsonObject();
            img.addProperty("img", image);
            imgList.add(img);
        }
        info.add("imgList", imgList);
        applyJson.add("applyInfo", info);
        JsonArray audits = new JsonArray();
        for (Audit audit : apply.audits) {
            JsonObject step = new JsonObject();
            step.add("client", client(audit.clientId));
            step.addProperty("auditStatus", audit.status);
            step.addProperty("auditsattStatus", audit.remark);
            step.addProperty("auditTime", date(audit.time));
            audits.add(step);
        }
        applyJson.add("auditsList", audits);
        JsonArray clientList = new JsonArray();
        for (Integer id : apply.cc) {
            clientList.add(client(id));
        }
        JsonObject result = new JsonObject();
        result.add("apply", applyJson);
        result.add("clientList", clientList);
        result.add("detailList", Reply.copy(apply.details));
        return result;
    }

    private synchronized Reply setApplyStatus(Exchange ex) {
        Apply apply = apply(ex.field("applyId"));
        AccountService.Account approver = accounts.accountById(ex.field("auditClientId"));
        String status = ex.field("auditStatus");
        if (apply == null || approver == null || !("1".equals(status) || "2".equals(status))) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        Audit audit = apply.waitingFor(approver.clientId);
        if (audit == null) {
            return Reply.fail(STATE_CHANGED, "审批状态已更改");
        }
        audit.status = status;
        audit.remark = orDefault(ex.field("auditsattStatus"), "");
        audit.time = System.currentTimeMillis();
        apply.changed();
        apply.seen.put(approver.clientId, apply.version);
        int messageType = "1".equals(status) ? 7002 : 7004;
        notify(apply, messageType, intOf(status), 0, Collections.singletonList(apply.applyClientId));
        notify(apply, messageType, intOf(status), 2, apply.cc);
        return Reply.ok("1".equals(status) ? "已同意" : "已拒绝", null);
    }

    private synchronized Reply forwardApply(Exchange ex) {
        Apply apply = apply(ex.field("applyId"));
        AccountService.Account from = accounts.accountById(ex.field("oldAuditClientID"));
        AccountService.Account to = accounts.accountById(ex.field("auditClientId"));
        if (apply == null || from == null) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        Audit audit = apply.waitingFor(from.clientId);
        if (audit == null) {
            return Reply.fail(STATE_CHANGED, "审批状态已更改");
        }
        if (to == null || to.clientId == from.clientId || to.clientId == apply.applyClientId
                || !isMember(apply.groupId, to.clientId)) {
            return Reply.fail(BAD_REQUEST, "请选择审核人");
        }
        audit.status = "3";
        audit.remark = orDefault(ex.field("auditsattStatus"), "");
        audit.time = System.currentTimeMillis();
        apply.audits.add(new Audit(to.clientId));
        for (Integer id : ids(ex.field("forwardClientIds"))) {
            if (id != apply.applyClientId && accounts.accountById(String.valueOf(id)) != null) {
                apply.cc.add(id);
            }
        }
        apply.changed();
        apply.seen.put(from.clientId, apply.version);
        notify(apply, 7001, 0, 1, Collections.singletonList(to.clientId));
        notify(apply, 7001, 3, 0, Collections.singletonList(apply.applyClientId));
        return Reply.ok("转交成功", null);
    }

    private synchronized Reply deleteApply(Exchange ex) {
        Apply apply = apply(ex.field("applyId"));
        if (apply == null) {
            return Reply.fail(BAD_REQUEST, "审批不存在");
        }
        if (!String.valueOf(apply.applyClientId).equals(ex.field("applyClientId"))) {
            return Reply.fail(BAD_REQUEST, "只有申请人可以撤销");
        }
        // Only an approval nobody has acted on yet can be revoked.
        if (apply.audits.size() != 1 || !"0".equals(apply.status())) {
            return Reply.fail(STATE_CHANGED, "已审批，无法撤回");
        }
        apply.last().status = "4";
        apply.last().time = System.currentTimeMillis();
        apply.changed();
        apply.seen.put(apply.applyClientId, apply.version);
        notify(apply, 7003, 4, 1, Collections.singletonList(apply.last().clientId));
        notify(apply, 7003, 4, 2, apply.cc);
        return Reply.ok("撤销成功", null);
    }

    /** auditStatus "0": waiting for auditClientId; otherwise the ones auditClientId decided or forwarded. */
    private synchronized Reply getAuditStatus(Exchange ex) {
        int approver = intOf(ex.field("auditClientId"));
        boolean waiting = "0".equals(ex.field("auditStatus"));
        List<JsonObject> rows = new ArrayList<>();
        for (Apply apply : newestFirst(ex.field("groupId"), ex.field("applyType"))) {
            if (waiting) {
                if (apply.waitingFor(approver) != null) {
                    rows.add(row(apply, approver, "0"));
                }
            } else {
                Audit decided = apply.decidedBy(approver);
                if (decided != null && (isEmpty(ex.field("auditStatus")) || decided.status.equals(ex.field("auditStatus")))) {
                    rows.add(row(apply, approver, decided.status));
                }
            }
        }
        return page(rows, ex.field("start"), ex.field("length"));
    }

    /** With applyClientId: the approvals that client started; without: the ones copied to userId. */
    private synchronized Reply getMyAuditStatus(Exchange ex) {
        int user = intOf(ex.field("userId"));
        String applicant = ex.field("applyClientId");
        List<JsonObject> rows = new ArrayList<>();
        for (Apply apply : newestFirst(ex.field("groupId"), ex.field("applyType"))) {
            boolean listed = isEmpty(applicant) ? apply.cc.contains(user) : String.valueOf(apply.applyClientId).equals(applicant);
            if (listed && (isEmpty(ex.field("auditStatus")) || apply.status().equals(ex.field("auditStatus")))) {
                rows.add(row(apply, user, apply.status()));
            }
        }
        return page(rows, ex.field("start"), ex.field("length"));
    }

    /** auditCount waiting for the user, mCount decided by the user, aCount started by the user. */
    private synchronized Reply getAuditCount(Exchange ex) {
        int user = intOf(ex.field("auditClientId"));
        int waiting = 0;
        int decided = 0;
        int started = 0;
        for (Apply apply : newestFirst(ex.field("groupId"), null)) {
            if (apply.waitingFor(user) != null) {
                waiting++;
            }
            if (apply.decidedBy(user) != null) {
                decided++;
            }
            if (apply.applyClientId == user) {
                started++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("auditCount", String.valueOf(waiting));
        result.addProperty("mCount", String.valueOf(decided));
        result.addProperty("aCount", String.valueOf(started));
        return Reply.ok("查询成功", result);
    }

    /** type 0 decided by the user, 1 copied to the user, 2 waiting for the user; queryName in the applicant's name or the subject. */
    private synchronized Reply searchAudits(Exchange ex) {
        int user = intOf(ex.field("clientId"));
        String query = orDefault(ex.field("queryName"), "").trim();
        String type = orDefault(ex.field("type"), "0");
        JsonArray rows = new JsonArray();
        for (Apply apply : newestFirst(ex.field("groupId"), null)) {
            boolean listed = "1".equals(type) ? apply.cc.contains(user)
                    : "2".equals(type) ? apply.waitingFor(user) != null : apply.decidedBy(user) != null;
            JsonObject applicant = client(apply.applyClientId);
            String name = str(applicant, "userName");
            String subject = apply.produceName == null ? "" : apply.produceName;
            if (listed && (name.contains(query) || subject.contains(query))) {
                JsonObject row = new JsonObject();
                row.add("client", applicant);
                row.addProperty("applyId", apply.id);
                row.addProperty("applyType", apply.applyType);
                row.addProperty("type", apply.type);
                row.addProperty("createDate", date(apply.createDate));
                row.addProperty("produceName", subject);
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("page", rows);
        return Reply.ok("查询成功", result);
    }

    // ---- helpers ----

    private static final String[] KINDS = {"采购", "发货", "通用", "付款"};
    private static final String[] STATUSES = {"待审批", "同意", "不同意", "已转交", "撤销"};

    /**
     * An approval's news in the group feed of each receiver, in the shape the feed's approval row
     * reads (SubMsgAudit): auditStatus as an audit step's, sendType 0 to the applicant, 1 to an
     * approver, 2 to a copied member.
     */
    private void notify(Apply apply, int messageType, int auditStatus, int sendType, Collection<Integer> receivers) {
        String text = str(client(apply.applyClientId), "userName") + "的" + KINDS[intOf(apply.applyType)] + "申请"
                + (isEmpty(apply.produceName) ? "" : "：" + apply.produceName);
        for (int receiver : receivers) {
            JsonObject content = new JsonObject();
            content.addProperty("groupID", apply.groupId);
            content.addProperty("clientID", String.valueOf(receiver));
            content.addProperty("applyID", String.valueOf(apply.id));
            content.addProperty("content", text);
            content.addProperty("imgs", String.join(",", apply.images));
            content.addProperty("auditStatus", auditStatus);
            content.addProperty("sendType", sendType);
            content.addProperty("type", intOf(apply.applyType));
            content.addProperty("timestamp", System.currentTimeMillis());
            accounts.contacts().deliverToFeed(Collections.singletonList(receiver), apply.groupId,
                    GroupService.of(server).groupName(apply.groupId), messageType, text + " " + STATUSES[auditStatus], content);
        }
    }

    private List<Apply> newestFirst(String groupId, String applyType) {
        List<Apply> list = new ArrayList<>();
        for (Apply apply : applies.values()) {
            if (apply.groupId.equals(groupId) && (isEmpty(applyType) || apply.applyType.equals(applyType))) {
                list.add(0, apply);
            }
        }
        return list;
    }

    /** One PageEntity row as viewer sees it. */
    private JsonObject row(Apply apply, int viewer, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("unreadNum", apply.unread(viewer) ? 1 : 0);
        row.addProperty("applyId", apply.id);
        row.addProperty("userName", str(client(apply.applyClientId), "userName"));
        row.addProperty("applyType", apply.applyType);
        row.addProperty("type", apply.type);
        row.addProperty("createDate", date(apply.createDate));
        row.addProperty("produceName", apply.produceName);
        row.addProperty("materialUse", str(apply.applyInfo, "materialUse"));
        row.addProperty("auditStatus", status);
        return row;
    }

    /** start is the page number (from 0) the app's paging sends, length the page size. */
    private static Reply page(List<JsonObject> rows, String start, String length) {
        int size = Math.max(1, intOf(orDefault(length, "10")));
        int from = Math.max(0, intOf(orDefault(start, "0"))) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        result.addProperty("total", rows.size());
        return Reply.ok("查询成功", result);
    }

    private JsonObject client(int clientId) {
        AccountService.Account account = accounts.accountById(String.valueOf(clientId));
        JsonObject client = new JsonObject();
        client.addProperty("clientId", clientId);
        client.addProperty("userName", account == null ? String.valueOf(clientId) : str(account.profile, "userName"));
        client.addProperty("img", account == null ? "" : str(account.profile, "img"));
        return client;
    }

    private boolean isMember(String groupId, int clientId) {
        GroupService groups = GroupService.of(server);
        return groups != null && groups.memberIds(groupId).contains(clientId);
    }

    private Apply apply(String applyId) {
        int id = intOf(applyId);
        return applies.get(id);
    }

    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        for (String piece : text.split(",")) {
            int id = intOf(piece);
            if (id > 0 && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static int intOf(String text) {
        try {
            return text == null ? -1 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String orDefault(String text, String fallback) {
        return isEmpty(text) ? fallback : text;
    }
}
