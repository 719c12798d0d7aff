/*
 * Drives the appointment-order flow through Robolectric: the my-orders list, an order's detail
 * screen, the confirm-and-pay screen and the success screen after payment. Each test logs in,
 * opens screens with the SzBase helpers start and follow, and reads rows, texts and icons back.
 * Because follow builds whatever a screen started last, it must come right after the click that
 * starts the next screen. Payments go through the server object: its charges table and PayRoutes
 * area record what the app sent and whether UNPAID counts as paid, so checks on server state come
 * after idle lets the request finish.
 */
package com.my.baby.sicker.sz;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.sz.View.activity.AffirmToPayActivity;
import com.my.baby.sicker.sz.View.activity.BespeakDetailsActivity;
import com.my.baby.sicker.sz.View.activity.MyBespeakActivity;
import com.my.baby.sicker.sz.View.activity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.PayRoutes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BespeakTest extends SzBase {
    /**
     * Order number of row 0 in my orders and the only order the tests pay for. It is the compact
     * form of the spaced number the rows show, and it is the key used in the charges rows and in
     * PayRoutes isPaid and markPaid.
     */
    private static final String UNPAID = "2030061600010001";

    /**
     * Returns the resource id that the status ImageView's drawable was built from, read through
     * its Robolectric shadow, so tests compare R.drawable ids rather than bitmaps.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.complete)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the message view of the most recent dialog. Callers idle after the click first,
     * otherwise an earlier dialog's text would be read.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_message)).getText().toString();
    }

    /** The confirm-and-pay screen of the unpaid order, reached from its row in my orders. */
    private AffirmToPayActivity affirm() throws Exception {
        login();
        MyBespeakActivity orders = start(MyBespeakActivity.class);
        row(orders, 0).findViewById(R.id.pay).performClick();
        // The pay button only records a started intent; follow builds AffirmToPayActivity from it,
        // and the cast holds as long as that button starts this screen.
        return (AffirmToPayActivity) follow(orders);
    }

    @Test
    public void myOrdersShowEachStatusAndTheUnpaidOnesCountdown() throws Exception {
        login();
        MyBespeakActivity orders = start(MyBespeakActivity.class);
        assertEquals("我的云门诊订单", text(orders, R.id.tvTopTitle));
        View unpaid = row(orders, 0);
        List<String> texts = texts(unpaid);
        // Row 0 is the unpaid order. Its date, spaced order number, doctor, price and pay label
        // must all be among the row's visible texts, in any order.
        assertTrue(texts.containsAll(Arrays.asList("2030-06-20   14:00-17:00", "就诊号码:\t\t2030 0616 0001 0001", "刘芳", "150.00", "去支付")));
        // The countdown is second to last in the row and changes every second, so only its shape
        // is checked: days, then two-digit hours, minutes and seconds.
        assertTrue(texts.get(texts.size() - 2).matches("\\d+天 \\d\\d时\\d\\d分\\d\\d秒"));
        // Rows 0 to 4 each hold a different status, and the icon resource is what tells them apart
        // here.
        assertEquals(R.drawable.daizhifu, icon(unpaid));
        assertEquals(R.drawable.daijiuzhen, icon(row(orders, 1)));
        assertEquals(R.drawable.yiwancheng, icon(row(orders, 2)));
        assertEquals(R.drawable.zhifuchaoshi, icon(row(orders, 3)));
        assertEquals(R.drawable.jiuzhenchaoshi, icon(row(orders, 4)));
        // The pay button is hidden on row 1, whose status is not unpaid.
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.pay).getVisibility());

        row(orders, 0).findViewById(R.id.pay).performClick();
        // The next screen is not built here, so the started intent is read directly instead of
        // calling follow.
        assertEquals(AffirmToPayActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // Row 3, the order whose payment timed out, opens details that show the patient but not
        // the order number.
        row(orders, 3).performClick();
        Activity timedOut = follow(orders);
        assertTrue(texts(timedOut).contains("王敏"));
        assertFalse(texts(timedOut).contains("2017 0512 0004 0004"));
    }

    @Test
    public void completedOrderDetailsDownloadTheRecordPdfThenOfferToOpenIt() throws Exception {
        login();
        MyBespeakActivity orders = start(MyBespeakActivity.class);
        // Row 2 is the completed order. Before the download, its details hide both the pay button
        // and the open button.
        row(orders, 2).performClick();
        Activity details = follow(orders);
        assertEquals("订单详情", text(details, R.id.tvTopTitle));
        assertTrue(texts(details).contains("2017 0610 0002 0002"));
        assertEquals("张强", text(details, R.id.persons));
        assertEquals(View.GONE, details.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.open_huizheng_ziliao).getVisibility());

        details.findViewById(R.id.download_huizheng_ziliao).performClick();
        // idle lets the download finish, so the file path is already stored in preferences under
        // the compact order number when it is read back.
        idle();
        File pdf = new File(BabyApplication.getPreferences().getString("2017061000020002", ""));
        assertEquals("母婴档案2017061000020002.pdf", pdf.getName());
        // A size of at least 10240 bytes and a PDF 1.4 header show that the whole body was
        // written. ISO-8859-1 maps each byte to one char, so the header compares exactly.
        assertTrue(pdf.length() >= 10240);
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        // The download ends with a popup window, not a dialog, which is why it is taken from the
        // application shadow; it shows the saved path and an open button.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("已下载到" + pdf, ((TextView) popup.findViewById(R.id.text_pop)).getText().toString());
        // After the download, the download button is hidden and the open button is shown in its
        // place.
        assertEquals(View.GONE, details.findViewById(R.id.download_huizheng_ziliao).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.open_huizheng_ziliao).getVisibility());
        popup.findViewById(R.id.btn_open).performClick();
        // In this environment, the open button ends in a toast rather than a started viewer.
        assertEquals("请下载打开pdf的软件", ShadowToast.getTextOfLatestToast());

        // The orders list is still alive, so the unpaid row can be opened again. Its details show
        // the pay button and a countdown, and pay_money leads to confirm-and-pay.
        row(orders, 0).performClick();
        Activity unpaid = follow(orders);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.pay).getVisibility());
        assertTrue(text(unpaid, R.id.id_timer).matches("\\d+天 \\d\\d时\\d\\d分\\d\\d秒"));
        unpaid.findViewById(R.id.pay_money).performClick();
        assertEquals(AffirmToPayActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingStaysUnpaidByDefault() throws Exception {
        AffirmToPayActivity affirm = affirm();
        assertEquals("确认支付", text(affirm, R.id.tvTopTitle));
        // The confirm screen repeats the order: date, doctor, hospital, clinic point, two further
        // names and the fee.
        assertTrue(texts(affirm).containsAll(Arrays.asList("2030-06-20   14:00-17:00", "刘芳", "市妇幼保健院", "城东云门诊点", "赵医生", "李丽", "150.00")));

        // No channel is chosen, so payment goes by alipay, as the charge row shows. After idle,
        // the dialog reports the payment as not completed.
        affirm.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("支付取消", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_positive).performClick();
        // Confirming that dialog finishes the confirm screen.
        assertTrue(affirm.isFinishing());
        // Before paying, the app creates a charge on the server. The first row holds the order
        // number, order type 2 and the channel, and the order stays unpaid.
        JsonObject charge = server.rows("charges").get(0);
        assertEquals(UNPAID, charge.get("orderSn").getAsString());
        assertEquals("2", charge.get("orderType").getAsString());
        assertEquals("alipay", charge.get("channel").getAsString());
        assertFalse(server.area(PayRoutes.class).isPaid(UNPAID));
    }

    @Test
    public void aPaidOrderShowsTheSuccessScreenThePaidDetailAndReloadsMyOrders() throws Exception {
        login();
        MyBespeakActivity list = start(MyBespeakActivity.class);
        row(list, 0).findViewById(R.id.pay).performClick();
        Activity affirm = follow(list);
        // setTestPaid(true) is set before the click, and after idle the dialog reports success.
        PayTask.setTestPaid(true);
        affirm.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("支付成功", dialogMessage());
        // The order is marked paid on the server before the dialog is confirmed. The detail screen
        // and the reloaded list that follow then show it as paid.
        server.area(PayRoutes.class).markPaid(UNPAID);
        ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_positive).performClick();

        // Confirming starts PaySuccessActivity, which shows the spaced order number and links to
        // the order detail with its pay button hidden.
        Activity success = follow(affirm);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("支付成功", text(success, R.id.tvTopTitle));
        assertEquals("2030 0616 0001 0001", text(success, R.id.order_number));
        success.findViewById(R.id.look_detail).performClick();
        Activity detail = follow(success);
        assertTrue(detail instanceof BespeakDetailsActivity);
        assertTrue(texts(detail).contains("2030 0616 0001 0001"));
        assertEquals(View.GONE, detail.findViewById(R.id.pay).getVisibility());

        // restart takes the list through pause, stop, restart, start and resume. Row 0 then
        // carries daijiuzhen instead of daizhifu, so the list reloads when the user comes back.
        restart(list);
        assertEquals(R.drawable.daijiuzhen, icon(row(list, 0)));
    }

    @Test
    public void payingNeedsLoginAndAnUnpaidOrderAndWeChatOpensWeChat() throws Exception {
        AffirmToPayActivity affirm = affirm();
        // The rl_pay_order_wx row switches the channel, so the next charge row carries wechat and
        // a toast replaces the dialog.
        affirm.findViewById(R.id.rl_pay_order_wx).performClick();
        idle();
        affirm.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("正在打开微信", ShadowToast.getTextOfLatestToast());
        assertEquals("wechat", server.rows("charges").get(0).get("channel").getAsString());

        // Once the server reports the order paid, another payment attempt is refused with a toast.
        server.area(PayRoutes.class).markPaid(UNPAID);
        affirm.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());

        // With the saved user cleared, payment starts LoginActivity. No idle is needed because the
        // check happens on the click itself.
        BabyApplication.saveUser(null);
        affirm.findViewById(R.id.payment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(affirm).getNextStartedActivity().getComponent().getClassName());
    }
}
