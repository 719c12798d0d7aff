/*
 * Checks the user's preparation-centre order list against the StubServer. Orders are created over
 * HTTP with book, the list activity is driven through Robolectric, and each assertion compares
 * what the screen shows with the rows the server stored. status reads a row's state icon by the
 * drawable resource it was made from. The list shows the later booking first, so list row 0
 * matches server row 1. The steps must run in order: cancel from the list, open a detail, start
 * payment, then cancel there, since each step changes the rows that later assertions read.
 */
package com.my.baby.sicker.prepareCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.prepareCenter.View.activity.PCPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.my.baby.sicker.prepareCenter.MealOrderTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyOrdersTest extends JobBase {

    /** Books a meal package for the logged-in user, as the submit screen does. */
    static void book(stubserver.StubServer server, String loginKey, String mealId) throws Exception {
        // Posts loginKey and conserveMealId, form-encoded, to createOrder.action. setDoOutput must
        // come before getOutputStream. Reading the whole response makes the order exist before the
        // caller opens any screen. The values are not URL-encoded, so they must be plain tokens
        // such as "1".
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/OscInterface/corder/createOrder.action").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("loginKey=" + loginKey + "&conserveMealId=" + mealId).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            in.readAllBytes();
        }
    }

    static int status(PCListActivity list, int row) {
        // Takes the RecyclerView's laid-out child, so row is a child index, not an adapter
        // position, and only rows already on screen can be read. The shadow gives the resource id
        // the background was created from, which the tests compare with R.drawable values.
        View icon = list.getListView().getRecyclerView().getChildAt(row).findViewById(R.id.list_state);
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    @Test
    public void ordersCancelAndDetail() throws Exception {
        String key = login().getLoginKey();
        book(server, key, "1");
        book(server, key, "2");
        // The pclEnum extra opens the user's own list. idle lets the order query finish before any
        // rows are read.
        ActivityController<PCListActivity> orders = Robolectric.buildActivity(PCListActivity.class,
                new Intent(app, PCListActivity.class).putExtra("pclEnum", ListType.ME_LIST)).setup();
        idle();
        PCListActivity list = orders.get();
        assertEquals("我的备孕中心", text(list, R.id.tvTopTitle));
        assertEquals(R.drawable.yczd_daizhifu, status(list, 0));
        // Cancelling from the list asks for confirmation first. Only the positive button sends the
        // cancel. After it, server row 1 (meal 2, shown first) holds status "3", and the row's
        // button bar is gone.
        list.getListView().getRecyclerView().getChildAt(0).findViewById(R.id.quxiao).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认取消订单?", ((android.widget.TextView) confirm.findViewById(R.id.melnotix_message)).getText().toString());
        confirm.findViewById(R.id.melnotix_positive).performClick();
        idle();
        assertEquals("3", server.rows("pcOrders").get(1).get("status").getAsString());
        assertEquals(R.drawable.yczd_yiquxiao, status(list, 0));
        assertEquals(View.GONE, list.getListView().getRecyclerView().getChildAt(0).findViewById(R.id.button_ll).getVisibility());

        // Row 1 is the older booking for meal 1, still unpaid. Its detail offers payment at price
        // 1999 and a cancel that finishes the detail.
        list.getListView().getRecyclerView().getChildAt(1).performClick();
        Activity detail = next(list);
        assertEquals("订单状态:待支付", text(detail, R.id.order_type));
        assertEquals("孕前调理套餐(康宁备孕中心)", text(detail, R.id.name));
        detail.findViewById(R.id.zhifu).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PCPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1999", pay.getStringExtra("price"));
        // The payment activity is only recorded as started, not opened. idle drains pending work
        // before the detail's own cancel is tapped.
        idle();
        detail.findViewById(R.id.quxiao).performClick();
        idle();
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("3", server.rows("pcOrders").get(0).get("status").getAsString());
        // Cycling the list through restart makes it reload, so both cancellations appear in rows 0
        // and 1 without reopening the screen.
        orders.pause().stop().restart().start().resume();
        idle();
        assertEquals(R.drawable.yczd_yiquxiao, status(list, 1));
        assertEquals(View.GONE, list.getListView().getRecyclerView().getChildAt(1).findViewById(R.id.button_ll).getVisibility());
    }
}
