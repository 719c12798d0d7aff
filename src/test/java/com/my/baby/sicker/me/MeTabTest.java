/*
 * Tests the me tab of MainActivity: the profile card's values and each shortcut's target screen.
 * meTab() logs in, opens MainActivity, taps the me button and finds the MeFragment among the
 * support fragments. It stores the activity in `main` so tap() can read the screens started from
 * it. Stub data that the tab fetches, such as income(...), must be set before meTab() for the card
 * to show it.
 */
package com.my.baby.sicker.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.View.activity.BalanceActivity;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.gestationManage.GestationManageActivity;
import com.my.baby.sicker.me.View.activity.myInfo.MyDetailActivity;
import com.my.baby.sicker.me.View.activity.setUp.SetupActivity;
import com.my.baby.sicker.me.View.fragment.MeFragment;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;
import com.my.baby.sicker.sz.View.activity.MyBespeakActivity;
import com.my.baby.sicker.szInfo.ReproductionInFoActivity;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MeRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (MainActivity tab 4008): the profile card and its shortcuts. */
public class MeTabTest extends JobBase {

    /**
     * Set by every meTab() call; tap() and the wallet test read started activities from it.
     */
    private MainActivity main;

    /** Logs in, opens the app's main screen and taps the me tab. */
    private MeFragment meTab() throws Exception {
        login();
        main = open(MainActivity.class, null);
        main.findViewById(R.id.doctor_btn_me).performClick();
        // Idling lets the fragment be added and its server requests answer before the fragments
        // are searched.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return (MeFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    private String text(MeFragment me, int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    /** Taps a shortcut of the tab and returns the screen it starts. */
    private Intent tap(int id, Class<? extends Activity> expected) throws Exception {
        MeFragment me = meTab();
        // This drains any screen already started, since each read removes one, so the intent read
        // after the click comes from the tap.
        shadowOf(main).getNextStartedActivity();
        me.getView().findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void profileCardShowsTheUserAsTheServerHasItNow() throws Exception {
        login();
        // The income is set before the tab opens, so the card's own fetch shows 25.5 as "¥25.5元".
        server.area(MeRoutes.class).income("13800000001", "3", "25.5");
        MeFragment me = meTab();
        assertEquals("李丽", text(me, R.id.me_name));
        assertEquals("女", text(me, R.id.me_sex));
        assertEquals("28岁", text(me, R.id.me_age));
        assertEquals("¥25.5元", text(me, R.id.tv_money));
    }

    @Test
    public void headerOpensTheProfile() throws Exception {
        tap(R.id.me_layout, MyDetailActivity.class);
    }

    @Test
    public void bespeakOpensMyAppointments() throws Exception {
        tap(R.id.bespeak, MyBespeakActivity.class);
    }

    @Test
    public void prepareCentreOpensMyOrders() throws Exception {
        assertEquals(ListType.ME_LIST, tap(R.id.me_yanhu, PCListActivity.class).getSerializableExtra("pclEnum"));
    }

    @Test
    public void caseOpensTheMedicalHistoryFetchedForTheUser() throws Exception {
        Intent intent = tap(R.id.me_case, ReproductionInFoActivity.class);
        // Both the extra and the fetched model carry owner "1", the logged-in user's id on the
        // stub.
        assertEquals("1", intent.getStringExtra("ownerId"));
        assertEquals("1", ((TotalInfoModel) intent.getSerializableExtra("TotalInfoModel")).getOwnerId());
    }

    @Test
    public void thermometerOpensGestationManagement() throws Exception {
        tap(R.id.me_thermometer_manager, GestationManageActivity.class);
    }

    @Test
    public void doctorOpensMyPaidAnswers() throws Exception {
        tap(R.id.me_doctor, MyFenDaActivity.class);
    }

    @Test
    public void settingsIconOpensSettings() throws Exception {
        tap(R.id.btnRight, SetupActivity.class);
    }

    @Test
    public void balanceFetchesTheAccountThenOpensTheWalletWithIt() throws Exception {
        MeFragment me = meTab();
        // The income is changed only after the tab opened, so 30 can only come from the fetch made
        // by the balance tap. It is stored as "30.0" and shown in the wallet as "30.0元".
        server.area(MeRoutes.class).income("13800000001", "1", "30");
        me.getView().findViewById(R.id.ll_balance).performClick();
        idle();
        assertEquals("30.0", BabyApplication.getUserModel().getAccountMoney());
        Activity wallet = next(main);
        assertEquals(BalanceActivity.class, wallet.getClass());
        assertEquals("30.0元", ((TextView) wallet.findViewById(R.id.tv_moneyQuantity)).getText().toString());
    }

    @Test
    public void geneticAndCaseRecordsSayTheyAreNotReady() throws Exception {
        MeFragment me = meTab();
        // Both rows answer with the same "not ready" dialog, which is dismissed before the next
        // row is tapped.
        for (int id : new int[]{R.id.me_yichuan, R.id.me_case_yc}) {
            me.getView().findViewById(id).performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("数据正在完善中", ((TextView) dialog.findViewById(R.id.melnotix_message)).getText().toString());
            dialog.dismiss();
        }
    }
}
