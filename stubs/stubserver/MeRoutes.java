/*
 * Stand-in for the app's back end (see StubServer): the endpoints of me tab: profile, settings and wallet.
 * The profile, password, mobile, identity card and balance live on the user row ("users": realName, old,
 * gender, email, imgUrl, imgUrlPath, password, mobile, identityCard, accountMoney). Tables: "feedbacks",
 * "medicalHistories" ({ownerId, section objects}, written by ReproductionRoutes),
 * "bankCards" ({id, userId, belongBank, cardOwnerName, cardNo, cardNoLast4, depositBank}),
 * "walletIncomes" ({userId, incomeChannel, money, currentBalance, createDate}) and
 * "withdrawals" ({userId, cardId, money, currentBalance, withdrawApplicationTime}).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

public class MeRoutes implements StubServer.Routes {
    private static final String LOGIN_LOST = "登录已失效,请重新登录";
    private final StubServer s;

    MeRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        if (route.equals("/feedback/saveFeedback")) {
            return feedback(p);
        }
        JsonObject user = s.loggedIn(p);
        switch (route) {
            case "/user/updateUser":
            case "/user/changePassword":
            case "/user/changeMobile":
            case "/userMedicalHistoryJson/userMedicalHistory":
            case "/userInfoBank/queryMyBank":
            case "/userInfoBank/updateIdentityCard":
            case "/userBankCardInfo/queryBankCards":
            case "/userBankCardInfo/addCard":
            case "/userBankCardInfo/deleteCard":
            case "/accountDetail/queryAccountIncome":
            case "/accountDetail/queryWithdraw":
            case "/billAction/transferMoneyNew":
                return user == null ? fail(LOGIN_LOST) : answer(route, user, p);
            default: return null;
        }
    }

    private String answer(String route, JsonObject user, Map<String, String> p) {
        switch (route) {
            case "/user/updateUser": return updateUser(user, p);
            case "/user/changePassword": return changePassword(user, p);
            case "/user/changeMobile": return changeMobile(user, p);
            case "/userMedicalHistoryJson/userMedicalHistory": return medicalHistory(p);
            case "/userInfoBank/queryMyBank": return myBank(user);
            case "/userInfoBank/updateIdentityCard": return identityCard(user, p);
            case "/userBankCardInfo/queryBankCards": return StubServer.list(StubServer.page(mine("bankCards", user), p));
            case "/userBankCardInfo/addCard": return addCard(user, p);
            case "/userBankCardInfo/deleteCard": return deleteCard(user, p);
            case "/accountDetail/queryAccountIncome": return StubServer.list(StubServer.page(newestFirst("walletIncomes", user), p));
            case "/accountDetail/queryWithdraw": return StubServer.list(StubServer.page(newestFirst("withdrawals", user), p));
            default: return transfer(user, p);
        }
    }

    // ---- for tests ----

    /** Money comes in to the user (channel "1" 分答, "2" 云门诊, "3" 充账, "-1" refund): a record and a higher balance. */
    public void income(String mobile, String channel, String money) {
        synchronized (s) {
            JsonObject user = s.findUser(mobile);
            String balance = new BigDecimal(money(user)).add(new BigDecimal(money)).toPlainString();
            user.addProperty("accountMoney", balance);
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(user, "id"));
            row.addProperty("incomeChannel", channel);
            row.addProperty("money", money);
            row.addProperty("currentBalance", balance);
            row.addProperty("createDate", now());
            s.table("walletIncomes").add(row);
        }
    }

    /** A bank card of the user, as the add-card endpoint stores it. */
    public void card(String mobile, String bank, String cardNo) {
        synchronized (s) {
            JsonObject user = s.findUser(mobile);
            s.table("bankCards").add(newCard(user, bank, str(user, "realName"), cardNo, bank + "营业部"));
        }
    }

    /** A withdrawal of the user to the first own card, as the transfer endpoint makes it. */
    public void withdrawal(String mobile, String money) {
        synchronized (s) {
            JsonObject user = s.findUser(mobile);
            Map<String, String> p = new HashMap<String, String>();
            p.put("cardId", str(mine("bankCards", user).get(0), "id"));
            p.put("money", money);
            transfer(user, p);
        }
    }

    // ---- endpoints ----

    private String feedback(Map<String, String> p) {
        if (blank(p.get("content"))) {
            return fail("反馈内容不能为空");
        }
        s.table("feedbacks").add(StubServer.row(p, "content", "contactWay", "systemType", "appType"));
        return ok(null, null);
    }

    /** An imgUrl that AnswerRoutes' upload gave (an "uploads" id) also sets the picture's full URL. */
    private String updateUser(JsonObject user, Map<String, String> p) {
        if (blank(p.get("realName")) || blank(p.get("age"))) {
            return fail("姓名和年龄不能为空");
        }
        user.addProperty("realName", p.get("realName"));
        user.addProperty("old", p.get("age"));
        user.addProperty("gender", p.get("gender"));
        user.addProperty("email", p.get("email"));
        for (JsonObject upload : s.table("uploads")) {
            if (str(upload, "id").equals(p.get("imgUrl"))) {
                user.addProperty("imgUrl", p.get("imgUrl"));
                user.addProperty("imgUrlPath", s.url("/upload/img/" + p.get("imgUrl")));
            }
        }
        return ok(null, null);
    }

    private String changePassword(JsonObject user, Map<String, String> p) {
        if (!str(user, "password").equals(p.get("oldPassword"))) {
            return fail("原密码错误");
        }
        if (blank(p.get("password"))) {
            return fail("新密码不能为空");
        }
        user.addProperty("password", p.get("password"));
        return ok(null, null);
    }

    /** The new number must be free and carry the code sent to it; a login name that was the old number follows it. */
    private String changeMobile(JsonObject user, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (s.findUser(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!s.checkCaptcha(mobile, p.get("captcha"))) {
            return fail("验证码错误");
        }
        if (str(user, "loginName").equals(str(user, "mobile"))) {
            user.addProperty("loginName", mobile);
        }
        user.addProperty("mobile", mobile);
        return ok(null, null);
    }

    /** The owner's stored sections; an owner with none yet gets an empty record. */
    private String medicalHistory(Map<String, String> p) {
        for (JsonObject history : s.table("medicalHistories")) {
            if (str(history, "ownerId").equals(p.get("queryUserId"))) {
                return ok("object", history);
            }
        }
        JsonObject empty = new JsonObject();
        empty.addProperty("ownerId", p.get("queryUserId"));
        return ok("object", empty);
    }

    private String myBank(JsonObject user) {
        JsonObject object = new JsonObject();
        object.addProperty("money", money(user));
        object.addProperty("identityCard", str(user, "identityCard"));
        return ok("object", object);
    }

    private String identityCard(JsonObject user, Map<String, String> p) {
        String card = p.get("identityCard");
        if (card == null || !card.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return fail("身份证号码有误");
        }
        user.addProperty("identityCard", card);
        return ok(null, null);
    }

    private String addCard(JsonObject user, Map<String, String> p) {
        String cardNo = p.get("cardNo");
        if (blank(p.get("belongBank")) || blank(p.get("cardOwnerName")) || blank(p.get("depositBank"))
                || cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return fail("银行卡信息有误");
        }
        s.table("bankCards").add(newCard(user, p.get("belongBank"), p.get("cardOwnerName"), cardNo, p.get("depositBank")));
        return ok(null, null);
    }

    private String deleteCard(JsonObject user, Map<String, String> p) {
        for (Iterator<JsonObject> it = s.table("bankCards").iterator(); it.hasNext(); ) {
            JsonObject card = it.next();
            if (str(card, "id").equals(p.get("id")) && str(card, "userId").equals(str(user, "id"))) {
                it.remove();
                return ok(null, null);
            }
        }
        return fail("银行卡不存在");
    }

    /** Takes the amount off the balance to the user's own card and records the withdrawal. */
    private String transfer(JsonObject user, Map<String, String> p) {
        JsonObject card = null;
        for (JsonObject row : mine("bankCards", user)) {
            if (str(row, "id").equals(p.get("cardId"))) {
                card = row;
            }
        }
        if (card == null) {
            return fail("银行卡不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("money"));
        } catch (RuntimeException e) {
            return fail("提现金额有误");
        }
        BigDecimal balance = new BigDecimal(money(user));
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return fail("余额不足");
        }
        user.addProperty("accountMoney", balance.subtract(amount).toPlainString());
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(user, "id"));
        row.addProperty("cardId", str(card, "id"));
        row.addProperty("money", p.get("money"));
        row.addProperty("currentBalance", money(user));
        row.addProperty("withdrawApplicationTime", now());
        s.table("withdrawals").add(row);
        return ok(null, null);
    }

    // ---- helpers ----

    private JsonObject newCard(JsonObject user, String bank, String owner, String cardNo, String depositBank) {
        JsonObject card = new JsonObject();
        card.addProperty("id", s.nextId("bankCards"));
        card.addProperty("userId", str(user, "id"));
        card.addProperty("belongBank", bank);
        card.addProperty("cardOwnerName", owner);
        card.addProperty("cardNo", cardNo);
        card.addProperty("cardNoLast4", cardNo.substring(cardNo.length() - 4));
        card.addProperty("depositBank", depositBank);
        return card;
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : s.table(table)) {
            if (str(row, "userId").equals(str(user, "id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<JsonObject> newestFirst(String table, JsonObject user) {
        List<JsonObject> rows = mine(table, user);
        Collections.reverse(rows);
        return rows;
    }

    private static String money(JsonObject user) {
        return blank(str(user, "accountMoney")) ? "0" : str(user, "accountMoney");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
