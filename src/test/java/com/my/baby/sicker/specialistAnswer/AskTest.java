/*
 * Follows asking a specialist a question, from the question screen through payment to the user's
 * question list, against the StubServer. ask logs in and opens QuestionsActivity for doctor 101.
 * pickPhoto answers an album pick with a content-resolver row that points at a PNG in the cache
 * directory. The tests compare what the server stored in questions, uploads and charges with what
 * the screens show. They also check that missing text, missing consent, an unpaid charge and an
 * expired login each stop the question.
 */
package com.my.baby.sicker.specialistAnswer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.dorrevia.frame.utils.ShowImageUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.QuestionsActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.ZhiFuChengGongActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import stubserver.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskTest extends AnswerJob {

    private QuestionsActivity ask() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsActivity.class);
        intent.putExtra("doctorId", "101");
        return open(QuestionsActivity.class, intent);
    }

    /** Adds a photo picked from the album. */
    private static void pickPhoto(QuestionsActivity a) throws Exception {
        // The grid's last item is the add tile; clicking it opens the bottom dialog, whose album
        // option starts an ACTION_PICK intent. The result carries a content Uri whose cursor's
        // DATA column holds the file path, so the screen can resolve the pick to a real file. The
        // 40 by 30 PNG is written first so that file exists.
        GridView grid = (GridView) a.findViewById(R.id.dragGridView);
        click((View) grid.getAdapter().getItem(grid.getAdapter().getCount() - 1));
        choose("相册");
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File file = new File(a.getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri picked = Uri.parse("content://gallery.example/images/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{file.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(picked, row);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    @Test
    public void askWithAPhotoPayAndSeeTheSuccessScreen() throws Exception {
        QuestionsActivity a = ask();
        assertEquals("王敏", text(a, R.id.doctor_name));
        assertEquals("主任医师", text(a, R.id.duty));
        assertEquals("市妇幼保健院", text(a, R.id.hospital));
        assertEquals("¥50", text(a, R.id.pice));
        ((TextView) a.findViewById(R.id.looking_inquiry_et)).setText("宝宝夜里总醒怎么办");
        pickPhoto(a);
        GridView grid = (GridView) a.findViewById(R.id.dragGridView);
        // One picked photo plus the add tile gives a count of 2.
        assertEquals(2, grid.getAdapter().getCount());
        click(((View) grid.getAdapter().getItem(0)).findViewById(R.id.iv));
        assertEquals(ShowImageUtil.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // check is the consent the screen requires before submitting. With the test switch on, the
        // Alipay choice made after tijiao succeeds.
        click(a.findViewById(R.id.check));
        PayTask.setTestPaid(true);
        click(a.findViewById(R.id.tijiao));
        choose("支付宝");

        // The last questions row is this test's question. Its image field holds the id of the
        // single upload, and its charge carries the same orderSn with orderType 6.
        List<JsonObject> questions = server.rows("questions");
        JsonObject asked = questions.get(questions.size() - 1);
        assertEquals("宝宝夜里总醒怎么办", asked.get("question").getAsString());
        assertEquals("101", asked.get("doctorUserId").getAsString());
        assertEquals(1, server.rows("uploads").size());
        assertEquals(server.rows("uploads").get(0).get("id").getAsString(), asked.get("medicalHistoryImgUrl").getAsString());
        JsonObject charge = server.rows("charges").get(0);
        assertEquals(asked.get("orderSn").getAsString(), charge.get("orderSn").getAsString());
        assertEquals("6", charge.get("orderType").getAsString());
        assertEquals("alipay", charge.get("channel").getAsString());

        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhiFuChengGongActivity.class.getName(), success.getComponent().getClassName());
        ZhiFuChengGongActivity done = open(ZhiFuChengGongActivity.class, success);
        assertEquals("支付成功", text(done, R.id.tvTopTitle));
        // Tapping success finishes the question screen and opens MyFenDaActivity. markPaid runs
        // before next, so the list loads the new question as its fifth row after the user's four.
        // Its image path is the server's upload URL followed by the upload id.
        click(done.findViewById(R.id.success));
        assertTrue(a.isFinishing());
        server.area(PayRoutes.class).markPaid(asked.get("orderSn").getAsString());
        MyFenDaActivity mine = (MyFenDaActivity) next(done);
        assertEquals(5, mine.getPresenter().getAdapter().getCount());
        assertEquals("宝宝夜里总醒怎么办", mine.getPresenter().getAdapter().getItem(4).getQuestion());
        assertEquals(server.baseUrl() + "/OscInterface/upload/img/" + asked.get("medicalHistoryImgUrl").getAsString(),
                mine.getPresenter().getAdapter().getItem(4).getMedicalHistoryImgUrlPath());
    }

    @Test
    public void questionAndConsentAreRequiredUnpaidIsNotAskedAndAnExpiredLoginIsRefused() throws Exception {
        // The question count is taken first, so later checks prove the refused submits add no row.
        int asked = server.rows("questions").size();
        QuestionsActivity a = ask();
        click(a.findViewById(R.id.tijiao));
        assertEquals("问题未填写", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.looking_inquiry_et)).setText("孕期可以吃火锅吗");
        click(a.findViewById(R.id.tijiao));
        assertEquals("请允许专家及其他专家查看你上传的资料", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.rows("questions").size());

        pickPhoto(a);
        GridView grid = (GridView) a.findViewById(R.id.dragGridView);
        // Deleting the photo leaves only the add tile and shows hint_lin again.
        click(((View) grid.getAdapter().getItem(0)).findViewById(R.id.btn_del));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.hint_lin).getVisibility());
        click(a.findViewById(R.id.check));
        click(a.findViewById(R.id.tijiao));
        choose("支付宝");
        // An unpaid Alipay result shows the cancel dialog. Nothing is uploaded, no success screen
        // starts, and the user's list still holds four questions.
        assertEquals("支付取消", dialogMessage());
        assertEquals(0, server.rows("uploads").size());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        MyFenDaActivity mine = open(MyFenDaActivity.class, new Intent(a, MyFenDaActivity.class));
        assertEquals(4, mine.getPresenter().getAdapter().getCount());

        // Saving the user with loginKey "expired" makes the next submit end in the re-login toast.
        UserModel user = BabyApplication.getUserModel();
        user.setLoginKey("expired");
        BabyApplication.saveUser(user);
        click(a.findViewById(R.id.tijiao));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
