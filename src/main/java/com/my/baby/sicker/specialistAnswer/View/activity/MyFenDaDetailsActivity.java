/*
 * Shows one question record from a MinuteAnswerHomePageModel and plays its voice answer. start
 * puts the model in the intent, and onCreate inflates the layout and binds the views. setData then
 * fills in the texts and avatars and styles the status panel according to the status string.
 * Tapping that panel asks the presenter to play the voice only when the status is "2". The
 * VoicePlayer callbacks swap the speaker icon and rewrite the time text, sharing the animation and
 * voiceSeconds fields.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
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
import com.my.baby.sicker.specialistAnswer.payment.MinuteAnswerDetailsPresenter;

@RequiresPresenter(MinuteAnswerDetailsPresenter.class)
public class MyFenDaDetailsActivity extends BaseActivity<MinuteAnswerDetailsPresenter, MinuteAnswerHomePageModel> implements VoicePlayer.PlayListener {

    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;

    @Bind(R.id.btnLeft)
    ImageButton btnLeft;


    @Bind(R.id.top_title_hint)
    TextView topTitleView;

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

    @Bind(R.id.doctior_name)
    TextView doctiorName;


    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.yinbiao_image)
    ImageView yinbiaoImage;

    /**
     * Bound to the view with id type: its background shows the status, and it is the tap target
     * that starts playback.
     */
    @Bind(R.id.type)
    LinearLayout statusLayout;

    /**
     * Total voice length in seconds. onPlayStop uses it to put the full duration back after
     * progress updates have overwritten the time text.
     */
    private int voiceSeconds;

    /**
     * Set by onPlayStart from the animated drawable it installs; onPlayPause stops this same
     * instance.
     */
    private AnimationDrawable animation;

    /**
     * The model goes into the intent under the key "model"; putExtra accepts it only because the
     * model type is Serializable or Parcelable.
     */
    public static void start(Context context, MinuteAnswerHomePageModel model) {
        Intent intent = new Intent(context, MyFenDaDetailsActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fen_da_details);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that was just inflated, and setData relies on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    public void setData(MinuteAnswerHomePageModel minuteAnswerPageModel) {
        btnLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("问题详情");

        // Both avatars use the same Glide chain: default_avatar shows while the image loads, and
        // CircleCropTransformation crops the bitmap to a circle.
        Glide.with(this).load(minuteAnswerPageModel.getNormalImgUrlPath())
                .placeholder(R.drawable.default_avatar).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(this)})
                .into(sickImage);

        Glide.with(this).load(minuteAnswerPageModel.getDoctorImgPath())
                .placeholder(R.drawable.default_avatar).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(this)})
                .into(doctorImage);

        sickName.setText(minuteAnswerPageModel.getNormalName());

        // When ImageUrlUtil.isEmpty reports no price, a single space is shown instead of a bare
        // currency sign; a price of "30" reads "¥30".
        if (ImageUrlUtil.isEmpty(minuteAnswerPageModel.getPrice())){
            price.setText(" ");
        }else{
            price.setText("¥"+minuteAnswerPageModel.getPrice());
        }

        doctiorName.setText(minuteAnswerPageModel.getDoctorName());

        time = (TextView) findViewById(R.id.time);

        title = (TextView) findViewById(R.id.title);
        title.setText(minuteAnswerPageModel.getQuestion());

        // Starts from the static icon. onPlayStart swaps in the animated one.
        yinbiaoImage.setImageResource(R.drawable.fd_myanswer_detail_icon3);

        statusLayout = (LinearLayout) findViewById(R.id.type);

        topTitleView = (TextView) findViewById(R.id.top_title_hint);

        // The status string picks the panel. "2" shows the voice icon and the duration; "1" shows
        // only the top hint; "3" hides all three; "4" shows the time view with a fixed label in
        // red. Any other value leaves these views as the layout set them, and a null status throws
        // at equals.
        if (minuteAnswerPageModel.getStatus().equals("2")) {
            statusLayout.setBackgroundResource(R.drawable.fd_myanswer_detail_bg1);
            time.setVisibility(View.VISIBLE);

            // Integer.parseInt throws NumberFormatException if the voice length is null or not a
            // plain integer, so only status "2" records need a numeric length.
            int valuLenth = Integer.parseInt(minuteAnswerPageModel.getVoiceLength());

            voiceSeconds = valuLenth;
            time.setText(TimeFormatUtil.formatTime(valuLenth));

            topTitleView.setVisibility(View.GONE);
            yinbiaoImage.setVisibility(View.VISIBLE);
        } else {
            if (minuteAnswerPageModel.getStatus().equals("1")) {
                statusLayout.setBackgroundResource(R.drawable.fd_myanswer_detail_bg2_pic);
                time.setVisibility(View.GONE);
                topTitleView.setVisibility(View.VISIBLE);
                yinbiaoImage.setVisibility(View.GONE);
            } else if (minuteAnswerPageModel.getStatus().equals("3")) {
                statusLayout.setBackgroundResource(R.drawable.fd_myanswer_detail_bg3_pic);
                time.setVisibility(View.GONE);
                topTitleView.setVisibility(View.GONE);
                yinbiaoImage.setVisibility(View.GONE);
            }else if(minuteAnswerPageModel.getStatus().equals("4")){
                statusLayout.setBackgroundResource(R.drawable.fd_myanswer_detail_bg3_pic);
                time.setVisibility(View.VISIBLE);
                time.setText("已退款");
                time.setTextColor(Color.parseColor("#f67575"));
                topTitleView.setVisibility(View.GONE);
                yinbiaoImage.setVisibility(View.GONE);
            }
        }

        // History images appear only when the URL field is non-empty, and they are loaded from
        // getMedicalHistoryImgUrlPath, a different getter from the one tested here.
        if (ImageUrlUtil.isEmpty(minuteAnswerPageModel.getMedicalHistoryImgUrl())) {
            meImgLin.setVisibility(View.GONE);
        } else {
            meImgLin.setVisibility(View.VISIBLE);
            UiUtil.showImages(this, minuteAnswerPageModel.getMedicalHistoryImgUrlPath(), meImgLin);
        }
    }

    @OnClick({R.id.btnLeft, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.type: {
                if (getPresenter().getModel().getStatus().equals("2")) {
                    getPresenter().playVoice();
                }
            }
        }
    }

    // Voice playback callbacks
    @Override
    public void onPlayStart() {
        // voice_answner_icon must be an AnimationDrawable for the cast below. getDrawable returns
        // the drawable just installed, and it is kept in animation so onPlayPause can stop the
        // same frames.
        yinbiaoImage.setImageResource(R.drawable.voice_answner_icon);

        animation = (AnimationDrawable) yinbiaoImage.getDrawable();

        animation.start();
    }

    /**
     * Stops the drawable saved by onPlayStart, so onPlayStart must have run before this callback.
     */
    @Override
    public void onPlayPause() {
        // Stops the frames but keeps the animated drawable. Only onPlayStop restores the static
        // icon.
        animation.stop();
    }

    @Override
    public void onPlayStop() {
        // Puts the static icon back and restores the full length from voiceSeconds, replacing
        // whatever position onProgress last wrote.
        yinbiaoImage.setImageResource(R.drawable.fd_myanswer_detail_icon3);
        time.setText(TimeFormatUtil.formatTime(voiceSeconds));
    }

    @Override
    public void onProgress(int progress) {
        // Each progress callback overwrites the duration text with the reported position, until
        // onPlayStop restores the total.
        time.setText(TimeFormatUtil.formatTime(progress));
    }
}
