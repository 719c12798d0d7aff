package com.my.baby.sicker.core;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class VersionTest extends FreshStart {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstStartOffersANewerVersionAndSaysNothingOnTheSameOne() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());

        server.publishVersion("1.1", "新增孕期日历");
        // leaving the login screen that the main screen asked for counts as a first start again
        LoginActivity login = (LoginActivity) next(main);
        login.findViewById(R.id.btnLeft).performClick();
        next(login);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(offer, R.id.melnotix_title));
        assertEquals("新增孕期日历", text(offer, R.id.melnotix_message));
        assertEquals("马上更新", text(offer, R.id.melnotix_positive));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.melnotix_negative).getVisibility());
    }
}
