/*
 * Opens record 1 through RecordBase.openRecord, switches to the bingyin tab and checks its
 * sections: what the loaded record shows, how headers fold, how each section's edits are saved,
 * and how hormone records are added and deleted. Edits go through popups driven by the base
 * helpers click, pick, type, date, cell, ok and confirm. Each save is read back from the server,
 * either as the body posted to a route (saved) or as record 1 in ReproductionRoutes. A save button
 * appears only once a change takes effect, and several tests check that before saving.
 */
package com.my.baby.sicker.szInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.my.baby.sicker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tab 病因: male check, ovulation with the six-hormone records, tubal assessment, gynecological exam. */
public class CauseTabTest extends RecordBase {

    private ReproductionInFoActivity openCauses() throws Exception {
        // Every test starts from this tab of the record screen.
        ReproductionInFoActivity a = openRecord();
        click(a, R.id.bingyin);
        return a;
    }

    /**
     * Clicks a view inside a popup's content, then idles so that any picker or request it opens is
     * in place before the next step.
     */
    private static void field(PopupWindow dialog, int id) throws InterruptedException {
        dialog.getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void showsTheSavedExamData() throws Exception {
        ReproductionInFoActivity a = openCauses();
        // The loaded values appear in their views. Because nothing has changed yet, no section
        // shows its save button.
        assertTrue(((RadioButton) a.findViewById(R.id.rb_nanfangjiancha_true)).isChecked());
        assertEquals("32", text(a, R.id.tv_nanfang_jzzs_qxyd));
        assertEquals("精液量正常", text(a, R.id.et_nanfang_qita_content));
        assertEquals("有优势卵泡排卵", text(a, R.id.tv_nvfang_ziranzhouqi_content));
        assertEquals("双向", text(a, R.id.tv_nvfang_jichutiwen_content));
        assertEquals("45PG/ML", text(a, R.id.tv_E2_context));
        assertEquals("左侧:通畅", text(a, R.id.tv_shuluanguan_shuluanguan_zaoyin_content_zuo));
        assertEquals("右侧:阻塞", text(a, R.id.tv_shuluanguan_shuluanguan_zaoyin_content_you));
        assertEquals("外阴,阴道", text(a, R.id.tv_fuke_neirong_content));
        assertFalse(shown(a, R.id.btn_nanfang_save) || shown(a, R.id.btn_nvfang_save) || shown(a, R.id.btn_shuluanguan_save)
                || shown(a, R.id.btn_fuke_save));
    }

    @Test
    public void sectionHeadersFoldAndUnfold() throws Exception {
        ReproductionInFoActivity a = openCauses();
        // Each pair is a header id and the content it shows or hides; foldsAndUnfolds clicks each
        // header in turn.
        foldsAndUnfolds(a, new int[][]{{R.id.rl_jingye_title, R.id.ll_jingye_content}, {R.id.rl_shuluanguan_title, R.id.ll_shuluanguan_content},
                {R.id.rl_nvfang_title, R.id.ll_nvfang_content}, {R.id.rl_fuke_title, R.id.ll_fuke_content}});
    }

    @Test
    public void savesTheMaleCheck() throws Exception {
        ReproductionInFoActivity a = openCauses();
        // Choosing the false radio is already a change, so the save button appears at once.
        click(a, R.id.rb_nanfangjiancha_false);
        assertTrue(shown(a, R.id.btn_nanfang_save));
        click(a, R.id.tv_nanfang_jzzs_qxyd);
        // The typed 040 is saved as 40, so leading zeros are dropped when the value is read as a
        // number.
        type(R.id.et_content, "040");
        ok();
        click(a, R.id.tv_nanfang_qita);
        type(R.id.et_content, "活力偏低");
        ok();
        click(a, R.id.btn_nanfang_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("manCheck");
        // checkState 2 follows from the false radio.
        assertEquals("2", saved.get("checkState").getAsString());
        assertEquals("40", saved.get("seminalTotalForwarMoveRate").getAsString());
        assertEquals("活力偏低", saved.get("other").getAsString());
    }

    @Test
    public void savesTheOvulationMonitoring() throws Exception {
        ReproductionInFoActivity a = openCauses();
        click(a, R.id.tv_nvfang_cupailuan);
        // Confirming the picker without choosing anything changes nothing, so no save button
        // appears.
        ok();
        assertFalse(shown(a, R.id.btn_nvfang_save));
        click(a, R.id.tv_nvfang_cupailuan);
        pick(R.id.year, "小卵泡排卵");
        type(R.id.et_content, "第12天");
        ok();
        // The content view joins the picked option and the typed note with three spaces and a
        // label. The save button appears after this.
        assertEquals("小卵泡排卵   补充:第12天", text(a, R.id.tv_nvfang_cupailuan_content));
        assertTrue(shown(a, R.id.btn_nvfang_save));
        click(a, R.id.tv_nvfang_jichutiwen);
        pick(R.id.year, "单向");
        type(R.id.et_content, "无不适");
        ok();
        click(a, R.id.btn_nvfang_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("womenCheckOvulation");
        // Options are saved as codes: the picked ovulation option is 4 and the temperature
        // direction 2, while naturalCycleMonitoringDetail keeps its loaded 2.
        assertEquals("2", saved.get("naturalCycleMonitoringDetail").getAsString());
        assertEquals("4", saved.get("stimulateOvulationCycleMonitoringDetail").getAsString());
        assertEquals("第12天", saved.get("stimulateOvulationCycleMonitoringTemperatureDetail").getAsString());
        assertEquals("2", saved.get("basalBodyDirectionDetail").getAsString());
        assertEquals("无不适", saved.get("basalBodyTemperatureDetail").getAsString());
        // Saving the section leaves the one stored hormone record in place.
        assertEquals(1, server.area(stubserver.ReproductionRoutes.class).record("1").getAsJsonArray("sexHormoneSixExamination").size());
    }

    @Test
    public void addsAHormoneRecordWithAllButAmhRequired() throws Exception {
        ReproductionInFoActivity a = openCauses();
        click(a, R.id.rl_add_liuxiangjiancha);
        // The add row opens a popup. Saving it empty is refused with a toast, and the popup stays
        // usable.
        PopupWindow dialog = popup();
        field(dialog, R.id.btn_liuxiang_save);
        assertEquals("请先填写完数据...", ShadowToast.getTextOfLatestToast());
        field(dialog, R.id.tv_nvfang_liuxiang_riqi);
        date(2024, 5, 9);
        field(dialog, R.id.tv_nvfang_liuxiang_yuejingdijitian);
        // The chosen day in cycle is saved as its number, so 3天 is stored as inMensesDay 3.
        pick(0, "3天");
        ok();
        String[][] numbers = {{"fsh", "7"}, {"lh", "5"}, {"e2", "50"}, {"t", "0.4"}, {"prl", "15"}, {"p", "0.6"}};
        for (String[] number : numbers) {
            // All six number fields share the prefix tv_nvfang_liuxiang_, so their ids are looked
            // up by name in the resources, and each goes through the same input popup.
            field(dialog, a.getResources().getIdentifier("tv_nvfang_liuxiang_" + number[0], "id", a.getPackageName()));
            type(R.id.et_content, number[1]);
            ok();
        }
        // Estradiol is shown with PG/ML appended, and its unit is saved as code 0.
        assertEquals("50PG/ML", ((TextView) dialog.getContentView().findViewById(R.id.tv_nvfang_liuxiang_e2)).getText().toString());
        field(dialog, R.id.btn_liuxiang_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the popup and adds a row, for 2 in all. The new record is drawn
        // first, while the server appends it at index 1.
        assertFalse(dialog.isShowing());
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.ll_liuxiangjiancha);
        assertEquals(2, rows.getChildCount());
        assertEquals("2024-5-10", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_date_context)).getText().toString());
        JsonObject added = server.area(stubserver.ReproductionRoutes.class).record("1").getAsJsonArray("sexHormoneSixExamination").get(1).getAsJsonObject();
        assertEquals("2024-5-10", added.get("checkDate").getAsString());
        assertEquals("3", added.get("inMensesDay").getAsString());
        assertEquals("0", added.get("estradiolUnit").getAsString());
        assertEquals("0.4", added.get("testosterone").getAsString());
    }

    @Test
    public void deletesAHormoneRecord() throws Exception {
        ReproductionInFoActivity a = openCauses();
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.ll_liuxiangjiancha);
        // Deleting asks for confirmation. Afterwards both the view and the server list are empty,
        // so the record held exactly one entry.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getChildCount());
        assertEquals(0, server.area(stubserver.ReproductionRoutes.class).record("1").getAsJsonArray("sexHormoneSixExamination").size());
    }

    @Test
    public void aFailedDeleteKeepsTheRecordForTheNextSave() throws Exception {
        ReproductionInFoActivity a = openCauses();
        // The confirmed delete goes to a stopped server and fails with a toast. server.base is
        // then pointed back at the running server.
        pointAtAStoppedServer();
        ((ViewGroup) a.findViewById(R.id.ll_liuxiangjiancha)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals("保存失败,请检查网络", ShadowToast.getTextOfLatestToast());
        System.setProperty("server.base", server.baseUrl());
        click(a, R.id.tv_nvfang_jichutiwen);
        pick(R.id.year, "单向");
        ok();
        // The next section save still carries the record whose delete failed, so the server keeps
        // one hormone entry.
        click(a, R.id.btn_nvfang_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.area(stubserver.ReproductionRoutes.class).record("1").getAsJsonArray("sexHormoneSixExamination").size());
    }

    @Test
    public void savesTheTubalAssessment() throws Exception {
        ReproductionInFoActivity a = openCauses();
        click(a, R.id.tv_shuluanguan_chaoshengzaoyin);
        // Confirming without a choice changes nothing, so no save button appears.
        ok();
        assertFalse(shown(a, R.id.btn_shuluanguan_save));
        click(a, R.id.tv_shuluanguan_chaoshengzaoyin);
        // year and year2 pick the left and right results, which are saved as codes 1 and 4 along
        // with the typed note. salpingographyRight keeps its loaded 3.
        pick(R.id.year, "通畅");
        pick(R.id.year2, "积水");
        type(R.id.et_content, "右侧积水");
        ok();
        assertEquals("右侧:积水", text(a, R.id.tv_shuluanguan_chaoshengzaoyin_content_you));
        click(a, R.id.btn_shuluanguan_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("tubalAssessment");
        assertEquals("1", saved.get("ultrasoundContrastLeft").getAsString());
        assertEquals("4", saved.get("ultrasoundContrastRight").getAsString());
        assertEquals("右侧积水", saved.get("ultrasoundContrastDetail").getAsString());
        assertEquals("3", saved.get("salpingographyRight").getAsString());
    }

    @Test
    public void savesTheGynecologicalExam() throws Exception {
        ReproductionInFoActivity a = openCauses();
        click(a, R.id.tv_fuke_neirong);
        // The grid is multi-select: tapping one more cell appends it to the two already chosen,
        // comma-joined in both the text view and womenCheckNew.
        cell(R.id.buyu_grid, "宫颈");
        ok();
        assertEquals("外阴,阴道,宫颈", text(a, R.id.tv_fuke_neirong_content));
        click(a, R.id.tv_fuke_qita);
        type(R.id.et_content, "宫颈糜烂");
        ok();
        click(a, R.id.btn_fuke_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = saved("gynecologicalExamination");
        assertEquals("外阴,阴道,宫颈", saved.get("womenCheckNew").getAsString());
        assertEquals("宫颈糜烂", saved.get("womenCheckOtherNew").getAsString());
    }
}
