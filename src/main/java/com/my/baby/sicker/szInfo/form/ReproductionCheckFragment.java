/*
 * Builds a read-and-edit screen for a couple's reproduction check record, split into four
 * collapsible sections for male, female (ovulation and sex hormones), tubal and gynecological
 * results. On creation it copies the section models out of the hosting activity's record, finds
 * every view, wires click handlers and text watchers, then fills each section from its model and
 * hides the four section save buttons. Popups from InfoPopupManager edit single fields and receive
 * their section's save button, and each save sends that section's current text to CheckRequests
 * with recordId. The views, tags and sexHormoneList form the state shared between loading, editing
 * and saving.
 */
package com.my.baby.sicker.szInfo.form;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrevia.frame.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.my.baby.sicker.R;
import com.my.baby.sicker.szInfo.ReproductionInFoActivity;
import com.my.baby.sicker.szInfo.cache.CheckFormHelper;
import com.my.baby.sicker.szInfo.cache.CheckRequests;
import com.my.baby.sicker.szInfo.cache.ExamFormatter;
import com.my.baby.sicker.szInfo.cache.HormoneRecordDialog;
import com.my.baby.sicker.szInfo.cache.InfoPopupManager;
import com.my.baby.sicker.szInfo.cache.OptionDictionary;
import com.my.baby.sicker.szInfo.model.GynecologicalExamination;
import com.my.baby.sicker.szInfo.model.ManCheck;
import com.my.baby.sicker.szInfo.model.SexHormoneSixExamination;
import com.my.baby.sicker.szInfo.model.TubalAssessment;
import com.my.baby.sicker.szInfo.model.WomenCheckOvulation;
import com.my.baby.sicker.szInfo.listener.RadioToggleListener;
import com.my.baby.sicker.szInfo.listener.TextWatcherBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for every title, field and save button, and tells the source
 * apart in onClick by comparing view identity.
 */
public class ReproductionCheckFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in initActivityData from getActivity(), so it is null until onCreateView has run.
     */
    public ReproductionInFoActivity activity;
    /**
     * Copied from the activity's ownerId and passed as the record key to every CheckRequests
     * submit call.
     */
    public String recordId;
    /**
     * Starts empty and is replaced only when the stored JSON parses to a non-null list;
     * saveFemaleRecord submits whatever this list holds at that moment.
     */
    public List<SexHormoneSixExamination> sexHormoneList = new ArrayList<>();
    /**
     * Kept as fields so onDestroy can detach the same watcher instances that bindWatchers
     * attached.
     */
    TextWatcher ch1, ch2, ch3, ch4, ch5;
    /**
     * Passed to the choice popups as their parent view.
     */
    private LinearLayout bycsParent;
    //################  男方检查 ##################
    private LinearLayout spermContent;
    private RelativeLayout spermTitle;
    private ImageView spermTitleImage;
    private RadioGroup maleCheckGroup;//男方检查
    private RadioButton maleCheckTrueButton, maleCheckFalseButton;
    private TextView jingyejianchaTime;//精液检查时间
    private TextView jinyu;//禁欲
    private TextView yehuaState;//液化状态
    private TextView yehuaTime;//液化时间
    private TextView color;//色
    private TextView liang;//量
    private TextView nianchoudu;//黏稠度
    private TextView ph;//PH
    private TextView nongdu;//浓度
    private TextView jingziTotal;//精子总数
    private TextView normalMorphologyRate;//正常形态率
    private TextView conceptionRate;//存活率
    private TextView whiteCell;//白细胞
    private TextView pr;//Pr（百分比）
    private TextView np;//NP（百分比）
    private TextView im;//IM（百分比）
    private TextView ningju;//凝聚
    private TextView maleResult;//检查结果
    private TextView maleResultContent;//结果内容
    private TextView maleDate;//日期
    private TextView maleFsh;//fsh
    private TextView maleLh;//lh
    private TextView maleE2;//e2
    private TextView maleT;//t
    private TextView malePrl;//prl
    private TextView maleCharacteristicDev;//特征发育
    private TextView maleSymptom;//相数
    private TextView maleSymptomContent;//相数content
    private TextView spermCountView;//精子数量
    private TextView maleOther;//其它
    private TextView maleOtherContent;//其它内容
    private View maleOtherLine;
    //################# 男方检查 结束 ##################

    //################# 输卵管 ###################
    private RelativeLayout tubalTitle;
    private LinearLayout tubalContent;
    private ImageView tubalTitleImage;

    private TextView tubalNoise;//输卵管-输卵管造影
    private TextView tubalNoiseLeft;
    private TextView tubalNoiseRight;
    private LinearLayout tubalNoiseContent;
    private TextView tubalNoiseOther;//其它
    private View tubalNoiseLine;

    private TextView tubalUltrasoundNoise;//输卵管-超声盐造影
    private TextView tubalUltrasoundLeft;
    private TextView tubalUltrasoundRight;
    private TextView tubalUltrasoundOther;//其它
    private View tubalUltrasoundLine;
    private LinearLayout tubalUltrasoundContent;

    private TextView uteroscopy;//输卵管-宫腔镜检查
    private TextView uteroscopyLeft;
    private TextView uteroscopyRight;
    private TextView uteroscopyOther;//其它
    private View uteroscopyLine;
    private LinearLayout uteroscopyContent;

    private TextView laparoscopy;//输卵管-腹腔镜检查+宫腔镜联合
    private TextView laparoscopyLeft;
    private TextView laparoscopyRight;
    private TextView laparoscopyOther;//其它
    private View laparoscopyLine;
    private LinearLayout laparoscopyContent;
    //##################### 输卵管 结束 ########################

    //##################### 女方 ###################
    private RelativeLayout femaleTitle;
    private LinearLayout femaleContent;
    private ImageView femaleTitleImage;

    private TextView  naturalCycle;//自然周期
    public TextView  naturalCycleContent;//自然周期Content
    private View naturalCycleLine;

    private TextView irregularMenses;//促排卵
    private View irregularMensesLine;//促排卵Line
    public TextView irregularMensesContent;//促排卵Content

    public TextView basalTempContent;//基础体温
    private View basalTempLine;//基础体温Line
    private TextView basalTemp;//基础体温
    //##################### 女方 结束 ##############


    //##################### 六项性激素 检查 ###########

    public RelativeLayout addFlowCheck;//六项性激素检查项
    public LinearLayout flowCheckContent;//六项性激素检查
    public Button flowCheckSaveButton;//六项性激素保存按钮

    //##################### 六项性激素检查 结束　########

    //##################### 妇科 检查 ###################

    private RadioGroup fukeGroup;//妇科检查
    private RadioButton fukeTrueButton, fukeFalseButton;
    private LinearLayout fukeContent;
    private RelativeLayout fukeTitle;
    private ImageView fukeTitleImage;
    private TextView fukeNeirong;//内容
    private View fukeNeirongLine;
    private TextView fukeNeirongContent;
    private TextView fukeOther;//其它
    private View fukeOtherLine;
    private TextView fukeOtherContent;
    private RadioButton jisuwuxiangTrueButton, jisuwuxiangFalseButton;
    private RadioGroup jisuwuxiangGroup;
    private LinearLayout jisuwuxiangContent;

    /**
     * The four section save buttons are hidden at the end of loadAllData and again after each
     * submit, and are handed to popups and to the male toggle listener.
     */
    private Button maleSaveButton;
    private Button femaleSaveButton;
    private Button tubalSaveButton;
    private Button fukeSaveButton;
    /**
     * The section models are taken from the activity's totalInfo; any of them may stay null, and
     * each load method then leaves its section untouched.
     */
    private ManCheck manCheck;
    private WomenCheckOvulation womenCheckOvulation;
    private TubalAssessment tubalAssessment;
    private GynecologicalExamination gynecologicalExamination;
    /**
     * Raw JSON for the hormone list; it is decoded in parseSexHormones, not here.
     */
    private String sexHormoneJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is returned unattached and the framework adds
        // it to the container.
        View view = View.inflate(getActivity(), R.layout.szinfo_fragment_pathogenesis, null);
        // Must run first: bindEditClicks and bindWatchers read activity.firstLaunch, which would
        // throw on a null activity.
        initActivityData();
        bindViews(view);
        // Field and save clicks are wired only when firstLaunch is true; otherwise only the
        // section titles respond, so the screen can expand and collapse but not edit.
        if (activity.firstLaunch) { bindEditClicks();
        }
        bindTitleClicks();
        // Watchers are attached before loadAllData, so the text written while loading passes
        // through them.
        bindWatchers();
        loadAllData();
        return view;
    }

    private void bindWatchers() {
        // Each call pairs a content view with its label view and returns the watcher so it can be
        // removed later.
        ch3 = TextWatcherBinder.bindTextWatcher(fukeNeirongContent, fukeNeirong);
        ch4 = TextWatcherBinder.bindTextWatcher(fukeOtherContent, fukeOther);
        ch2 = TextWatcherBinder.bindTextWatcher(maleOtherContent, maleOther);
        ch5 = TextWatcherBinder.bindTextWatcher(naturalCycleContent, naturalCycle);
        ch1 = TextWatcherBinder.bindTextWatcher(basalTempContent, basalTemp);
        // This watcher's return value is not kept in a field, so unbindWatchers does not refer to
        // it.
        TextWatcherBinder.bindTextWatcher(irregularMensesContent, irregularMenses);

        // The male yes/no group gets a toggle listener holding both buttons, the male save button
        // and the firstLaunch flag.
        maleCheckGroup.setOnCheckedChangeListener(new RadioToggleListener(maleCheckTrueButton, maleCheckFalseButton, null, maleSaveButton, activity.firstLaunch));
    }

    private void unbindWatchers() {
        // Detaches the five watchers stored in ch1 to ch5 from the same content views they were
        // bound to.
        fukeNeirongContent.removeTextChangedListener(ch3);
        fukeOtherContent.removeTextChangedListener(ch4);
        maleOtherContent.removeTextChangedListener(ch2);
        naturalCycleContent.removeTextChangedListener(ch5);
        basalTempContent.removeTextChangedListener(ch1);
    }

    private void initActivityData() {
        // The cast ties this fragment to ReproductionInFoActivity; hosting it in any other
        // activity throws ClassCastException here.
        activity = (ReproductionInFoActivity) getActivity();
        recordId = activity.ownerId;
        // With no totalInfo every model field and sexHormoneJson stay null, and each load step
        // below does nothing.
        if (activity.totalInfo != null) {
            manCheck = activity.totalInfo.getManCheck();
            womenCheckOvulation = activity.totalInfo.getWomenCheckOvulation();
            tubalAssessment = activity.totalInfo.getTubalAssessment();
            gynecologicalExamination = activity.totalInfo.getGynecologicalExamination();
            sexHormoneJson = activity.totalInfo.getSexHormoneSixExamination();
        }
    }

    private void loadAllData() {
        // Each loader checks its own model for null, so the order only matters for the shared
        // popup manager; every section loads independently.
        loadManCheckData();
        loadOvulationData();
        parseSexHormones();
        loadTubalData();
        loadGynecologicalExam();
        // Hiding all four save buttons last means the screen opens with none shown, whatever the
        // load steps did to them.
        fukeSaveButton.setVisibility(View.GONE);
        tubalSaveButton.setVisibility(View.GONE);
        femaleSaveButton.setVisibility(View.GONE);
        maleSaveButton.setVisibility(View.GONE);
    }

    private void parseSexHormones() {
        // A null JSON string leaves sexHormoneList as the empty list it was given at construction.
        if (sexHormoneJson != null) {
            try {
                // The anonymous TypeToken subclass keeps the generic List element type, which Gson
                // needs to build SexHormoneSixExamination objects rather than plain maps.
                Type type = new TypeToken<List<SexHormoneSixExamination>>() {
                }.getType();
                List<SexHormoneSixExamination> sexHormoneSixExamList = (List<SexHormoneSixExamination>) GsonUtils.fromJsonList(sexHormoneJson, type);
                // A null parse result keeps the current list instead of replacing it with null, so
                // later code can iterate it without a null check.
                if (sexHormoneSixExamList != null) {
                    sexHormoneList = sexHormoneSixExamList;
                    // The dialog is given this fragment and asked to refresh only after
                    // sexHormoneList has been replaced.
                    HormoneRecordDialog.getInstance(this).refreshList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadGynecologicalExam() {
        if (gynecologicalExamination != null) {
            // getInstance is called only for its side effect; its return value is discarded before
            // the static setValueOrHide call.
            InfoPopupManager.getInstance(getActivity());
            // Writes the stored value into the content view, with the matching line view passed
            // along so the helper can hide the row.
            InfoPopupManager.setValueOrHide(gynecologicalExamination.getWomenCheckNew(), fukeNeirongLine, fukeNeirongContent);
            InfoPopupManager.getInstance(getActivity());
            InfoPopupManager.setValueOrHide(gynecologicalExamination.getWomenCheckOtherNew(), fukeOtherLine, fukeOtherContent);
            // Records the loaded texts as tags so the views carry the values as last loaded.
            tagFukeTexts();
        }
    }

    private void loadTubalData() {
        if (tubalAssessment != null) {
            // Both sides of every tubal procedure share one option array, and lookupByIndex turns
            // each stored value into text from it.
            String[] options = OptionDictionary.tubalPatencyOptions;
            // Each call fills one procedure's left, right and other views, plus its container and
            // title, and also receives the tubal save button.
            InfoPopupManager.updateSummaryViews(ExamFormatter.lookupByIndex(options, tubalAssessment.getSalpingographyLeft()), ExamFormatter.lookupByIndex(options, tubalAssessment.getSalpingographyRight()), tubalAssessment.getSalpingographyDetail(), tubalNoise, tubalNoiseLine, tubalNoiseLeft, tubalNoiseRight, tubalNoiseOther, tubalNoiseContent, tubalSaveButton);
            InfoPopupManager.updateSummaryViews(ExamFormatter.lookupByIndex(options, tubalAssessment.getUltrasoundContrastLeft()), ExamFormatter.lookupByIndex(options, tubalAssessment.getUltrasoundContrastRight()), tubalAssessment.getUltrasoundContrastDetail(), tubalUltrasoundNoise, tubalUltrasoundLine, tubalUltrasoundLeft, tubalUltrasoundRight, tubalUltrasoundOther, tubalUltrasoundContent, tubalSaveButton);
            InfoPopupManager.updateSummaryViews(ExamFormatter.lookupByIndex(options, tubalAssessment.getUteroscopeLeft()), ExamFormatter.lookupByIndex(options, tubalAssessment.getUteroscopeRight()), tubalAssessment.getUteroscopeDetail(), uteroscopy, uteroscopyLine, uteroscopyLeft, uteroscopyRight, uteroscopyOther, uteroscopyContent, tubalSaveButton);
            InfoPopupManager.updateSummaryViews(ExamFormatter.lookupByIndex(options, tubalAssessment.getHysteroscopyLaparoscopicLeft()), ExamFormatter.lookupByIndex(options, tubalAssessment.getHysteroscopyLaparoscopicRight()), tubalAssessment.getHysteroscopyLaparoscopicDetail(), laparoscopy, laparoscopyLine, laparoscopyLeft, laparoscopyRight, laparoscopyOther, laparoscopyContent, tubalSaveButton);
            // Tags are taken after all four procedures are filled, so each line view's tag
            // reflects the loaded text.
            tagTubalTexts();
        }
    }

    private void loadManCheckData() {
        if (manCheck != null) {
            // Sets the yes or no button from the stored check state.
            RadioToggleListener.restoreSelection(manCheck.getCheckState(), maleCheckTrueButton, maleCheckFalseButton);
            InfoPopupManager.getInstance(getActivity());
            InfoPopupManager.setValueOrHide(manCheck.getOther(), maleOtherLine, maleOtherContent);
            // A stored "0" is shown as an empty field; for example "0" displays nothing while "35"
            // displays "35".
            spermCountView.setText("0".equals(manCheck.getSeminalTotalForwarMoveRate()) ? "" : manCheck.getSeminalTotalForwarMoveRate());
            tagMaleTexts();
        }
    }

    private void bindTitleClicks() {
        // Title clicks are always wired, regardless of firstLaunch, so sections can always be
        // expanded or collapsed.
        femaleTitle.setOnClickListener(this);
        tubalTitle.setOnClickListener(this);
        spermTitle.setOnClickListener(this);
        fukeTitle.setOnClickListener(this);
    }

    private void bindEditClicks() {

        // Every view wired below is routed back to onClick, which opens the matching popup or
        // submits the matching section.
        spermCountView.setOnClickListener(this);
        maleOther.setOnClickListener(this);
        jinyu.setOnClickListener(this);
        yehuaState.setOnClickListener(this);
        yehuaTime.setOnClickListener(this);

        color.setOnClickListener(this);
        liang.setOnClickListener(this);
        nianchoudu.setOnClickListener(this);
        ph.setOnClickListener(this);
        nongdu.setOnClickListener(this);
        jingziTotal.setOnClickListener(this);
        normalMorphologyRate.setOnClickListener(this);
        conceptionRate.setOnClickListener(this);
        whiteCell.setOnClickListener(this);
        pr.setOnClickListener(this);
        np.setOnClickListener(this);
        im.setOnClickListener(this);
        maleResult.setOnClickListener(this);
        ningju.setOnClickListener(this);
        maleDate.setOnClickListener(this);
        maleFsh.setOnClickListener(this);
        maleLh.setOnClickListener(this);
        maleE2.setOnClickListener(this);
        maleT.setOnClickListener(this);
        malePrl.setOnClickListener(this);
        maleCharacteristicDev.setOnClickListener(this);
        maleSymptom.setOnClickListener(this);

        naturalCycle.setOnClickListener(this);
        irregularMenses.setOnClickListener(this);
        basalTemp.setOnClickListener(this);
        // The add row for the six sex hormone checks opens HormoneRecordDialog rather than an
        // inline popup.
        addFlowCheck.setOnClickListener(this);

        tubalNoise.setOnClickListener(this); //输卵管造影
        tubalUltrasoundNoise.setOnClickListener(this);
        uteroscopy.setOnClickListener(this);//宫腔镜检查
        laparoscopy.setOnClickListener(this);

        fukeNeirong.setOnClickListener(this);
        fukeOther.setOnClickListener(this);
        // Save buttons are clickable only in the firstLaunch mode, matching the editable fields
        // above.
        maleSaveButton.setOnClickListener(this);
        femaleSaveButton.setOnClickListener(this);
        tubalSaveButton.setOnClickListener(this);
        fukeSaveButton.setOnClickListener(this);
    }

    private void bindViews(View view) {
        bycsParent = (LinearLayout) view.findViewById(R.id.bycs_parent);
        //男方检查
        spermContent = (LinearLayout) view.findViewById(R.id.ll_jingye_content);
        spermTitle = (RelativeLayout) view.findViewById(R.id.rl_jingye_title);
        spermTitleImage = (ImageView) view.findViewById(R.id.img_jingye_title);
        maleCheckGroup = (RadioGroup) view.findViewById(R.id.rg_nanfangjiancha);
        maleCheckTrueButton = (RadioButton) view.findViewById(R.id.rb_nanfangjiancha_true);
        maleCheckFalseButton = (RadioButton) view.findViewById(R.id.rb_nanfangjiancha_false);
        jingyejianchaTime = (TextView) view.findViewById(R.id.tv_jingyejiancha_time);//精液检查时间
        jinyu = (TextView) view.findViewById(R.id.tv_jinyu);//禁欲
        yehuaState = (TextView) view.findViewById(R.id.tv_yehua_state);//液化状态
        yehuaTime = (TextView) view.findViewById(R.id.tv_yehua_time);//液化时间
        color = (TextView) view.findViewById(R.id.tv_color);//色
        liang = (TextView) view.findViewById(R.id.tv_liang);//量
        nianchoudu = (TextView) view.findViewById(R.id.tv_nianchoudu);//黏稠度
        ph = (TextView) view.findViewById(R.id.tv_ph);//PH
        nongdu = (TextView) view.findViewById(R.id.tv_nongdu);//浓度
        jingziTotal = (TextView) view.findViewById(R.id.tv_jingzizongshu);//精子总数
        normalMorphologyRate = (TextView) view.findViewById(R.id.tv_zhengchangxingtailv);//正常形态率
        conceptionRate = (TextView) view.findViewById(R.id.tv_cunhuolv);//存活率
        whiteCell = (TextView) view.findViewById(R.id.tv_baixibao);//白细胞
        pr = (TextView) view.findViewById(R.id.tv_pr);//Pr（百分比）
        np = (TextView) view.findViewById(R.id.tv_np);//NP（百分比）
        im = (TextView) view.findViewById(R.id.tv_im);//IM（百分比）
        maleResult = (TextView) view.findViewById(R.id.tv_nanfang_result);//检查结果
        maleResultContent = (TextView) view.findViewById(R.id.et_nanfang_result_content);//结果内容
        ningju = (TextView) view.findViewById(R.id.tv_ningju);//凝聚
        maleDate = (TextView) view.findViewById(R.id.tv_nanfang_riqi);//日期
        maleFsh = (TextView) view.findViewById(R.id.tv_nanfang_fsh);//fsh
        maleLh = (TextView) view.findViewById(R.id.tv_nanfang_lh);//lh
        maleE2 = (TextView) view.findViewById(R.id.tv_nanfang_e2);//e2
        maleT = (TextView) view.findViewById(R.id.tv_nanfang_t);//t
        malePrl = (TextView) view.findViewById(R.id.tv_nanfang_prl);//prl
        maleCharacteristicDev = (TextView) view.findViewById(R.id.tv_nanfang_tezhengfayu);//特征发育
        maleSymptom = (TextView) view.findViewById(R.id.tv_nanfang_xiangshu);//相数
        maleSymptomContent = (TextView) view.findViewById(R.id.et_nanfang_xiangshu_content);//相数content
        spermCountView = (TextView) view.findViewById(R.id.tv_nanfang_jzzs_qxyd);//精子数量
        maleOther = (TextView) view.findViewById(R.id.tv_nanfang_qita);//其它
        maleOtherContent = (TextView) view.findViewById(R.id.et_nanfang_qita_content);//其它内容
        maleOtherLine = view.findViewById(R.id.v_nanfang_qita);
        //输卵管检查
        tubalTitle = (RelativeLayout) view.findViewById(R.id.rl_shuluanguan_title);
        tubalContent = (LinearLayout) view.findViewById(R.id.ll_shuluanguan_content);
        tubalTitleImage = (ImageView) view.findViewById(R.id.img_shuluanguan_title);
        tubalNoise = (TextView) view.findViewById(R.id.tv_shuluanguan_shuluanguan_zaoyin);
        tubalNoiseLeft = (TextView) view.findViewById(R.id.tv_shuluanguan_shuluanguan_zaoyin_content_zuo);
        tubalNoiseRight = (TextView) view.findViewById(R.id.tv_shuluanguan_shuluanguan_zaoyin_content_you);
        tubalNoiseContent = (LinearLayout) view.findViewById(R.id.tv_shuluanguan_shuluanguan_zaoyin_content);
        tubalNoiseOther = (TextView) view.findViewById(R.id.tv_shuluanguan_shuluanguan_zaoyin_content_qita);
        tubalNoiseLine = view.findViewById(R.id.v_shuluanguan_shuluanguan_zaoyin);
        tubalUltrasoundNoise = (TextView) view.findViewById(R.id.tv_shuluanguan_chaoshengzaoyin);
        tubalUltrasoundLeft = (TextView) view.findViewById(R.id.tv_shuluanguan_chaoshengzaoyin_content_zuo);
        tubalUltrasoundRight = (TextView) view.findViewById(R.id.tv_shuluanguan_chaoshengzaoyin_content_you);
        tubalUltrasoundOther = (TextView) view.findViewById(R.id.tv_shuluanguan_chaoshengzaoyin_content_qita);
        tubalUltrasoundLine = view.findViewById(R.id.v_shuluanguan_chaoshengzaoyin);
        tubalUltrasoundContent = (LinearLayout) view.findViewById(R.id.tv_shuluanguan_chaoshengzaoyin_content);
        uteroscopy = (TextView) view.findViewById(R.id.tv_shuluanguan_gongqiangjing);
        uteroscopyLeft = (TextView) view.findViewById(R.id.tv_shuluanguan_gongqiangjing_content_zuo);
        uteroscopyRight = (TextView) view.findViewById(R.id.tv_shuluanguan_gongqiangjing_content_you);
        uteroscopyOther = (TextView) view.findViewById(R.id.tv_shuluanguan_gongqiangjing_content_qita);
        uteroscopyLine = view.findViewById(R.id.v_shuluanguan_gongqiangjing);
        uteroscopyContent = (LinearLayout) view.findViewById(R.id.tv_shuluanguan_gongqiangjing_content);
        laparoscopy = (TextView) view.findViewById(R.id.tv_shuluanguan_gongfuqianglianhe);
        laparoscopyLeft = (TextView) view.findViewById(R.id.tv_shuluanguan_gongfuqianglianhe_content_zuo);
        laparoscopyRight = (TextView) view.findViewById(R.id.tv_shuluanguan_gongfuqianglianhe_content_you);
        laparoscopyOther = (TextView) view.findViewById(R.id.tv_shuluanguan_gongfuqianglianhe_content_qita);
        laparoscopyLine = view.findViewById(R.id.v_shuluanguan_gongfuqianglianhe);
        laparoscopyContent = (LinearLayout) view.findViewById(R.id.tv_shuluanguan_gongfuqianglianhe_content);
        //女方检查
        // title
        femaleTitle = (RelativeLayout) view.findViewById(R.id.rl_nvfang_title);
        femaleContent = (LinearLayout) view.findViewById(R.id.ll_nvfang_content);
        femaleTitleImage = (ImageView) view.findViewById(R.id.img_nvfang_title);

        naturalCycle = (TextView) view.findViewById(R.id.tv_nvfang_ziranzhouqi);//自然周期
        naturalCycleContent = (TextView) view.findViewById(R.id.tv_nvfang_ziranzhouqi_content);
        naturalCycleLine = view.findViewById(R.id.v_nvfang_ziranzhouqi);

        irregularMenses = (TextView) view.findViewById(R.id.tv_nvfang_cupailuan);//促排卵
        irregularMensesLine = view.findViewById(R.id.v_nvfang_cupailuan);
        irregularMensesContent = (TextView) view.findViewById(R.id.tv_nvfang_cupailuan_content);

        basalTempContent = (TextView) view.findViewById(R.id.tv_nvfang_jichutiwen_content);
        basalTempLine = view.findViewById(R.id.v_nvfang_jichutiwen);
        basalTemp = (TextView) view.findViewById(R.id.tv_nvfang_jichutiwen);//基础体温

        addFlowCheck = (RelativeLayout) view.findViewById(R.id.rl_add_liuxiangjiancha);
        flowCheckContent = (LinearLayout) view.findViewById(R.id.ll_liuxiangjiancha);//六项性激素检查
        flowCheckSaveButton = (Button) view.findViewById(R.id.btn_liuxiangjiancha_save);//六项性激素检查save

        //妇科检查 //////////////////////////////////////////////////////////////
        fukeGroup = (RadioGroup) view.findViewById(R.id.rg_fuke);
        fukeTrueButton = (RadioButton) view.findViewById(R.id.rb_fuke_true);
        fukeFalseButton = (RadioButton) view.findViewById(R.id.rb_fuke_false);
        fukeContent = (LinearLayout) view.findViewById(R.id.ll_fuke_content);
        //妇科title
        fukeTitle = (RelativeLayout) view.findViewById(R.id.rl_fuke_title);
        fukeTitleImage = (ImageView) view.findViewById(R.id.img_fuke_title);
        //其它view
        fukeNeirong = (TextView) view.findViewById(R.id.tv_fuke_neirong);
        fukeNeirongLine = view.findViewById(R.id.v_fuke_neirong_line);
        fukeNeirongContent = (TextView) view.findViewById(R.id.tv_fuke_neirong_content);
        fukeOther = (TextView) view.findViewById(R.id.tv_fuke_qita);
        fukeOtherLine = view.findViewById(R.id.v_fuke_qita_line);
        fukeOtherContent = (TextView) view.findViewById(R.id.tv_fuke_qita_content);

        jisuwuxiangGroup = (RadioGroup) view.findViewById(R.id.rg_jisuwuxiang);
        jisuwuxiangTrueButton = (RadioButton) view.findViewById(R.id.rb_jisuwuxiang_true);
        jisuwuxiangFalseButton = (RadioButton) view.findViewById(R.id.rb_jisuwuxiang_false);
        jisuwuxiangContent = (LinearLayout) view.findViewById(R.id.ll_jisuwuxiang_content);

        //save
        maleSaveButton = (Button) view.findViewById(R.id.btn_nanfang_save);
        femaleSaveButton = (Button) view.findViewById(R.id.btn_nvfang_save);
        tubalSaveButton = (Button) view.findViewById(R.id.btn_shuluanguan_save);
        fukeSaveButton = (Button) view.findViewById(R.id.btn_fuke_save);
    }

    @Override
    public void onClick(View v) {
        // The chain compares references, so each branch fires only for the exact view instance
        // found in bindViews.
        if (v == femaleTitle) {
            // Each title click flips its section's arrow image and content visibility through
            // CheckFormHelper.
            CheckFormHelper.toggleExpand(femaleTitleImage, femaleContent);
        } else if (v == tubalTitle) {
            CheckFormHelper.toggleExpand(tubalTitleImage, tubalContent);
        } else if (v == spermTitle) {
            CheckFormHelper.toggleExpand(spermTitleImage, spermContent);
        } else if (v == fukeTitle) {
            CheckFormHelper.toggleExpand(fukeTitleImage, fukeContent);
        } else if (v == spermCountView) {
            // The sperm count uses a numeric popup that edits the view directly and is given the
            // male save button.
            InfoPopupManager.getInstance(getActivity()).showNumberEditPopup(104, spermCountView, maleSaveButton);
        } else if (v == maleOther) {
            // The free-text popup gets both the line and content views plus the male save button.
            InfoPopupManager.getInstance(getActivity()).showTextEditPopup(maleOtherLine, maleOtherContent, maleSaveButton, 100);
        } else if (v == naturalCycle) {
            // The natural and stimulation cycle rows both use the follicle option list with the
            // same female save button and limit.
            InfoPopupManager.getInstance(getActivity()).showChooseAndEditPopup(OptionDictionary.follicleTypes, bycsParent, naturalCycleLine, naturalCycleContent, femaleSaveButton, 50);
        } else if (v == irregularMenses) {
            InfoPopupManager.getInstance(getActivity()).showChooseAndEditPopup(OptionDictionary.follicleTypes, bycsParent, irregularMensesLine, irregularMensesContent, femaleSaveButton, 50);
        } else if (v == basalTemp) {
            // The basal temperature row uses the patency direction options, unlike the two cycle
            // rows above it.
            InfoPopupManager.getInstance(getActivity()).showChooseAndEditPopup(OptionDictionary.patencyDirections, bycsParent, basalTempLine, basalTempContent, femaleSaveButton, 50);
        } else if (v == addFlowCheck) {
            // Opens the hormone dialog bound to this fragment, the same instance that
            // parseSexHormones refreshes.
            HormoneRecordDialog.getInstance(this).show3();
        } else if (v == tubalNoise) {
            // The same option array is passed for left and right, so both sides choose from
            // identical values.
            InfoPopupManager.getInstance(getActivity()).showTwoChoicePopup(OptionDictionary.tubalPatencyOptions, OptionDictionary.tubalPatencyOptions, bycsParent, tubalNoise, tubalNoiseLine, tubalNoiseLeft, tubalNoiseRight, tubalNoiseOther, tubalNoiseContent, tubalSaveButton);
        } else if (v == tubalUltrasoundNoise) {
            InfoPopupManager.getInstance(getActivity()).showTwoChoicePopup(OptionDictionary.tubalPatencyOptions, OptionDictionary.tubalPatencyOptions, bycsParent, tubalUltrasoundNoise, tubalUltrasoundLine, tubalUltrasoundLeft, tubalUltrasoundRight, tubalUltrasoundOther, tubalUltrasoundContent, tubalSaveButton);
        } else if (v == uteroscopy) {
            InfoPopupManager.getInstance(getActivity()).showTwoChoicePopup(OptionDictionary.tubalPatencyOptions, OptionDictionary.tubalPatencyOptions, bycsParent, uteroscopy, uteroscopyLine, uteroscopyLeft, uteroscopyRight, uteroscopyOther, uteroscopyContent, tubalSaveButton);
        } else if (v == laparoscopy) {
            InfoPopupManager.getInstance(getActivity()).showTwoChoicePopup(OptionDictionary.tubalPatencyOptions, OptionDictionary.tubalPatencyOptions, bycsParent, laparoscopy, laparoscopyLine, laparoscopyLeft, laparoscopyRight, laparoscopyOther, laparoscopyContent, tubalSaveButton);
        } else if (v == maleSaveButton) {
            // Each save button maps to one section submit; the sections are saved separately and
            // never together.
            saveMaleRecord();
        } else if (v == femaleSaveButton) {
            saveFemaleRecord();
        } else if (v == tubalSaveButton) {
            saveTubalRecord();
        } else if (v == fukeSaveButton) {
            saveFukeRecord();
        } else if (v == fukeNeirong) {
            // The gynecological content row uses a pick-only popup over the genital organ options,
            // with no free text.
            InfoPopupManager.getInstance(getActivity()).showChoicePopup(OptionDictionary.genitalOrgans, bycsParent, fukeNeirongLine, fukeNeirongContent, fukeSaveButton);
        } else if (v == fukeOther) {
            InfoPopupManager.getInstance(getActivity()).showTextEditPopup(fukeOtherLine, fukeOtherContent, fukeSaveButton, 100);
        }
    }

    private void saveFukeRecord() {
        // Tags are refreshed before the request so they hold exactly the text being submitted.
        tagFukeTexts();
        // The yes or no state is converted to a code by ExamFormatter before sending, unlike the
        // male save, which passes the RadioGroup itself.
        CheckRequests.submitGyn(getActivity(), recordId, ExamFormatter.radioToCode(fukeTrueButton, fukeFalseButton), fukeNeirongContent.getText().toString(), fukeOtherContent.getText().toString());
        // The button is hidden straight after the request call returns; this method does not look
        // at the request's outcome.
        fukeSaveButton.setVisibility(View.GONE);
    }

    private void tagFukeTexts() {
        // Each content view's tag becomes its current text as a plain string.
        fukeNeirongContent.setTag(fukeNeirongContent.getText().toString());
        fukeOtherContent.setTag(fukeOtherContent.getText().toString());
    }

    private void saveTubalRecord() {
        // The twelve tubal texts are sent in procedure order of salpingography, ultrasound
        // contrast, hysteroscopy and the combined laparoscopy, each as left, right, then other.
        tagTubalTexts();
        CheckRequests.submitTubal(getActivity(), recordId, tubalNoiseLeft.getText().toString(), tubalNoiseRight.getText().toString(), tubalNoiseOther.getText().toString(), tubalUltrasoundLeft.getText().toString(), tubalUltrasoundRight.getText().toString(), tubalUltrasoundOther.getText().toString(), uteroscopyLeft.getText().toString(), uteroscopyRight.getText().toString(), uteroscopyOther.getText().toString(), laparoscopyLeft.getText().toString(), laparoscopyRight.getText().toString(), laparoscopyOther.getText().toString());
        tubalSaveButton.setVisibility(View.GONE);
    }

    private void tagTubalTexts() {
        // Tags go on the line views, not the text views, and join left, right and other with no
        // separator; for example "A", "B" and "" give the tag "AB".
        tubalUltrasoundLine.setTag(tubalUltrasoundLeft.getText().toString() + tubalUltrasoundRight.getText().toString() + tubalUltrasoundOther.getText().toString());
        tubalNoiseLine.setTag(tubalNoiseLeft.getText().toString() + tubalNoiseRight.getText().toString() + tubalNoiseOther.getText().toString());
        uteroscopyLine.setTag(uteroscopyLeft.getText().toString() + uteroscopyRight.getText().toString() + uteroscopyOther.getText().toString());
        laparoscopyLine.setTag(laparoscopyLeft.getText().toString() + laparoscopyRight.getText().toString() + laparoscopyOther.getText().toString());
    }

    private void saveFemaleRecord() {
        tagFemaleTexts();
        // Along with the three cycle texts, the current sexHormoneList is sent, so hormone records
        // are saved with the female section.
        CheckRequests.submitOvulation(getActivity(), recordId, naturalCycleContent.getText().toString(), irregularMensesContent.getText().toString(), basalTempContent.getText().toString(), sexHormoneList);
        femaleSaveButton.setVisibility(View.GONE);
    }

    private void tagFemaleTexts() {
        naturalCycleContent.setTag(naturalCycleContent.getText().toString());
        irregularMensesContent.setTag(irregularMensesContent.getText().toString());
        basalTempContent.setTag(basalTempContent.getText().toString());
    }

    private void saveMaleRecord() {
        tagMaleTexts();
        // Sends the male yes or no group, the displayed sperm count and the other text; an emptied
        // count is sent as an empty string.
        CheckRequests.submitSemenCheck(getActivity(), recordId, maleCheckGroup, spermCountView.getText().toString(), maleOtherContent.getText().toString());
        maleSaveButton.setVisibility(View.GONE);
    }

    private void tagMaleTexts() {
        // Stores the displayed count, so a stored "0" shown as empty is tagged as an empty string.
        spermCountView.setTag(spermCountView.getText().toString());
        maleOtherContent.setTag(maleOtherContent.getText().toString());
    }

    private void loadOvulationData() {
        if (womenCheckOvulation != null) {
            InfoPopupManager.getInstance(getActivity());
            // Combines the monitoring detail with its temperature detail through appendTubalNote
            // before showing it or hiding the row.
            InfoPopupManager.setValueOrHide(ExamFormatter.appendTubalNote(womenCheckOvulation.getNaturalCycleMonitoringDetail(), womenCheckOvulation.getNaturalCycleTemperatureMonitoringDetail()), naturalCycleLine, naturalCycleContent);
            InfoPopupManager.getInstance(getActivity());
            // The stimulation cycle details go into the irregularMenses views, using the same
            // combining step as the natural cycle.
            InfoPopupManager.setValueOrHide(ExamFormatter.appendTubalNote(womenCheckOvulation.getStimulateOvulationCycleMonitoringDetail(), womenCheckOvulation.getStimulateOvulationCycleMonitoringTemperatureDetail()), irregularMensesLine, irregularMensesContent);
            InfoPopupManager.getInstance(getActivity());
            // Basal temperature uses appendFlowNote instead, joining direction detail with
            // temperature detail.
            InfoPopupManager.setValueOrHide(ExamFormatter.appendFlowNote(womenCheckOvulation.getBasalBodyDirectionDetail(), womenCheckOvulation.getBasalBodyTemperatureDetail()), basalTempLine, basalTempContent);
            // Tags are set only when an ovulation model exists; without one the female views keep
            // no tags until their first save.
            tagFemaleTexts();
        }
    }

    @Override
    public void onDestroy() {
        // Watchers are removed while the views still exist, before the superclass finishes
        // destruction.
        unbindWatchers();
        super.onDestroy();
    }
}
