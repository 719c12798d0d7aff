/*
 * Follows a meal package from PCListActivity through its detail screen to SubmitOrderActivity and
 * PCPaymentActivity, checking the started intents, dialogs, toasts and the stub server's pcOrders
 * and charges rows. The second test covers submitting without a login, and paying for an order the
 * server already marks as paid.
 */
package com.my.baby.sicker.prepareCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.prepareCenter.View.activity.SubmitOrderActivity;
import com.my.baby.sicker.prepareCenter.View.activity.PCPaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MealOrderTest extends JobBase {

    static PCListActivity list(ListType type) throws Exception {
        // The list type travels under the "pclEnum" extra and sets the title and the content.
        return open(PCListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PCListActivity.class).putExtra("pclEnum", type));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mealDetailToOrder() throws Exception {
        login();
        PCListActivity list = list(ListType.HOME_LIST);
        assertEquals("备孕中心", text(list, R.id.tvTopTitle));
        assertEquals(2, list.getPresenter().getAdapter().getCount());
        list.getListView().getRecyclerView().getChildAt(0).performClick();
        Activity detail = next(list);
        assertEquals("孕前调理套餐", text(detail, R.id.item_name));
        assertEquals("¥1999", text(detail, R.id.item_pice));
        // The web view stays hidden for this meal.
        assertEquals(View.GONE, detail.findViewById(R.id.web).getVisibility());

        detail.findViewById(R.id.phone).performClick();
        // The phone button starts an intent carrying a tel: URI for the meal's number.
        assertEquals("tel:0571-5550101", shadowOf(detail).getNextStartedActivity().getDataString());
        idle();
        detail.findViewById(R.id.site).performClick();
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_options);
        // The second option of the site dialog needs a map app that is not installed on the test
        // device, so it only shows a toast.
        options.getChildAt(1).performClick();
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        idle();

        detail.findViewById(R.id.bottom_btn).performClick();
        Activity submit = next(detail);
        // Submitting creates an order on the server, then opens payment with that order's sn and
        // price and finishes the submit screen.
        submit.findViewById(R.id.submit).performClick();
        idle();
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PCPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.rows("pcOrders").get(0).get("orderSn").getAsString(), pay.getStringExtra("orderSn"));
        assertEquals("1999", pay.getStringExtra("price"));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void loginNeededAndPaidOrderNotCharged() throws Exception {
        MealItemModel meal = new MealItemModel();
        meal.setId("1");
        Activity submit = open(SubmitOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("model", meal));
        // With no login, submit starts only the login screen, and no order reaches the server.
        submit.findViewById(R.id.submit).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(submit).getNextStartedActivity());
        assertTrue(server.rows("pcOrders").isEmpty());

        // Books meal "1" through MyOrdersTest's helper with the new login key, then marks the
        // order as paid.
        MyOrdersTest.book(server, login().getLoginKey(), "1");
        String sn = server.rows("pcOrders").get(0).get("orderSn").getAsString();
        server.area(PayRoutes.class).markPaid(sn);
        Activity pay = open(PCPaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PCPaymentActivity.class).putExtra("orderSn", sn));
        // Both the default payment and the wx choice are refused with the already-paid toast. That
        // makes exactly two toasts, and no charge is created.
        pay.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.rl_pay_order_wx).performClick();
        idle();
        pay.findViewById(R.id.payment).performClick();
        idle();
        assertEquals("该订单已支付", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(server.rows("charges").isEmpty());
    }
}
