/*
 * Shows one answered question: asker and doctor avatars, question text, price, voice clip length
 * and optional medical-history images, all filled in by setData from a MinuteAnswerHomePageModel.
 * The presenter drives playback and payment, and the activity receives player state through the
 * VoicePlayer.PlayListener callbacks to update the listen label, icon and time. showPayDialog
 * opens a channel picker whose choice comes back through ToutingPaymentListener to payWithChannel,
 * which asks the presenter for an order. start hands the model over as the intent extra "model".
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.melnoTix.util.TimeFormatUtil;
import com.melnoTix.util.UiUtil;
import com.melnoTix.util.voice.VoicePlayer;
import com.bumptech.glide.Glide;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.payment.ToutingDetailsPayPresenter;

@RequiresPresenter(ToutingDetailsPayPresenter.class)
public class ToutingDetailsActivity extends BaseActivity<ToutingDetailsPayPresenter, MinuteAnswerHomePageModel> implements VoicePlayer.PlayListener {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.sick_image)
    ImageView sickImage;
    @Bind(R.id.sick_name)
    TextView sickName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.me_img_lin)
    LinearLayout meImgLin;
    @Bind(R.id.doctor_image)
    ImageView doctorImage;
    @Bind(R.id.touting)
    TextView touting;
    @Bind(R.id.minute_answer_image)
    ImageView minuteAnswerImage;
    @Bind(R.id.toutingll)
    LinearLayout toutingll;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.doctior_message)
    TextView doctiorMessage;
    @Bind(R.id.doctior_hospital)
    TextView doctiorHospital;
    @Bind(R.id.doctor_info)
    LinearLayout doctorInfo;

    /**
     * Full clip length as parsed in setData, kept so onPlayStop can put the time label back
     * after onProgress has overwritten it.
     */
    private int voiceLength;

    /**
     * Binding must follow setContentView so the views exist. The keep-screen-on flag holds the
     * display awake while this activity is in front, including during clip playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minute_answer_touting_details);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initTitleBar();
    }


    private void initTitleBar() {
        tvTopTitle.setText("问题详情");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(MinuteAnswerHomePageModel model) {

        Glide.with(this).load(model.getNormalImgUrlPath()).placeholder(R.drawable.default_circle).bitmapTransform(new CircleCropTransformation(this)).into(sickImage);
        Glide.with(this).load(model.getDoctorImgPath()).placeholder(R.drawable.default_circle).bitmapTransform(new CircleCropTransformation(this)).into(doctorImage);
        sickName.setText(model.getNormalName());
        doctiorMessage.setText(model.getDoctorName() + "/" + model.getPostionName());

        // Throws NumberFormatException if the model's voice length is not an integer string. The
        // parsed value is kept so onPlayStop can restore the label later.
        voiceLength = Integer.parseInt(model.getVoiceLength());
        time.setText(TimeFormatUtil.formatTime(voiceLength));


        title.setText(model.getQuestion());
        updateListenButton(model);

        price.setText("¥" + model.getPrice());

        // When ImageUrlUtil.isEmpty reports no history images the whole row is hidden. Otherwise
        // UiUtil.showImages fills meImgLin from getMedicalHistoryImgUrlPath.
        if (ImageUrlUtil.isEmpty(model.getMedicalHistoryImgUrl())) {
            meImgLin.setVisibility(View.GONE);
        } else {
            meImgLin.setVisibility(View.VISIBLE);
            UiUtil.showImages(this, model.getMedicalHistoryImgUrlPath(), meImgLin);
        }
        doctiorHospital.setText(model.getHospitalName());

    }


    /**
     * A canListner value of "0" puts the eavesdrop price into the label, and any other value shows
     * the same idle label that onPlayStop uses. The flag must be non-null or equals throws.
     */
    public void updateListenButton(MinuteAnswerHomePageModel model) {
        if (model.getCanListner().equals("0")) {
            touting.setText("¥" + model.getEavesdropPrice() + "我听");
        } else {
            touting.setText("点击播放");
        }
    }

    /**
     * The listen row only calls the presenter's playVoice, and what follows is up to the
     * presenter. doctor_info is registered but has no case, so its clicks end in default with no
     * effect.
     */
    @OnClick({R.id.btnLeft, R.id.toutingll, R.id.tiwen_lin, R.id.qita_doctor, R.id.doctor_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.toutingll:
                getPresenter().playVoice();
                break;
            case R.id.tiwen_lin:
                openQuestions();
                break;
            case R.id.qita_doctor:
                openDoctorLibrary();
                break;
            default:
                break;
        }
    }


    private void openDoctorLibrary() {
        MinuteAnswerDoctorLibraryActivity.start(this);
    }

    private void openQuestions() {
        // Opens the question form for the doctor whose user id is in the presenter's current
        // model.
        QuestionsActivity.start(this, getPresenter().getModel().getDoctorUserId());
    }

    @Override
    public void onPlayStart() {
        touting.setText("播放中");
        minuteAnswerImage.setBackgroundResource(R.drawable.fd_question_detail_icon2);
    }

    @Override
    public void onPlayPause() {
        touting.setText("暂停中");
        minuteAnswerImage.setBackgroundResource(R.drawable.fd_question_detail_icon1);
    }

    /**
     * Resets the label and icon to the idle state and puts back the full clip length, since
     * onProgress replaced the time text with the play position.
     */
    @Override
    public void onPlayStop() {
        touting.setText("点击播放");
        minuteAnswerImage.setBackgroundResource(R.drawable.fd_question_detail_icon1);
        time.setText(TimeFormatUtil.formatTime(voiceLength));

    }

    /**
     * Called repeatedly during playback, each time overwriting the length shown by setData. For
     * example, a position of 5000 is shown as formatTime(5000).
     */
    @Override
    public void onProgress(int positionMills) {
        time.setText(TimeFormatUtil.formatTime(positionMills));
    }


    public void showPayDialog() {
        UiUtil.showPayOptions(this, ToutingPaymentListener.create(this));

    }

    /**
     * Channel 1 requests an order with channel code "alipay" and channel 2 with "wx". Any other
     * value sends no request.
     */
    final void payWithChannel(int channel) {
        if (channel == 1) {
            //alipay
            getPresenter().requestOrder("alipay", "YOUR_PINGPP_APP_ID");
        } else if (channel == 2) {
            //微信支付
            getPresenter().requestOrder("wx", "YOUR_PINGPP_APP_ID");
        }
    }

    /**
     * The model goes into the intent as the extra "model", which ToutingDetailsPayPresenter is
     * expected to read back under the same key.
     */
    public static void start(Activity activity, MinuteAnswerHomePageModel model) {
        Intent intent = new Intent(activity, ToutingDetailsActivity.class);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }
}
