/*
 * Lets the user write a question to one doctor, attach images and pay for it. start passes the
 * doctor id as the "doctorId" extra, and onCreate binds the views and sets up the image grid.
 * setData fills in the doctor card and makes the two long text blocks collapsible. The submit tap
 * validates the input before handing the text and the grid to the presenter. showPayment offers
 * the pay options and passes the chosen channel to startPayment, and showPaySuccess opens
 * ZhiFuChengGongActivity.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.melnoTix.util.ImagePickerUtil;
import com.melnoTix.util.UiUtil;
import com.bumptech.glide.Glide;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.specialistAnswer.Model.model.OrderNumberModel;
import com.my.baby.sicker.specialistAnswer.payment.QuestionsPresenter;
import com.my.baby.sicker.specialistAnswer.util.AddImgGridView;

@RequiresPresenter(QuestionsPresenter.class)
public class QuestionsActivity extends BaseActivity<QuestionsPresenter, DoctorInforModel> {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, QuestionsActivity.class);
        intent.putExtra("doctorId", id);
        context.startActivity(intent);
    }

    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Bind(R.id.dictor_image)
    ImageView dictorImage;

    @Bind(R.id.doctor_name)
    TextView doctorName;

    @Bind(R.id.duty)
    TextView duty;

    @Bind(R.id.hospital)
    TextView hospital;

    @Bind(R.id.territory)
    TextView territory;

    /**
     * Full line count of territory before it is collapsed to two lines; the layout listener in
     * setData records it once, and toggleExpand uses it as the expanded height.
     */
    private int territoryLines;

    @Bind(R.id.aptitude)
    TextView aptitude;

    /**
     * Same role as territoryLines, for aptitude.
     */
    private int aptitudeLines;

    @Bind(R.id.looking_inquiry_et)
    EditText lookingInquiryEt;

    @Bind(R.id.dragGridView)
    AddImgGridView addImgGridView;

    @Bind(R.id.hint_lin)
    LinearLayout hintLin;

    @Bind(R.id.check)
    CheckBox check;

    @Bind(R.id.sick_history_scroll)
    ScrollView sickHistoryScroll;

    @Bind(R.id.pice)
    TextView pice;

    @Bind(R.id.daanhint)
    TextView daanhint;

    @Bind(R.id.tijiao)
    TextView tijiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minute_answer_questions);
        ButterKnife.bind(this);
        // initImageGrid uses addImgGridView, so it must run after ButterKnife.bind.
        initImageGrid();
    }

    private void initImageGrid() {
        // The grid gets the hint layout and a callback; the callback ignores its view argument and
        // only opens the image chooser.
        addImgGridView.setup(this, hintLin, v -> openPicker(v));
    }

    void openPicker(View v) {
        ImagePickerUtil.showChooserFromActivity(this);
    }

    /**
     * A null bitmap is ignored; otherwise the bitmap and its uri are added to the grid together.
     */
    public void addImage(Bitmap bimage, Uri uri) {
        if (bimage != null) {
            addImgGridView.addImage(bimage, uri);
        }
    }

    @OnClick({R.id.btnLeft, R.id.territory, R.id.aptitude, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.territory:
                toggleExpand(territory, territoryLines);
                break;
            case R.id.aptitude:
                toggleExpand(aptitude, aptitudeLines);
                break;
            case R.id.tijiao: {
                // The text is trimmed, so input made only of spaces counts as empty and stops here
                // with a toast.
                String content = lookingInquiryEt.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    showToast("问题未填写");
                    return;
                }

                // Submission also requires the checkbox; if it is unchecked, a toast is shown and
                // nothing is sent.
                if (!check.isChecked()) {
                    showToast("请允许专家及其他专家查看你上传的资料");
                    return;
                }
                // The whole grid is passed rather than a list, so the presenter reads the picked
                // images from it.
                getPresenter().submitAnswerWithImages(addImgGridView, content);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Switches between two lines and the full height by comparing the current line count with the
     * recorded full count. With a full count of 5 and 2 lines showing, it sets max lines to 5 and
     * marks the view selected; the next tap sees 5 == 5 and collapses back to 2. If the full text
     * fits in two lines or fewer, the counts already match, so a tap only re-applies two lines.
     */
    private void toggleExpand(TextView textView, int lines) {
        if (textView.getLineCount() == lines) {
            textView.setSelected(false);
            textView.setMaxLines(2);
        } else {
            textView.setSelected(true);
            textView.setMaxLines(lines);
        }
    }

    @Override
    public void setData(DoctorInforModel doctorInforModel) {
        // The avatar and the real name come from the nested user object; default_circle shows
        // while the image loads, and the image is cropped round.
        Glide.with(this).load(doctorInforModel.getUser().getImgUrlPath())
                .placeholder(R.drawable.default_circle).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(this)})
                .into(dictorImage);

        duty.setText(doctorInforModel.getPositionName());
        hospital.setText(doctorInforModel.getInhospital());
        pice.setText("¥" + doctorInforModel.getPrice());
        doctorName.setText(doctorInforModel.getUser().getRealName());

        // A null expertise or introduction leaves the text empty. Otherwise createColoredSpan
        // receives the label, the value and the two color strings.
        if (doctorInforModel.getExpertise() != null) {
            territory.setText(UiUtil.createColoredSpan("擅长领域:", doctorInforModel.getExpertise(), "#000000", "#808080"));
        } else {
            territory.setText("");
        }
        if (doctorInforModel.getIntroduction() != null) {
            aptitude.setText(UiUtil.createColoredSpan("个人介绍:", doctorInforModel.getIntroduction(), "#000000", "#808080"));
        } else {
            aptitude.setText("");
        }

        // Remember the full line count once laid out, then collapse to two lines
        territory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the count is taken once, after
                // the text set above has been laid out at full height, and later collapses do not
                // overwrite it.
                territory.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                territoryLines = territory.getLineCount();

                // Collapsing only after the count is taken matters: setting two lines first would
                // make territoryLines read 2 and break toggleExpand's comparison.
                territory.setMaxLines(2);
            }
        });

        aptitude.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                aptitude.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The same one-shot measure-then-collapse as for territory, feeding aptitudeLines.
                aptitudeLines = aptitude.getLineCount();

                aptitude.setMaxLines(2);
            }
        });
    }

    public void showPayment(OrderNumberModel order) {
        // The pay-options dialog reports an int channel, and the lambda captures the order so the
        // chosen channel is paired with this order.
        UiUtil.showPayOptions(this, channel -> payByChannel(order, channel));
    }

    void payByChannel(OrderNumberModel order, int channel) {
        // Channels 1 and 2 map to the two payment identifiers passed to startPayment; any other
        // value starts no payment.
        if (channel == 1) {
            getPresenter().startPayment(order, "alipay");
        } else if (channel == 2) {
            getPresenter().startPayment(order, "wx");
        }
    }

    /**
     * Opens ZhiFuChengGongActivity with this activity as the context; this activity itself is not
     * finished here.
     */
    public void showPaySuccess() {
        ZhiFuChengGongActivity.start(this);
    }
}
