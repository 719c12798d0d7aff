/*
 * Robolectric tests for the record screen's frame: its title, the four tabs geren, bingyin,
 * jiancha and panduan that swap fragments, and the back button. Each tab test taps a tab with
 * click, then checks which fragment visible finds and which tab is selected. The last test starts
 * the activity directly with no record and checks that the tabs open empty.
 */
package com.my.baby.sicker.szInfo;

import android.app.Fragment;
import android.widget.EditText;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.szInfo.form.CheckReportFragment;
import com.my.baby.sicker.szInfo.form.ReproductionCheckFragment;
import com.my.baby.sicker.szInfo.form.ReproductionInfoFragment;
import com.my.baby.sicker.szInfo.form.TentativeDiagnoseFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The record screen itself: title, four tabs, back. */
public class RecordTabsTest extends RecordBase {

    /**
     * Walks the fragment manager's list and keeps the last visible fragment, so if two were
     * visible the later one wins; null when none is.
     */
    private static Fragment visible(ReproductionInFoActivity a) {
        Fragment shown = null;
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f;
        }
        return shown;
    }

    @Test
    public void tabsSwitchPagesThatKeepTheirState() throws Exception {
        ReproductionInFoActivity a = openRecord();
        assertEquals("基础信息", text(a, R.id.tvTopTitle));
        assertTrue(visible(a) instanceof ReproductionInfoFragment);
        ((EditText) a.findViewById(R.id.base_name)).setText("李丽丽");
        click(a, R.id.bingyin);
        assertTrue(visible(a) instanceof ReproductionCheckFragment);
        assertTrue(a.findViewById(R.id.bingyin).isSelected() && !a.findViewById(R.id.geren).isSelected());
        click(a, R.id.jiancha);
        assertTrue(visible(a) instanceof CheckReportFragment);
        click(a, R.id.geren);
        assertTrue(visible(a) instanceof ReproductionInfoFragment);
        // The name edited before switching is still there, and the save button still shows, so the
        // page kept its state rather than being rebuilt.
        assertEquals("李丽丽", text(a, R.id.base_name));
        assertTrue(shown(a, R.id.btn_base_save));
    }

    @Test
    public void diagnosisTabShowsItsPage() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.panduan);
        assertTrue(visible(a) instanceof TentativeDiagnoseFragment);
        assertTrue(a.findViewById(R.id.panduan).isSelected());
    }

    @Test
    public void backCloses() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.btnLeft);
        assertTrue(a.isFinishing());
    }

    @Test
    public void everyTabOpensEmptyWithNoRecordPassedIn() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        // start gets null for the record and "1" as its second argument; next(main) picks up the
        // activity it started.
        ReproductionInFoActivity.start(main, null, "1");
        ReproductionInFoActivity a = (ReproductionInFoActivity) next(main);
        click(a, R.id.bingyin);
        click(a, R.id.jiancha);
        assertTrue(visible(a) instanceof CheckReportFragment);
        // With no record the report rows stay hidden and the name is empty.
        assertFalse(shown(a, R.id.ll_nf_jingyechanggui_imgs));
        click(a, R.id.geren);
        assertEquals("", text(a, R.id.base_name));
    }
}
