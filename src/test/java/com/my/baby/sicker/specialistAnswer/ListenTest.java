/*
 * Plays specialist answers after paying for them, from the answered-questions list and from the
 * user's own questions. voice registers media info for the file the app caches an answer's audio
 * under, so Robolectric's MediaPlayer can open it. The first test pays through Alipay, downloads
 * and plays the answer, toggles pause and resume, and then checks that the home list marks it
 * heard. The second test checks the states MyFenDaActivity shows, and that playback fails until
 * media info exists.
 */
package com.my.baby.sicker.specialistAnswer;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.dorrevia.frame.utils.FileUtils;
import com.google.gson.JsonObject;
import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerDoctorLibraryActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaDetailsActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.QuestionsActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.ToutingDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import stubserver.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListenTest extends AnswerJob {

    /**
     * The player's media info for the answer's voice, once downloaded into the app folder. The
     * player's one-second timer sleeps on Robolectric's clock, which runs the clip to its end
     * within one idle(); so a first tap downloads and plays it through, and later taps play,
     * pause and resume the cached file at once, looked at before the looper runs. Without the
     * info the player cannot read the file.
     */
    private static File voice(String questionId, int seconds) {
        // The path is the app folder plus "answer", the question id and ".amr". Media info is
        // keyed by the absolute path, with the duration in milliseconds (30 seconds gives 30000)
        // and a preparation delay of 0.
        File file = new File(FileUtils.getAppDirWithSlash(RuntimeEnvironment.getApplication()) + "answer" + questionId + ".amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    @Test
    public void payToListenThenPlayTheAnswer() throws Exception {
        login();
        File file = voice("1", 30);
        // The home list is built through a controller, so it can be paused while the detail is in
        // front and resumed later to check its reloaded row.
        ActivityController<MinuteAnswerActivity> home = Robolectric.buildActivity(MinuteAnswerActivity.class).setup();
        idle();
        MinuteAnswerActivity list = home.get();
        row(list, 0).performClick();
        home.pause().stop();
        ToutingDetailsActivity a = (ToutingDetailsActivity) next(list);
        assertEquals("孕期失眠怎么办", text(a, R.id.title));
        assertEquals("王敏/主任医师", text(a, R.id.doctior_message));
        assertEquals("00:30", text(a, R.id.time));
        assertEquals("¥1我听", text(a, R.id.touting));

        // With the switch off, the tap ends in the cancel dialog and the price label stays. Once
        // the switch is on, the label becomes the play prompt and the last charge carries
        // orderType 7.
        click(a.findViewById(R.id.toutingll));
        choose("支付宝");
        assertEquals("支付取消", dialogMessage());
        assertEquals("¥1我听", text(a, R.id.touting));

        PayTask.setTestPaid(true);
        click(a.findViewById(R.id.toutingll));
        choose("支付宝");
        assertEquals("点击播放", text(a, R.id.touting));
        List<JsonObject> charges = server.rows("charges");
        JsonObject charge = charges.get(charges.size() - 1);
        assertEquals("7", charge.get("orderType").getAsString());
        // markPaid settles the charge on the server before the audio is requested.
        server.area(PayRoutes.class).markPaid(charge.get("orderSn").getAsString());

        // This click downloads the clip and plays it through within idle, leaving a file longer
        // than 6 bytes. The following taps skip idle, so each label is read before the looper
        // runs.
        click(a.findViewById(R.id.toutingll));
        assertTrue(file.length() > 6);
        a.findViewById(R.id.toutingll).performClick();
        assertEquals("播放中", text(a, R.id.touting));
        // enableClicks is called between taps so that each later tap is handled.
        enableClicks();
        a.findViewById(R.id.toutingll).performClick();
        assertEquals("暂停中", text(a, R.id.touting));
        enableClicks();
        a.findViewById(R.id.toutingll).performClick();
        assertEquals("播放中", text(a, R.id.touting));
        // Running the looper lets the resumed clip reach its end, and the label returns to the
        // play prompt.
        idle();
        assertEquals("点击播放", text(a, R.id.touting));

        click(a.findViewById(R.id.tiwen_lin));
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("101", ask.getStringExtra("doctorId"));
        click(a.findViewById(R.id.qita_doctor));
        assertEquals(MinuteAnswerDoctorLibraryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Finishing the detail and restarting the home list reloads it, so row 0 shows the heard
        // label.
        a.finish();
        home.restart().resume();
        idle();
        assertEquals("已听", text(row(list, 0), R.id.describe));
    }

    @Test
    public void myQuestionsShowTheirStateAndPlayTheAnswer() throws Exception {
        login();
        MyFenDaActivity a = open(MyFenDaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFenDaActivity.class));
        // Of the user's four questions, row 0 is answered with a 75-second clip shown as 1'15'',
        // row 1 shows no time, and row 3 shows the refund hint.
        assertEquals(4, a.getPresenter().getAdapter().getCount());
        assertEquals("产检结果怎么看", text(row(a, 0), R.id.title));
        assertEquals("1'15''", text(row(a, 0), R.id.my_feda_time));
        assertFalse(((ImageView) row(a, 0).findViewById(R.id.doctor_image)).getDrawable() instanceof GradientDrawable);
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.my_feda_time).getVisibility());
        assertEquals(View.VISIBLE, row(a, 3).findViewById(R.id.hint_tuikuan).getVisibility());

        row(a, 3).performClick();
        MyFenDaDetailsActivity refunded = (MyFenDaDetailsActivity) next(a);
        assertEquals("已退款", text(refunded, R.id.time));

        row(a, 0).performClick();
        MyFenDaDetailsActivity answered = (MyFenDaDetailsActivity) next(a);
        assertEquals("01:15", text(answered, R.id.time));
        // Before media info exists, the player cannot read the file and the error dialog appears.
        // After voice registers 75 seconds for question 22, the same tap puts an AnimationDrawable
        // on yinbiao_image.
        click(answered.findViewById(R.id.type));
        assertEquals("音频文件不能正常播放", dialogMessage());
        voice("22", 75);
        answered.findViewById(R.id.type).performClick();
        assertTrue(((ImageView) answered.findViewById(R.id.yinbiao_image)).getDrawable() instanceof AnimationDrawable);
        idle();
    }
}
