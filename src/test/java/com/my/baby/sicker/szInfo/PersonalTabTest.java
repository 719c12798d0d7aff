/*
 * Robolectric tests for the personal tab of the record screen: the base info, menstrual, marital,
 * previous and family history forms. Each test opens the record through openRecord and edits
 * fields through the popups the screen opens (pickers, date wheels, grids, list popups) using the
 * base class helpers. It then taps a section's save button and reads that section back from the
 * stub server with saved. The fixture record for user 1 gives the starting values checked in the
 * first test. Later tests build on those values, such as the one family row and the 置环术 surgery
 * row.
 */
package com.my.baby.sicker.szInfo;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoTix.util.DateUtil;
import com.melnoTix.view.calender.view.WheelView;
import com.my.baby.sicker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Tab 个人: the saved personal record and its five forms. */
public class PersonalTabTest extends RecordBase {

    /**
     * Values come from the fixture; the age is computed from the stored birth date with DateUtil,
     * so the expected text still holds in later years.
     */
    @Test
    public void showsTheSavedPersonalRecord() throws Exception {
        ReproductionInFoActivity a = openRecord();
        assertEquals("李丽", text(a, R.id.base_name));
        assertEquals(DateUtil.getAge(DateUtil.parseDate("1990-05-12")) + "岁", text(a, R.id.base_age));
        assertEquals("55", text(a, R.id.base_weight));
        assertEquals("备孕两年未孕", text(a, R.id.et_zhusu_content));
        assertEquals("13岁", text(a, R.id.tv_chuchao));
        assertEquals("初婚", text(a, R.id.tv_hunyinshi));
        assertEquals("0-0-1-0", text(a, R.id.tv_renshenshi));
        assertEquals("有", text(a, R.id.tv_lanweiyan));
        assertEquals("置环术", text(a, R.id.tv_name_context));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_jiazhushi)).getChildCount());
        // No save button shows until its section is edited.
        assertFalse(shown(a, R.id.btn_base_save) || shown(a, R.id.btn_yuejing_save) || shown(a, R.id.btn_hunyu_save)
                || shown(a, R.id.btn_jiwang_save) || shown(a, R.id.btn_jiazu_save));
    }

    @Test
    public void sectionHeadersFoldAndUnfold() throws Exception {
        ReproductionInFoActivity a = openRecord();
        foldsAndUnfolds(a, new int[][]{{R.id.rl_base_title, R.id.ll_base_content}, {R.id.rl_yuejing_title, R.id.ll_yuejing_content},
                {R.id.rl_hunyu_title, R.id.ll_runyu_content}, {R.id.rl_jiwang_title, R.id.ll_jiwang_content}});
    }

    @Test
    public void savesTheBaseInfo() throws Exception {
        ReproductionInFoActivity a = openRecord();
        ((EditText) a.findViewById(R.id.base_weight)).setText("58");
        // Typing into the weight field alone brings up the save button.
        assertTrue(shown(a, R.id.btn_base_save));
        click(a, R.id.base_age);
        // The day argument is the wheel item, one less than the day, so 19 selects the 20th.
        date(1992, 5, 19);
        assertEquals(DateUtil.getAge(DateUtil.parseDate("1992-05-20")) + "岁", text(a, R.id.base_age));
        click(a, R.id.tv_zhusu);
        type(R.id.et_content, "备孕三年");
        ok();
        click(a, R.id.btn_base_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.btn_base_save));
        // The BMI is recomputed on save; 22.66 matches 58 kg over 1.60 m squared (58 / 2.56 =
        // 22.656).
        assertEquals("22.66", text(a, R.id.base_bmi));
        JsonObject base = saved("userBaseInfor");
        assertEquals("58", base.get("weight").getAsString());
        assertEquals("1992-05-20", base.get("birth").getAsString());
        assertEquals("备孕三年", base.get("selfReported").getAsString());
    }

    /**
     * 151 is over the female limit, 30 passes the female check and 29 is under the male one; a
     * refused save stores nothing, so the weight stays at the fixture's 55.0.
     */
    @Test
    public void weightsOutOfRangeAreRefusedAndAFailedSaveIsShown() throws Exception {
        ReproductionInFoActivity a = openRecord();
        ((EditText) a.findViewById(R.id.base_weight)).setText("151");
        click(a, R.id.btn_base_save);
        assertEquals("女方体重输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.base_weight)).setText("30");
        ((EditText) a.findViewById(R.id.base_nanfang_weight)).setText("29");
        click(a, R.id.btn_base_save);
        assertEquals("男方体重输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals("55.0", saved("userBaseInfor").get("weight").getAsString());
        ((EditText) a.findViewById(R.id.base_nanfang_weight)).setText("70");
        // With the server stopped the request fails and the network toast is shown.
        server.stop();
        click(a, R.id.btn_base_save);
        assertEquals("保存失败,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheMenstrualHistory() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.tv_chuchao);
        // pick(0, ...) turns the only picker of a one-picker popup.
        pick(0, "14岁");
        ok();
        click(a, R.id.tv_yuejingzhouqi_fanwei);
        // A minimum above the maximum is refused with 输入有误, and the popup stays open for another
        // pick.
        pick(R.id.zuishao, "32天");
        pick(R.id.zuiduo, "26天");
        ok();
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
        pick(R.id.zuishao, "26天");
        // A maximum of 0天 is accepted; the label then shows only the minimum, and the stored end
        // is 0.
        pick(R.id.zuiduo, "0天");
        ok();
        assertEquals("26天", text(a, R.id.tv_yuejingzhouqi_fanwei));
        click(a, R.id.tv_jingliang);
        pick(0, "偏多");
        ok();
        click(a, R.id.tv_tongjing);
        pick(0, "重");
        ok();
        click(a, R.id.tv_mociyuejingshijan);
        // Day item 24 is the 25th.
        date(2023, 12, 24);
        assertEquals("2023-12-25", text(a, R.id.tv_mociyuejingshijan));
        click(a, R.id.btn_yuejing_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("menstrualHistory");
        assertEquals("14", saved.get("menarche").getAsString());
        assertEquals("26", saved.get("cycleDayStart").getAsString());
        assertEquals("0", saved.get("cycleDayEnd").getAsString());
        // The picked texts are stored as codes: 偏多 as 2 and 重 as 3.
        assertEquals("2", saved.get("menstrualBloodVolume").getAsString());
        assertEquals("3", saved.get("dysmenorrhea").getAsString());
        assertEquals("2023-12-25", saved.get("onTheLastPeriod").getAsString());
    }

    @Test
    public void savesTheMaritalHistory() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.tv_hunyinshi);
        pick(0, "再婚");
        ok();
        click(a, R.id.tv_jinianweiyun);
        // The two pickers give years and months, shown together as 3年2月.
        pick(R.id.numberpicker, "3年");
        pick(R.id.ex_picker, "2月");
        ok();
        assertEquals("3年2月", text(a, R.id.tv_jinianweiyun));
        click(a, R.id.tv_hunshi);
        // Stored padded as 2016-03-08, unlike the unpadded 2019-4 below.
        date(2016, 3, 7);
        click(a, R.id.tv_zuyuechan);
        pick(R.id.numberpicker, "1次");
        pick(R.id.ex_picker, "2次");
        ok();
        // The label puts three spaces and EX before the second count.
        assertEquals("1次   EX2次", text(a, R.id.tv_zuyuechan));
        click(a, R.id.tv_mocirenshen);
        // the day wheel (不清楚 first) opens on today, the day a plain confirm gives
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), ((WheelView) inPopup(R.id.wv_birth_day)).getCurrentItem());
        // On this wheel item 0 is 不清楚, which drops the day, so only year and month are shown and
        // stored.
        date(2019, 4, 0);
        assertEquals("2019-4", text(a, R.id.tv_mocirenshen));
        click(a, R.id.btn_hunyu_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After 1 full-term birth and 2 EX are saved, the pregnancy summary's first figure goes
        // from 0 to 3.
        assertEquals("3-0-1-0", text(a, R.id.tv_renshenshi));
        JsonObject saved = saved("maritalFertileHistory");
        // 再婚 is stored as code 2.
        assertEquals("2", saved.get("maritalHistory").getAsString());
        assertEquals("3年2月", saved.get("notPregnantyearsStr").getAsString());
        assertEquals("2016-03-08", saved.get("maritalHistoryYear").getAsString());
        assertEquals("1", saved.get("fullTermBirth").getAsString());
        assertEquals("2", saved.get("fullTermBirthEx").getAsString());
        assertEquals("2019-4", saved.get("gestationDate").getAsString());
    }

    @Test
    public void savesThePreviousHistoryWithTheDrugAllergy() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.tv_ganyan);
        // 有 is stored as hepatitis code 2.
        pick(0, "有");
        ok();
        click(a, R.id.tv_jiwang_yaowuguomingshi);
        // 青霉素 is already ticked in the fixture, so tapping 磺胺类 adds to it; the typed text is
        // stored apart as drugAllergyHistoryOther.
        cell(R.id.buyu_grid, "磺胺类");
        type(R.id.et_content, "芒果");
        ok();
        // The label joins the ticked drugs with commas and appends the typed text after three
        // spaces and 补充:.
        assertEquals("青霉素,磺胺类   补充:芒果", text(a, R.id.et_jiwang_yaowuguomingshi_content));
        click(a, R.id.btn_yaowuguomingshi_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("previousHistory");
        assertEquals("2", saved.get("hepatitis").getAsString());
        assertEquals("青霉素,磺胺类", saved.get("drugAllergyHistory").getAsString());
        assertEquals("芒果", saved.get("drugAllergyHistoryOther").getAsString());
        // Saving the allergy sends the whole section, so the fixture's surgery list is stored
        // again.
        assertTrue(saved.get("operationHistoryNew").getAsString().contains("置环术"));
    }

    /** Picks category and item in the record list popup (add surgery / treatment). */
    private static void item(int group, int child) throws InterruptedException {
        // getChildView builds a new row view from the adapter with no view to reuse; the click
        // only works if the adapter sets the row's listener on the view it returns.
        ExpandableListView list = (ExpandableListView) inPopup(R.id.lv_list);
        list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
        idle();
    }

    @Test
    public void addsASurgeryAndDeletesOne() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.rl_add_shoushushi);
        item(1, 0);
        // Category 1 item 0 opens the surgery form, labelled for a surgery date.
        assertEquals("手术日期:", ((TextView) inPopup(R.id.tv_time)).getText().toString());
        // Held because the date wheels open a newer popup, after which popup() no longer returns
        // this form.
        PopupWindow form = popup();
        inPopup(R.id.et_time).performClick();
        date(2021, 8, 9);
        ((EditText) form.getContentView().findViewById(R.id.et_shuoming)).setText("术后恢复好");
        form.getContentView().findViewById(R.id.ok).performClick();
        // The place is required, and the missing-place check runs before any row is added.
        assertEquals("请填写手术地点", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getContentView().findViewById(R.id.et_didian)).setText("市一院");
        form.getContentView().findViewById(R.id.ok).performClick();
        idle();
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.ll_shoushushi);
        // The fixture's row plus the new one; the saved list below holds only the new surgery, so
        // the new row comes first and index 1, the fixture's row, is deleted.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals(1, rows.getChildCount());
        click(a, R.id.btn_shoushu_save);
        String saved = saved("previousHistory").get("operationHistoryNew").getAsString();
        // Dates are stored unpadded, with the wheel's day item plus one: item 9 gives 2021-8-10.
        assertEquals(JsonParser.parseString("[{\"date\":\"2021-8-10\",\"type\":\"腹腔镜\",\"name\":\"腹腔镜诊断+通液术\",\"specification\":\"术后恢复好\",\"directoryInquiries\":\"市一院\"}]"),
                JsonParser.parseString(saved));
    }

    @Test
    public void addsATreatmentThatNeedsADate() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.rl_add_zhiliaoshi);
        // Category 2 item 1 is IVF/ICSI under ART.
        item(2, 1);
        PopupWindow form = popup();
        form.getContentView().findViewById(R.id.ok).performClick();
        // A treatment needs a date, while notes and place may stay empty and are stored as empty
        // strings.
        assertEquals("请填写治疗日期", ShadowToast.getTextOfLatestToast());
        inPopup(R.id.et_time).performClick();
        date(2022, 1, 14);
        form.getContentView().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("IVF/ICSI", ((TextView) ((ViewGroup) a.findViewById(R.id.ll_zhiliaoshi)).getChildAt(0).findViewById(R.id.tv_name_context)).getText().toString());
        click(a, R.id.btn_zhiliaoshi_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(JsonParser.parseString("[{\"date\":\"2022-1-15\",\"type\":\"ART\",\"name\":\"IVF/ICSI\",\"specification\":\"\",\"directoryInquiries\":\"\"}]"),
                JsonParser.parseString(saved("previousHistory").get("treatHistoryNew").getAsString()));
    }

    @Test
    public void addsAFamilyRecordAndDeletesOne() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.rl_add_jiazhushi);
        // The relation grid's ok opens the disease grid popup, whose ok adds the row.
        cell(R.id.grid_view, "兄弟姐妹");
        ok();
        cell(R.id.buyu_grid, "单基因病");
        type(R.id.et_content, "表姐");
        ok();
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.ll_jiazhushi);
        assertEquals(2, rows.getChildCount());
        // Here the new row goes last: index 0, the fixture's row, is deleted and only the new one
        // is saved.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        click(a, R.id.btn_jiazu_save);
        // The stored disease text ends with a comma.
        assertEquals(JsonParser.parseString("[{\"familyInfertility\":\"兄弟姐妹\",\"familyPatientHistorical\":\"单基因病,\",\"complementary\":\"表姐\"}]"),
                JsonParser.parseString(saved("familyHistory").get("familyModelJson").getAsString()));
    }

    /**
     * popup() is null because no popup is shown at all in this test, and the check-history list
     * stays empty.
     */
    @Test
    public void theAddCheckHistoryRowOpensNothing() throws Exception {
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.rl_add_jianchashi);
        assertNull(popup());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ll_jianchashi)).getChildCount());
    }
}
