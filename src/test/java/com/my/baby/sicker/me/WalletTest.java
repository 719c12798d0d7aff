/*
 * Drives the wallet screens in Robolectric against the stub server. Each test seeds rows through
 * MeRoutes, logs in, launches BalanceActivity and then follows the intents each click starts into
 * the withdrawal, card list, card add and record screens. Assertions check views, toasts, dialogs
 * and the server's rows. The shared helpers from MyInfoTest (click, type, text, started,
 * nextScreen, host) and from JobBase (server, login, open, idle) carry the state between steps.
 * Every click that sends a request is followed by idle(), so that the queued answer is applied
 * before anything is asserted.
 */
package com.my.baby.sicker.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.View.activity.AddBankCardActivity;
import com.my.baby.sicker.balance.View.activity.BalanceActivity;
import com.my.baby.sicker.balance.View.activity.BalanceSuccessActicity;
import com.my.baby.sicker.balance.View.activity.IncomeMoneyActivity;
import com.my.baby.sicker.balance.View.activity.OptionBankCardActivity;
import com.my.baby.sicker.balance.View.activity.OrderDetailedActivity;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MeRoutes;

import static com.my.baby.sicker.me.MyInfoTest.click;
import static com.my.baby.sicker.me.MyInfoTest.host;
import static com.my.baby.sicker.me.MyInfoTest.nextScreen;
import static com.my.baby.sicker.me.MyInfoTest.started;
import static com.my.baby.sicker.me.MyInfoTest.text;
import static com.my.baby.sicker.me.MyInfoTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, identity card, bank cards, withdrawal and records. */
public class WalletTest extends JobBase {
    /**
     * The account key for every seed and lookup below. The server.user(ME) and server.rows checks
     * only hold because login() signs in as this same number.
     */
    private static final String ME = "13800000001";

    /** 100.5 came in before the user logged in, so the stored user holds it as the me tab leaves it. */
    private BalanceActivity wallet() throws Exception {
        // The second argument picks the record's source label: compare
        // recordsShowIncomeAndWithdrawalRows, where a different code gives a different "来源" text.
        server.area(MeRoutes.class).income(ME, "3", "100.5");
        login();
        BalanceActivity.launch(host());
        return started(BalanceActivity.class);
    }

    /**
     * Clicks a view, checks that the intent it started targets cls, then builds that activity from
     * the very same intent so its extras reach the new screen. If the click started nothing, the
     * intent is null and the call fails with a NullPointerException.
     */
    private <T extends Activity> T tap(Activity from, int id, Class<T> cls) throws Exception {
        click(from, id);
        // getNextStartedActivity removes the intent from the shadow's queue, so every tap only
        // sees what its own click started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /**
     * EasyRecyclerView wraps a RecyclerView; the inner one is the one whose children are the
     * laid-out rows.
     */
    private static RecyclerView rows(Activity list) {
        return ((EasyRecyclerView) list.findViewById(R.id.recycler)).getRecyclerView();
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so this only reads rows that are
     * currently on screen.
     */
    private static String rowText(Activity list, int row, int id) {
        return ((TextView) rows(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types the card number digit by digit, as the keyboard does. */
    private static void typeCard(Activity add, String digits) {
        // The field is cleared first so the appends start from empty. Appending one character at a
        // time makes any per-keystroke listener on the field run just as it would during typing.
        type(add, R.id.et_number, "");
        for (char digit : digits.toCharArray()) {
            ((EditText) add.findViewById(R.id.et_number)).append(String.valueOf(digit));
        }
    }

    /** Types the identity card into the open dialog and confirms. */
    private static void identity(String card) throws Exception {
        // This is the dialog opened by the caller's preceding click. It is null if no dialog has
        // been shown yet.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.number)).setText(card);
        d.findViewById(R.id.ok).performClick();
        idle();
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        // The seeded 100.5 is shown unrounded, with the 元 suffix.
        assertEquals("100.5元", text(wallet(), R.id.tv_moneyQuantity));
    }

    @Test
    public void cardIconSavesTheIdentityCard() throws Exception {
        BalanceActivity a = wallet();
        click(a, R.id.btnRight);
        identity("110101199003071233");
        // The server holds the full 18-character number, so the dialog sends what was typed.
        assertEquals("110101199003071233", server.user(ME).get("identityCard").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenWithdrawCardsAndRecords() throws Exception {
        BalanceActivity a = wallet();
        // Income and outlay both open OrderDetailedActivity and differ only in their titles, so
        // the two started intents must differ in what they ask for.
        tap(a, R.id.ll_withdrawDeposit, IncomeMoneyActivity.class);
        tap(a, R.id.ll_bankCard, OptionBankCardActivity.class);
        assertEquals("收入明细", text(tap(a, R.id.ll_income, OrderDetailedActivity.class), R.id.tvTopTitle));
        assertEquals("提现明细", text(tap(a, R.id.ll_outlay, OrderDetailedActivity.class), R.id.tvTopTitle));
    }

    @Test
    public void identityDialogMasksChecksAndKeepsTheCard() throws Exception {
        BalanceActivity a = wallet();
        click(a, R.id.btnRight);
        // A 14-character number is refused with a toast. The 18-character one is saved. Reopening
        // then shows it masked: the first six and last four characters are kept and the middle is
        // replaced by four asterisks. Submitting that masked text unchanged is accepted and closes
        // the dialog.
        identity("11010119900307");
        assertEquals("请输入正确的身份证信息", ShadowToast.getTextOfLatestToast());
        identity("110101199003071233");
        click(a, R.id.btnRight);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("110101****1233", ((EditText) again.findViewById(R.id.number)).getText().toString());
        identity("110101****1233");
        assertFalse(again.isShowing());
    }

    private IncomeMoneyActivity withdraw() throws Exception {
        return tap(wallet(), R.id.ll_withdrawDeposit, IncomeMoneyActivity.class);
    }

    /** Picks the first card in the list the withdrawal opens for a result. */
    private void pickFirstCard(IncomeMoneyActivity w) throws Exception {
        click(w, R.id.ll_OptionBankCard);
        // The withdrawal opens the list for a result. Opening the list from this same intent is
        // what makes a row tap pick a card and finish, unlike the plain launch in
        // cardIsDeletedAfterConfirmAndTapsDoNotPick.
        Intent intent = shadowOf(w).getNextStartedActivityForResult().intent;
        OptionBankCardActivity cards = open(OptionBankCardActivity.class, intent);
        rows(cards).getChildAt(0).performClick();
        assertTrue(cards.isFinishing());
        // receiveResult matches the pending request by intent, so the same intent must be handed
        // back along with the list's result code and data.
        shadowOf(w).receiveResult(intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        idle();
    }

    @Test
    public void withdrawalShowsTheWholeYuanAvailable() throws Exception {
        // Only whole yuan can be withdrawn: the 0.5 of 100.5 is dropped, giving 100.
        assertEquals("可提现金额100元", text(withdraw(), R.id.tv_maxMoneyNumber));
    }

    @Test
    public void cardIsPickedFromTheListForTheWithdrawal() throws Exception {
        IncomeMoneyActivity w = withdraw();
        click(w, R.id.ll_OptionBankCard);
        // A cancelled result with no data gives the no-card toast and leaves no card chosen.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("没有选择银行卡", ShadowToast.getTextOfLatestToast());
        pickFirstCard(w);
        // The stub server starts with one card for this user (deleting it in another test empties
        // bankCards). The second label is built from that card's last four digits.
        assertEquals("招商银行", text(w, R.id.tv_bank));
        assertEquals("尾号5678储蓄卡", text(w, R.id.tv_lastNumber));
    }

    @Test
    public void allFillsTheWholeYuanBalance() throws Exception {
        IncomeMoneyActivity w = withdraw();
        click(w, R.id.tv_AllExtract);
        // "All" fills in the whole-yuan figure, 100, not the raw 100.5.
        assertEquals("100", text(w, R.id.tv_putMoneyNumber));
    }

    @Test
    public void withdrawalIsCheckedConfirmedAndSent() throws Exception {
        IncomeMoneyActivity w = withdraw();
        click(w, R.id.btn_confirm);
        // The checks run in a fixed order: a card must be chosen, then an amount entered, then the
        // amount must fall within range.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        pickFirstCard(w);
        click(w, R.id.btn_confirm);
        assertEquals("请输入需要提现的金额", ShadowToast.getTextOfLatestToast());
        // 0.5 is rejected, and 101 and 100.9 both exceed the 100 available. The count check proves
        // every attempt shows exactly one new toast rather than leaving an old one on screen.
        for (String wrong : new String[]{"0.5", "101", "100.9"}) {
            int toasts = ShadowToast.shownToastCount();
            type(w, R.id.tv_putMoneyNumber, wrong);
            click(w, R.id.btn_confirm);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("输入的提现金额有误", ShadowToast.getTextOfLatestToast());
        }
        type(w, R.id.tv_putMoneyNumber, "10.5");
        click(w, R.id.btn_confirm);
        // A valid amount does not send anything yet: a confirm dialog repeats the bank, the last
        // four digits and the amount first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("招商银行", text(confirm, R.id.et_type));
        assertEquals("5678", text(confirm, R.id.et_CardNoLast4));
        assertEquals("10.5", text(confirm, R.id.et_money));
        confirm.findViewById(R.id.ok).performClick();
        idle();
        // The server deducts the amount: 100.5 − 10.5 = 90.0. It also files a withdrawal row for
        // 10.5.
        assertEquals("90.0", server.user(ME).get("accountMoney").getAsString());
        assertEquals("10.5", server.rows("withdrawals").get(0).get("money").getAsString());
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BalanceSuccessActicity.class.getName(), nextScreen(w));
    }

    @Test
    public void successClosesTheWalletScreens() throws Exception {
        BalanceActivity a = wallet();
        IncomeMoneyActivity w = tap(a, R.id.ll_withdrawDeposit, IncomeMoneyActivity.class);
        // The success screen is opened directly with w as its context. Its ok button must finish
        // all three wallet screens, not only itself.
        BalanceSuccessActicity done = open(BalanceSuccessActicity.class, new Intent(w, BalanceSuccessActicity.class));
        assertEquals("提现申请成功", text(done, R.id.tvTopTitle));
        click(done, R.id.ok);
        assertTrue(done.isFinishing() && w.isFinishing() && a.isFinishing());
    }

    @Test
    public void cardListPagesByTen() throws Exception {
        // Adds 11 cards, numbered ending 10 to 20, on top of the stub's one, for 12 in all. The
        // first page holds 10. Scrolling to position 10 fetches the second page with the remaining
        // 2.
        for (int i = 10; i < 21; i++) {
            server.area(MeRoutes.class).card(ME, "建设银行", "62270000000000" + i);
        }
        OptionBankCardActivity cards = tap(wallet(), R.id.ll_bankCard, OptionBankCardActivity.class);
        RecyclerView list = rows(cards);
        assertEquals(10, cards.getPresenter().getAdapter().getCount());
        list.scrollToPosition(10);
        idle();
        assertEquals(12, cards.getPresenter().getAdapter().getCount());
        list.scrollToPosition(11);
        idle();
        // Row 11 is the card ending in "20". Its label takes the last four digits of
        // "6227000000000020", which are 0020.
        TextView last = (TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_lastNumber);
        assertEquals("尾号0020储蓄卡", last.getText().toString());
    }

    @Test
    public void cardIsDeletedAfterConfirmAndTapsDoNotPick() throws Exception {
        // Launched with a plain start, not for a result, so tapping a row must leave the list open
        // instead of picking.
        OptionBankCardActivity cards = tap(wallet(), R.id.ll_bankCard, OptionBankCardActivity.class);
        rows(cards).getChildAt(0).performClick();
        assertFalse(cards.isFinishing());
        rows(cards).getChildAt(0).findViewById(R.id.img_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此张银行卡吗?", text(ask, R.id.melnotix_message));
        // Confirming removes the user's only card both on the server and from the adapter.
        ask.findViewById(R.id.melnotix_positive).performClick();
        idle();
        assertTrue(server.rows("bankCards").isEmpty());
        assertEquals(0, cards.getPresenter().getAdapter().getCount());
    }

    @Test
    public void plusAsksForTheIdentityCardOnceThenAddsCards() throws Exception {
        BalanceActivity a = wallet();
        click(a, R.id.ll_bankCard);
        // Built through an ActivityController so that the test can later drive the list through
        // its lifecycle.
        ActivityController<OptionBankCardActivity> list = Robolectric.buildActivity(OptionBankCardActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        idle();
        OptionBankCardActivity cards = list.get();
        click(cards, R.id.btnRight);
        // The first tap on + starts nothing while the user has no identity card; it opens the
        // identity dialog instead. Once the card is saved, the app goes on to the add screen, and
        // later taps go there directly.
        assertNull(shadowOf(cards).getNextStartedActivity());
        identity("110101199003071233");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AddBankCardActivity.class.getName(), nextScreen(cards));
        click(cards, R.id.btnRight);
        assertEquals(AddBankCardActivity.class.getName(), nextScreen(cards));
        server.area(MeRoutes.class).card(ME, "建设银行", "6227000000000010"); // the add page adds it
        // Returning to the list is expected to refetch it, so the count becomes 2: the stub's card
        // plus the one just filed.
        list.pause().stop().restart().start().resume();
        idle();
        assertEquals(2, cards.getPresenter().getAdapter().getCount());
    }

    @Test
    public void cardIsAddedWithItsNumberGroupedAfterTheChecks() throws Exception {
        login();
        AddBankCardActivity.launch(host());
        AddBankCardActivity add = started(AddBankCardActivity.class);
        // Each case fills the four fields and expects the toast for the first check that fails:
        // bank, holder, number, number length, branch. The 15-digit number is refused as
        // incorrect, while 19 digits pass. The last case, fully filled with 20 digits, ends with
        // the add-failed toast.
        String[][] cases = {{"", "", "", "", "请输入所属银行"}, {"工商银行", "", "", "", "请输入持卡人姓名"},
                {"工商银行", "李丽", "", "", "请输入卡号"}, {"工商银行", "李丽", "622202123456789", "", "请输入正确的卡号"},
                {"工商银行", "李丽", "6222021234567890123", "", "请输入开户行"},
                {"工商银行", "李丽", "62220212345678901234", "工商银行北京分行", "添加失败"}};
        for (String[] c : cases) {
            type(add, R.id.et_type, c[0]);
            type(add, R.id.et_name, c[1]);
            typeCard(add, c[2]);
            type(add, R.id.et_bankAddress, c[3]);
            click(add, R.id.btn_confirm);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The other fields keep the last case's values, so only the number is retyped.
        typeCard(add, "6222021234567890123");
        // 19 digits are grouped 4+4+4+4+3 with spaces. The request still carries the digits
        // without spaces.
        assertEquals("6222 0212 3456 7890 123", text(add, R.id.et_number));
        click(add, R.id.btn_confirm);
        // Index 1, because the stub's existing card sits at index 0.
        JsonObject card = server.rows("bankCards").get(1);
        assertEquals("6222021234567890123", card.get("cardNo").getAsString());
        assertEquals("工商银行北京分行", card.get("depositBank").getAsString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void recordsShowIncomeAndWithdrawalRows() throws Exception {
        // The 20 is seeded before login, so it joins the stored balance: 100.5 + 20 = 120.5. The
        // 10.5 withdrawal is seeded after login and appears only in the records: 120.5 − 10.5 =
        // 110.0.
        server.area(MeRoutes.class).income(ME, "-1", "20");
        BalanceActivity a = wallet();
        server.area(MeRoutes.class).withdrawal(ME, "10.5");
        Activity income = tap(a, R.id.ll_income, OrderDetailedActivity.class);
        assertEquals("来源：充账收入", rowText(income, 0, R.id.tv_source));
        assertEquals("+ 100.5", rowText(income, 0, R.id.tv_money));
        assertEquals("余额：120.5", rowText(income, 0, R.id.tv_balance));
        assertEquals("来源：云门诊退款", rowText(income, 1, R.id.tv_source));
        assertEquals("20", rowText(income, 1, R.id.tv_money));
        Activity outlay = tap(a, R.id.ll_outlay, OrderDetailedActivity.class);
        assertEquals("提现", rowText(outlay, 0, R.id.tv_source));
        assertEquals("- 10.5", rowText(outlay, 0, R.id.tv_money));
        assertEquals("余额：110.0", rowText(outlay, 0, R.id.tv_balance));
        // The time column shows the server's application time string exactly as stored.
        assertEquals(server.rows("withdrawals").get(0).get("withdrawApplicationTime").getAsString(), rowText(outlay, 0, R.id.tv_time));
    }

    @Test
    public void cardListShowsTheServersRefusal() throws Exception {
        UserModel user = login();
        // Saving the user with a replaced login key makes the list's request carry that key. The
        // server refuses it, the refusal message is shown as a toast and the list stays empty.
        user.setLoginKey("expired");
        BabyApplication.saveUser(user);
        OptionBankCardActivity.launch(host());
        OptionBankCardActivity cards = started(OptionBankCardActivity.class);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards.getPresenter().getAdapter().getCount());
    }
}
