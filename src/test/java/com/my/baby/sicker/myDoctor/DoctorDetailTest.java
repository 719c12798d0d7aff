/*
 * Opens DoctorDetailActivity for a doctorId and checks the add/remove button against the stub
 * server. The checks cover the myDoctors rows, the app's cached chat contacts and the handoff to
 * chat after adding. A second test covers the redirect to login, the button state when six doctors
 * are cached, and an unknown id.
 */
package com.my.baby.sicker.myDoctor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.myDoctor.View.activity.DoctorDetailActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DoctorDetailTest extends JobBase {

    /**
     * The id travels as a string extra under "doctorId", and the screen reads it when it opens.
     */
    private DoctorDetailActivity detail(String doctorUserId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctorId", doctorUserId);
        return open(DoctorDetailActivity.class, intent);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addConsultAndRemove() throws Exception {
        login();
        // Fills the app's cached doctors before the screen opens; idle() lets the request finish.
        // The containsKey check below relies on that cache being updated when a doctor is added.
        UserApi.getInstance().queryDoctorByUser(RuntimeEnvironment.getApplication()).subscribe();
        idle();
        DoctorDetailActivity detail = detail("102");
        assertEquals("张强", text(detail, R.id.doctor_detail_name));
        assertEquals("市第一人民医院", text(detail, R.id.doctor_detail_hospiter));
        assertEquals("添加医生", text(detail, R.id.doctor_detail_start_service));
        // Adding 102 leaves two myDoctors rows (the existing 101 and the new 102), caches the chat
        // login "doctor02" and flips the button label. The success dialog's positive button opens
        // chat with that login and finishes the detail screen.
        detail.findViewById(R.id.doctor_detail_start_service).performClick();
        idle();
        assertEquals(2, server.rows("myDoctors").size());
        assertTrue(BabyApplication.getInstance().getUsers().containsKey("doctor02"));
        assertEquals("删除医生", text(detail, R.id.doctor_detail_start_service));
        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals("添加成功", ((TextView) added.findViewById(R.id.melnotix_title)).getText().toString());
        added.findViewById(R.id.melnotix_positive).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doctor02", chat.getStringExtra("hxLoginName"));
        assertTrue(detail.isFinishing());

        detail = detail("101");
        assertEquals("删除医生", text(detail, R.id.doctor_detail_start_service));
        // 101 is already added, so the button asks for confirmation before removing. Afterwards
        // only the 102 row remains.
        detail.findViewById(R.id.doctor_detail_start_service).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.baby_add_remove_notice), ((TextView) confirm.findViewById(R.id.melnotix_message)).getText().toString());
        ((Button) confirm.findViewById(R.id.melnotix_positive)).performClick();
        idle();
        assertEquals("添加医生", text(detail, R.id.doctor_detail_start_service));
        assertEquals("[{\"userId\":1,\"doctorUserId\":102}]", server.rows("myDoctors").toString());
    }

    @Test
    public void loginSixDoctorsAndUnknownDoctor() throws Exception {
        DoctorDetailActivity detail = detail("102");
        // Without a login, opening the screen starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login();
        Map<String, UserModel> six = new HashMap<String, UserModel>();
        for (int i = 31; i < 37; i++) {
            UserModel doctor = new UserModel();
            doctor.setLoginName("doctor" + i);
            six.put(doctor.getLoginName(), doctor);
        }
        // saveUsers replaces the cache with six entries. With that cache, the button is disabled
        // for 102 but enabled for 131.
        BabyApplication.getInstance().saveUsers(six);
        assertFalse(detail("102").findViewById(R.id.doctor_detail_start_service).isEnabled());
        assertTrue(detail("131").findViewById(R.id.doctor_detail_start_service).isEnabled());

        // An id the server does not know shows a dialog saying the doctor does not exist.
        detail("999");
        assertEquals("该医生不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_message)).getText().toString());
    }
}
