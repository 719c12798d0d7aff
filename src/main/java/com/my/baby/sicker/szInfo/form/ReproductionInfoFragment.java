/*
 * Fills a multi-section reproductive-health form from the host activity's totalInfo and lets the
 * user edit and save each section on its own. onCreateView takes the section models from the
 * activity, binds the views, and wires click listeners and text watchers only when the activity's
 * firstLaunch flag is set. It then loads every section and hides the save buttons. Clicking a
 * field opens an InfoPopupManager popup aimed at that field and given that section's save button,
 * and a save button submits its section through FormSubmitter and hides itself. Each view's tag
 * holds its last loaded or saved value, and TagChangeWatcher compares text against that tag to
 * decide whether the base-info save button shows.
 */
package com.my.baby.sicker.szInfo.form;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.view.CustomPopupWindow;
import com.my.baby.sicker.szInfo.ReproductionInFoActivity;
import com.my.baby.sicker.szInfo.cache.CheckFormHelper;
import com.my.baby.sicker.szInfo.cache.ExamFormatter;
import com.my.baby.sicker.szInfo.cache.FormSubmitter;
import com.my.baby.sicker.szInfo.cache.InfoPopupManager;
import com.my.baby.sicker.szInfo.cache.OptionDictionary;
import com.my.baby.sicker.szInfo.model.FamilyHistory;
import com.my.baby.sicker.szInfo.model.FamilyModel;
import com.my.baby.sicker.szInfo.model.MaritalFertileHistory;
import com.my.baby.sicker.szInfo.model.MenstrualHistory;
import com.my.baby.sicker.szInfo.model.OperationTherapeuticModel;
import com.my.baby.sicker.szInfo.model.PreviousHistory;
import com.my.baby.sicker.szInfo.model.UserBaseInfor;
import com.my.baby.sicker.szInfo.listener.TextWatcherBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click listener, so every clickable view ends up in onClick, which picks the
 * action by comparing the clicked view's identity.
 */
public class ReproductionInfoFragment extends Fragment implements View.OnClickListener {

	private CustomPopupWindow popupDialog;
	private TextView tv_mociyuejingshijan_title;
	/**
	 * Watchers for the base-info fields, kept in fields so removeWatchers can detach the same
	 * instances in onDestroy.
	 */
	TagChangeWatcher nameInputChangeText, heightChangeText, weightChangeText, ageChangeText, husbandNameInputChangeText, husbandHeightChangeText, husbandWeightChangeText;
	/**
	 * One save button per section; the surgery, treatment and drug-allergy buttons all save
	 * through savePreviousHistory.
	 */
	private Button surgerySaveButton, treatmentSaveButton, drugAllergySaveButton, baseSaveButton, menstrualSaveButton, marriageSaveButton, historySaveButton, familySaveButton;
	private HashMap<String, String> textValue = new HashMap<String, String>();
	/**
	 * eachPickedAge, husbandPickedAge and pickedYears hold the value returned by showValueInView
	 * on load or passed to a date popup callback; the save and tag methods use these values, not
	 * the text the matching views display.
	 */
	private String eachPickedAge = "";
	private String husbandPickedAge = "";
	private String pickedYears = "";
	private LinearLayout ll_parent;
	private RelativeLayout rl_base_title, rl_add_shoushushi, rl_add_zhiliaoshi, rl_add_jianchashi, rl_add_jiazhushi, rl_yuejing_title, rl_hunyu_title, rl_jiwang_title;
	private LinearLayout ll_base_content, ll_yuejing_content, ll_runyu_content, ll_jiwang_content, ll_shoushushi, ll_zhiliaoshi, ll_jianchashi, ll_jiazhushi;
	private ImageView img_base_title, img_yuejing_title, img_hunyu_title, img_jiwang_title;
	private TextView tv_zhusu, et_zhusu_content;
	private View v_zhusu;
	private EditText base_name, base_height, base_weight, base_nanfang_name, base_nanfang_height, base_nanfang_weight;
	private TextView base_age, base_bmi, base_nanfang_age, base_nanfang_bmi;
	// 月经史
	private TextView tv_chuchao, tv_yuejingzhouqi_fanwei, t_yuejingzhouqi_fanwei, tv_jingqitianshu, tv_jingqitianshu_fanwei, t_jingqitianshu_fanwei,
			tv_jingliang, tv_tongjing, tv_xingjiaotong, tv_yuejingzhenduan, tv_mociyuejingshijan;

	private TextView tv_hunyinshi, tv_renshenshi, tv_jinianweiyun, tv_renshen, tv_hunshi, tv_nanfang_hunyinshi, tv_nanfang_yushi, tv_mocirenshen, tv_zuyuechan,
			tv_zaochan, tv_rengong, tv_ziran, tv_shenghua, tv_peiting, tv_yaoliu, tv_yinchan, tv_gongwaiyun, tv_xiancun, tv_hunyu_xiangqing;

	private TextView et_hunyu_xiangqing_content;
	private View v_hunyu_xiangqing;

	// 既往史
	private TextView tv_ganyan, tv_jiehe, tv_shenbing, tv_xinxueguan, tv_niaolu, tv_xingchuanbo, tv_lanweiyan, tv_penqiangyan, tv_jiwang_xiangshu,
			tv_jiwang_yaowuguomingshi;

	private TextView et_jiwang_xiangshu_content, et_jiwang_yaowuguomingshi_content;
	private View v_jiwang_xiangshu, v_jiwang_yaowuguomingshi;

	/**
	 * Section models read from totalInfo in loadArguments; each stays null when totalInfo is null,
	 * and its loader then leaves the inflated views untouched.
	 */
	private MaritalFertileHistory maritalFertileHistory;
	private PreviousHistory previousHistory;
	private FamilyHistory familyHistory;
	private ReproductionInFoActivity reproductionActivity;

	/**
	 * These lists are handed by reference to InfoPopupManager and FormSubmitter; the loaders may
	 * replace them with parsed lists, so later popups and saves use whichever list the field holds
	 * at that moment.
	 */
	private List<OperationTherapeuticModel> operationItems = new ArrayList<OperationTherapeuticModel>();
	private List<OperationTherapeuticModel> treatmentItems = new ArrayList<OperationTherapeuticModel>();
	private List<FamilyModel> familyItems = new ArrayList<FamilyModel>();
	/**
	 * Owner id taken from the activity and passed as the record key to every FormSubmitter call.
	 */
	private String recordId;
	/**
	 * The two radio buttons are only read at save time, where radioToCode turns the pair into a
	 * code.
	 */
	private RadioGroup rg_yunyu;
	private RadioButton rb_yunyu_true, rb_yunyu_false;

	/**
	 * Watchers created by TextWatcherBinder, each linking a content view to its title view.
	 */
	TextWatcher zhusuChangeText;
	TextWatcher hunyuChangeText;
	TextWatcher jiwangChangeText;
	TextWatcher drugAllergyChangeText;

	/**
	 * Order matters here: loadArguments sets reproductionActivity, which the firstLaunch check
	 * needs, and bindViews must fill the view fields before any listener, watcher or loader
	 * touches them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.szinfo_fragment_baseinfo, container, false);
		loadArguments();
		bindViews(rootView);

		// With firstLaunch false the form is display-only: only the four section headers respond,
		// to expand or collapse, and the six EditTexts cannot take focus by touch.
		if (reproductionActivity.firstLaunch) {
			setListeners();
			addWatchers();
		} else {
			this.rl_base_title.setOnClickListener(this);
			this.rl_yuejing_title.setOnClickListener(this);
			this.rl_hunyu_title.setOnClickListener(this);
			this.rl_jiwang_title.setOnClickListener(this);

			this.base_name.setFocusableInTouchMode(false);
			this.base_height.setFocusableInTouchMode(false);
			this.base_weight.setFocusableInTouchMode(false);
			this.base_nanfang_name.setFocusableInTouchMode(false);
			this.base_nanfang_height.setFocusableInTouchMode(false);
			this.base_nanfang_weight.setFocusableInTouchMode(false);

		}

		// Runs after addWatchers, so the text set while loading passes through the base-info
		// watchers before the tags exist.
		refreshViews();
		popupDialog = new CustomPopupWindow(getActivity());

		return rootView;
	}

	private UserBaseInfor userBaseInfor;
	private MenstrualHistory menstrualHistory;

	/**
	 * Casts the host activity, so this fragment only works inside ReproductionInFoActivity;
	 * recordId and the section models are read once per view creation.
	 */
	private void loadArguments() {
		this.reproductionActivity = (ReproductionInFoActivity) getActivity();
		this.recordId = reproductionActivity.ownerId;
		if (this.reproductionActivity.totalInfo != null) {
			userBaseInfor = this.reproductionActivity.totalInfo.getUserBaseInfor();
			menstrualHistory = this.reproductionActivity.totalInfo.getMenstrualHistory();
			maritalFertileHistory = this.reproductionActivity.totalInfo.getMaritalFertileHistory();
			previousHistory = this.reproductionActivity.totalInfo.getPreviousHistory();
			familyHistory = this.reproductionActivity.totalInfo.getFamilyHistory();
		}
	}

	/**
	 * Loads every section in a fixed order, then hides five section save buttons so a freshly
	 * loaded form starts with nothing to save, even though the watchers may have shown
	 * baseSaveButton while text was being set (an untagged field compares unequal).
	 */
	private void refreshViews() {
		loadBaseInfo();
		loadMenstrualHistory();
		loadMaritalHistory();
		loadPreviousHistory();
		loadFamilyHistory();
		baseSaveButton.setVisibility(View.GONE);
		menstrualSaveButton.setVisibility(View.GONE);
		marriageSaveButton.setVisibility(View.GONE);
		historySaveButton.setVisibility(View.GONE);
		familySaveButton.setVisibility(View.GONE);

	}

	/**
	 * Parses familyModelJson into familyItems; a null parse result or any exception keeps the
	 * previous list, and the exception is only printed. On success InfoPopupManager rebuilds the
	 * ll_jiazhushi rows, passing the firstLaunch flag along.
	 */
	private void loadFamilyHistory() {
		if (familyHistory != null) {
			try {
				List<FamilyModel> familyModels = (List<FamilyModel>) GsonUtils.fromJsonList(familyHistory.getFamilyModelJson(), new TypeToken<List<FamilyModel>>() {
				}.getType());

				if (familyModels != null) {
					familyItems = familyModels;
					InfoPopupManager.getInstance(getActivity()).refreshFamilyList(
							ll_jiazhushi,familyItems,InfoPopupManager.typeFamily,
							familySaveButton, reproductionActivity.firstLaunch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// prepareFamilySave runs here after loading and again before each family save.
			prepareFamilySave();
		}
	}

	/**
	 * Each yes/no field is shown through codeToPregnancy; the two free-text fields go through
	 * setValueOrHide with their v_ containers.
	 */
	private void loadPreviousHistory() {
		if (previousHistory != null) {
			tv_ganyan.setText(ExamFormatter.codeToPregnancy(previousHistory.getHepatitis()));
			tv_jiehe.setText(ExamFormatter.codeToPregnancy(previousHistory.getTuberculosis()));
			tv_shenbing.setText(ExamFormatter.codeToPregnancy(previousHistory.getTheKidneyDisease()));
			tv_xinxueguan.setText(ExamFormatter.codeToPregnancy(previousHistory.getAngiocardiopathy()));
			tv_niaolu.setText(ExamFormatter.codeToPregnancy(previousHistory.getUrinarySystemInfection()));
			tv_xingchuanbo.setText(ExamFormatter.codeToPregnancy(previousHistory.getSexuallyTransmittedDisease()));
			tv_lanweiyan.setText(ExamFormatter.codeToPregnancy(previousHistory.getAppendicitis()));
			tv_penqiangyan.setText(ExamFormatter.codeToPregnancy(previousHistory.getPelvicInfection()));

			InfoPopupManager.getInstance(getActivity()).setValueOrHide(previousHistory.getHistorDetail(), v_jiwang_xiangshu, et_jiwang_xiangshu_content);
			// The drug-allergy text is built by appendSuffixNote from the main value and the extra
			// note, using the given label for the note.
			InfoPopupManager.getInstance(getActivity()).setValueOrHide(ExamFormatter.appendSuffixNote(previousHistory.getDrugAllergyHistory(),
					previousHistory.getDrugAllergyHistoryOther(), "补充:"), v_jiwang_yaowuguomingshi, et_jiwang_yaowuguomingshi_content);

			// The operation and treatment lists are parsed in separate try blocks, so a malformed
			// operation list does not stop the treatment list from loading.
			try {
				List<OperationTherapeuticModel> operationModels = (List<OperationTherapeuticModel>) GsonUtils.fromJsonList(previousHistory.getOperationHistoryNew(),
						new TypeToken<List<OperationTherapeuticModel>>() {
						}.getType());
				if (operationModels != null) {
					operationItems = operationModels;
					InfoPopupManager.getInstance(getActivity()).refreshRecordList(ll_shoushushi, operationItems, InfoPopupManager.typeOperation,
							surgerySaveButton, reproductionActivity.firstLaunch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				List<OperationTherapeuticModel> treatmentModels = (List<OperationTherapeuticModel>) GsonUtils.fromJsonList(previousHistory.getTreatHistoryNew(),
						new TypeToken<List<OperationTherapeuticModel>>() {
						}.getType());
				if (treatmentModels != null) {
					treatmentItems = treatmentModels;
					InfoPopupManager.getInstance(getActivity()).refreshRecordList(ll_zhiliaoshi, treatmentItems, InfoPopupManager.typeTreatment,
							treatmentSaveButton, reproductionActivity.firstLaunch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after every field is filled, so the loaded texts become the saved baseline in
			// the tags.
			tagPreviousHistory();
		}
	}

	private void loadMaritalHistory() {
		if (maritalFertileHistory != null) {
			tv_hunyinshi.setText(ExamFormatter.codeToMarriage(maritalFertileHistory.getMaritalHistory()));

			// Prefers the string form of the not-pregnant years when it is not blank and falls
			// back to getNotPregnantyears otherwise; StringUtils.isBlank treats null, empty and
			// whitespace-only text alike.
			if (StringUtils.isBlank(maritalFertileHistory.getNotPregnantyearsStr())) {
				tv_jinianweiyun.setText(maritalFertileHistory.getNotPregnantyears());
			} else {
				tv_jinianweiyun.setText(maritalFertileHistory.getNotPregnantyearsStr());
			}

			// The returned value, not tv_hunshi's text, becomes pickedYears, which
			// saveMaritalHistory submits and tagMaritalHistory stores as the tag.
			pickedYears = ExamFormatter.showValueInView(maritalFertileHistory.getMaritalHistoryYear(), tv_hunshi, "年");
			tv_renshen.setText(ExamFormatter.codeToPregnancy(maritalFertileHistory.getGestation()));

			tv_nanfang_hunyinshi.setText(ExamFormatter.codeToMarriage(maritalFertileHistory.getMenMaritalHistory()));
			tv_nanfang_yushi.setText(ExamFormatter.codeToPregnancy(maritalFertileHistory.getParentingHistory()));
			tv_mocirenshen.setText(maritalFertileHistory.getGestationDate());

			// Each outcome count is shown by formatExamPair from its base value, its Ex value and
			// a unit; updateSummaryText later splits these same texts back into their two parts.
			tv_zuyuechan.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getFullTermBirth(), maritalFertileHistory.getFullTermBirthEx(), "次"));
			tv_zaochan.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getPrematureBirth(), maritalFertileHistory.getPrematureBirthEx(), "次"));
			tv_rengong.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getInducedAbortion(), maritalFertileHistory.getInducedAbortionEx(), "次"));
			tv_ziran.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getAbortionSpontaneous(), maritalFertileHistory.getAbortionSpontaneousEx(),
					"次"));
			tv_shenghua.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getBiochemical(), maritalFertileHistory.getBiochemicalEx(), "次"));
			tv_peiting.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getEmbryoStop(), maritalFertileHistory.getEmbryoStopEx(), "次"));
			tv_yinchan.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getOdinopoeia(), maritalFertileHistory.getOdinopoeiaEx(), "次"));

			tv_gongwaiyun.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getEctopicPregnancy(), maritalFertileHistory.getEctopicPregnancyEx(),
					"次"));

			tv_xiancun.setText(ExamFormatter.formatExamPair(maritalFertileHistory.getExtant(), maritalFertileHistory.getExtantEx(), "个"));

			// setValueOrHide is called statically here but through getInstance in
			// loadPreviousHistory; Java allows a static call through an instance, so both reach
			// the same method.
			InfoPopupManager.setValueOrHide(maritalFertileHistory.getMarriageDetail(), v_hunyu_xiangqing, et_hunyu_xiangqing_content);
			// tagMaritalHistory also recomputes the tv_renshenshi summary, so loading refreshes
			// that text as well.
			tagMaritalHistory();
		}

	}

	private void loadMenstrualHistory() {
		// Both range tags are reset to a pair of empty strings before loading, so the String[]
		// casts in saveMenstrualHistory still get an array when there is no menstrual history.
		t_jingqitianshu_fanwei.setTag(new String[] { "", "" });
		t_yuejingzhouqi_fanwei.setTag(new String[] { "", "" });
		if (menstrualHistory != null) {
			tv_chuchao.setText(ExamFormatter.formatAge(menstrualHistory.getMenarche()));

			tv_yuejingzhouqi_fanwei.setText(ExamFormatter.joinDayRange(menstrualHistory.getCycleDayStart(), menstrualHistory.getCycleDayEnd()));

			// The start and end days are kept as a String[] tag on the t_ view; showRangePopup
			// receives this view, and saveMenstrualHistory submits the tag pair, not the joined
			// text shown in tv_yuejingzhouqi_fanwei.
			t_yuejingzhouqi_fanwei.setTag(new String[] { menstrualHistory.getCycleDayStart(), menstrualHistory.getCycleDayEnd() });

			tv_jingqitianshu_fanwei.setText(ExamFormatter.joinDayRange(menstrualHistory.getMenstrualDaysStart(), menstrualHistory.getMenstrualDaysEnd()));
			t_jingqitianshu_fanwei.setTag(new String[] { menstrualHistory.getMenstrualDaysStart(), menstrualHistory.getMenstrualDaysEnd() });
			// Volume and dysmenorrhea codes become labels by index lookup into OptionDictionary
			// arrays.
			tv_jingliang.setText(ExamFormatter.lookupByIndex(OptionDictionary.menstrualVolumeOptions, menstrualHistory.getMenstrualBloodVolume()));
			tv_tongjing.setText(ExamFormatter.lookupByIndex(OptionDictionary.severityLevels, menstrualHistory.getDysmenorrhea()));
			tv_xingjiaotong.setText(ExamFormatter.codeToPregnancy(menstrualHistory.getDyspareunia()));
			tv_mociyuejingshijan.setText(menstrualHistory.getOnTheLastPeriod());
			tv_yuejingzhenduan.setText(menstrualHistory.getMenstruationDiagnosis());
			tagMenstrualHistory();
		}
	}

	private void loadBaseInfo() {
		if (userBaseInfor != null) {
			base_name.setText(userBaseInfor.getName());
			// The age view is filled from the birth value by showValueInView, and its return value
			// is kept for saving.
			eachPickedAge = ExamFormatter.showValueInView(userBaseInfor.getBirth(), base_age, "岁");
			// Heights and BMIs pass through nullIfZero and weights through stripNumericDecimal
			// before display.
			base_height.setText(ExamFormatter.nullIfZero(userBaseInfor.getHeight()));
			base_weight.setText(ExamFormatter.stripNumericDecimal(userBaseInfor.getWeight()));
			base_bmi.setText(ExamFormatter.nullIfZero(userBaseInfor.getBmi()));
			base_nanfang_name.setText(userBaseInfor.getMenName());
			husbandPickedAge = ExamFormatter.showValueInView(userBaseInfor.getMenBirth(), base_nanfang_age, "岁");
			base_nanfang_height.setText(ExamFormatter.nullIfZero(userBaseInfor.getManHeight()));
			base_nanfang_weight.setText(ExamFormatter.stripNumericDecimal(userBaseInfor.getManWeight()));
			base_nanfang_bmi.setText(ExamFormatter.nullIfZero(userBaseInfor.getManBmi()));
			InfoPopupManager.setValueOrHide(userBaseInfor.getSelfReported(), v_zhusu, et_zhusu_content);
			tagBaseInfo();
		}
	}

	private void bindViews(View view) {
		ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
		// 基本资料
		rl_base_title = (RelativeLayout) view.findViewById(R.id.rl_base_title);
		ll_base_content = (LinearLayout) view.findViewById(R.id.ll_base_content);
		img_base_title = (ImageView) view.findViewById(R.id.img_base_title);
		base_name = (EditText) view.findViewById(R.id.base_name);
		base_age = (TextView) view.findViewById(R.id.base_age);
		base_height = (EditText) view.findViewById(R.id.base_height);
		base_weight = (EditText) view.findViewById(R.id.base_weight);
		base_bmi = (TextView) view.findViewById(R.id.base_bmi);

		base_nanfang_name = (EditText) view.findViewById(R.id.base_nanfang_name);
		base_nanfang_age = (TextView) view.findViewById(R.id.base_nanfang_age);
		base_nanfang_height = (EditText) view.findViewById(R.id.base_nanfang_height);
		base_nanfang_weight = (EditText) view.findViewById(R.id.base_nanfang_weight);
		base_nanfang_bmi = (TextView) view.findViewById(R.id.base_nanfang_bmi);
		tv_zhusu = (TextView) view.findViewById(R.id.tv_zhusu);
		v_zhusu = view.findViewById(R.id.v_zhusu);
		et_zhusu_content = (TextView) view.findViewById(R.id.et_zhusu_content);
		// 月经史
		rl_yuejing_title = (RelativeLayout) view.findViewById(R.id.rl_yuejing_title);
		ll_yuejing_content = (LinearLayout) view.findViewById(R.id.ll_yuejing_content);
		img_yuejing_title = (ImageView) view.findViewById(R.id.img_yuejing_title);
		tv_chuchao = (TextView) view.findViewById(R.id.tv_chuchao);
		tv_yuejingzhouqi_fanwei = (TextView) view.findViewById(R.id.tv_yuejingzhouqi_fanwei);
		t_yuejingzhouqi_fanwei = (TextView) view.findViewById(R.id.t_yuejingzhouqi_fanwei);
		tv_jingqitianshu = (TextView) view.findViewById(R.id.tv_jingqitianshu);
		tv_jingqitianshu_fanwei = (TextView) view.findViewById(R.id.tv_jingqitianshu_fanwei);
		t_jingqitianshu_fanwei = (TextView) view.findViewById(R.id.t_jingqitianshu_fanwei);
		tv_jingliang = (TextView) view.findViewById(R.id.tv_jingliang);
		tv_tongjing = (TextView) view.findViewById(R.id.tv_tongjing);
		tv_xingjiaotong = (TextView) view.findViewById(R.id.tv_xingjiaotong);
		tv_yuejingzhenduan = (TextView) view.findViewById(R.id.tv_yuejingzhenduan);
		tv_mociyuejingshijan = (TextView) view.findViewById(R.id.tv_mociyuejingshijan);
		tv_mociyuejingshijan_title = (TextView) view.findViewById(R.id.tv_mociyuejingshijan_title);
		// Role "2" gets the LMP title for the last-period field; every other role gets the Chinese
		// title.
		if (CheckFormHelper.defaultRole.equals("2")) {
			tv_mociyuejingshijan_title.setText("LMP");
		} else {
			tv_mociyuejingshijan_title.setText("末次月经首日");
		}

		// 婚育史
		ll_runyu_content = (LinearLayout) view.findViewById(R.id.ll_runyu_content);
		rl_hunyu_title = (RelativeLayout) view.findViewById(R.id.rl_hunyu_title);
		img_hunyu_title = (ImageView) view.findViewById(R.id.img_hunyu_title);
		rg_yunyu = (RadioGroup) view.findViewById(R.id.rg_yunyu);
		rb_yunyu_true = (RadioButton) view.findViewById(R.id.rb_yunyu_true);
		rb_yunyu_false = (RadioButton) view.findViewById(R.id.rb_yunyu_false);

		tv_renshenshi = (TextView) view.findViewById(R.id.tv_renshenshi);
		tv_hunyinshi = (TextView) view.findViewById(R.id.tv_hunyinshi);
		tv_jinianweiyun = (TextView) view.findViewById(R.id.tv_jinianweiyun);
		tv_renshen = (TextView) view.findViewById(R.id.tv_renshen);
		tv_hunshi = (TextView) view.findViewById(R.id.tv_hunshi);

		tv_nanfang_hunyinshi = (TextView) view.findViewById(R.id.tv_nanfang_hunyinshi);
		tv_nanfang_yushi = (TextView) view.findViewById(R.id.tv_nanfang_yushi);

		tv_mocirenshen = (TextView) view.findViewById(R.id.tv_mocirenshen);
		tv_zuyuechan = (TextView) view.findViewById(R.id.tv_zuyuechan);
		tv_zaochan = (TextView) view.findViewById(R.id.tv_zaochan);
		tv_rengong = (TextView) view.findViewById(R.id.tv_rengong);
		tv_ziran = (TextView) view.findViewById(R.id.tv_ziran);
		tv_shenghua = (TextView) view.findViewById(R.id.tv_shenghua);
		tv_peiting = (TextView) view.findViewById(R.id.tv_peiting);
		tv_yaoliu = (TextView) view.findViewById(R.id.tv_yaoliu);
		tv_yinchan = (TextView) view.findViewById(R.id.tv_yinchan);
		tv_gongwaiyun = (TextView) view.findViewById(R.id.tv_gongwaiyun);
		tv_xiancun = (TextView) view.findViewById(R.id.tv_xiancun);
		tv_hunyu_xiangqing = (TextView) view.findViewById(R.id.tv_hunyu_xiangqing);
		v_hunyu_xiangqing = view.findViewById(R.id.v_hunyu_xiangqing);
		et_hunyu_xiangqing_content = (TextView) view.findViewById(R.id.et_hunyu_xiangqing_content);
		// 既往史
		ll_jiwang_content = (LinearLayout) view.findViewById(R.id.ll_jiwang_content);
		rl_jiwang_title = (RelativeLayout) view.findViewById(R.id.rl_jiwang_title);

		img_jiwang_title = (ImageView) view.findViewById(R.id.img_jiwang_title);
		tv_ganyan = (TextView) view.findViewById(R.id.tv_ganyan);
		tv_jiehe = (TextView) view.findViewById(R.id.tv_jiehe);
		tv_shenbing = (TextView) view.findViewById(R.id.tv_shenbing);

		tv_xinxueguan = (TextView) view.findViewById(R.id.tv_xinxueguan);
		tv_niaolu = (TextView) view.findViewById(R.id.tv_niaolu);
		tv_xingchuanbo = (TextView) view.findViewById(R.id.tv_xingchuanbo);

		tv_lanweiyan = (TextView) view.findViewById(R.id.tv_lanweiyan);
		tv_penqiangyan = (TextView) view.findViewById(R.id.tv_penqiangyan);
		tv_jiwang_xiangshu = (TextView) view.findViewById(R.id.tv_jiwang_xiangshu);
		v_jiwang_xiangshu = view.findViewById(R.id.v_jiwang_xiangshu);
		et_jiwang_xiangshu_content = (TextView) view.findViewById(R.id.et_jiwang_xiangshu_content);

		tv_jiwang_yaowuguomingshi = (TextView) view.findViewById(R.id.tv_jiwang_yaowuguomingshi);
		v_jiwang_yaowuguomingshi = view.findViewById(R.id.v_jiwang_yaowuguomingshi);
		et_jiwang_yaowuguomingshi_content = (TextView) view.findViewById(R.id.et_jiwang_yaowuguomingshi_content);
		drugAllergySaveButton = (Button) view.findViewById(R.id.btn_yaowuguomingshi_save);

		rl_add_shoushushi = (RelativeLayout) view.findViewById(R.id.rl_add_shoushushi);
		ll_shoushushi = (LinearLayout) view.findViewById(R.id.ll_shoushushi);
		surgerySaveButton = (Button) view.findViewById(R.id.btn_shoushu_save);
		rl_add_zhiliaoshi = (RelativeLayout) view.findViewById(R.id.rl_add_zhiliaoshi);
		ll_zhiliaoshi = (LinearLayout) view.findViewById(R.id.ll_zhiliaoshi);
		treatmentSaveButton = (Button) view.findViewById(R.id.btn_zhiliaoshi_save);
		rl_add_jianchashi = (RelativeLayout) view.findViewById(R.id.rl_add_jianchashi);
		ll_jianchashi = (LinearLayout) view.findViewById(R.id.ll_jianchashi);
		rl_add_jiazhushi = (RelativeLayout) view.findViewById(R.id.rl_add_jiazhushi);
		ll_jiazhushi = (LinearLayout) view.findViewById(R.id.ll_jiazhushi);
		baseSaveButton = (Button) view.findViewById(R.id.btn_base_save);
		menstrualSaveButton = (Button) view.findViewById(R.id.btn_yuejing_save);
		marriageSaveButton = (Button) view.findViewById(R.id.btn_hunyu_save);
		historySaveButton = (Button) view.findViewById(R.id.btn_jiwang_save);
		familySaveButton = (Button) view.findViewById(R.id.btn_jiazu_save);

	}

	/**
	 * Only called on first launch; makes this fragment the click listener for every editable
	 * field, every add row and every save button.
	 */
	private void setListeners() {
		rl_base_title.setOnClickListener(this);
		this.rl_yuejing_title.setOnClickListener(this);
		this.tv_zhusu.setOnClickListener(this);

		base_age.setOnClickListener(this);
		base_nanfang_age.setOnClickListener(this);
		tv_chuchao.setOnClickListener(this);
		tv_yuejingzhouqi_fanwei.setOnClickListener(this);
		tv_jingqitianshu.setOnClickListener(this);
		tv_jingqitianshu_fanwei.setOnClickListener(this);
		tv_jingliang.setOnClickListener(this);
		tv_tongjing.setOnClickListener(this);
		tv_xingjiaotong.setOnClickListener(this);
		// For role "1" the diagnosis field gets no listener and an empty hint, so it stays
		// display-only.
		if (!CheckFormHelper.defaultRole.equals("1")) {
			tv_yuejingzhenduan.setOnClickListener(this);
		} else {
			tv_yuejingzhenduan.setHint("");
		}

		tv_mociyuejingshijan.setOnClickListener(this);
		rl_hunyu_title.setOnClickListener(this);
		tv_hunyinshi.setOnClickListener(this);
		tv_jinianweiyun.setOnClickListener(this);
		tv_renshen.setOnClickListener(this);

		tv_nanfang_hunyinshi.setOnClickListener(this);
		tv_nanfang_yushi.setOnClickListener(this);

		tv_mocirenshen.setOnClickListener(this);
		tv_zuyuechan.setOnClickListener(this);
		tv_zaochan.setOnClickListener(this);
		tv_rengong.setOnClickListener(this);
		tv_ziran.setOnClickListener(this);
		tv_shenghua.setOnClickListener(this);
		tv_peiting.setOnClickListener(this);
		tv_yaoliu.setOnClickListener(this);
		tv_yinchan.setOnClickListener(this);
		tv_gongwaiyun.setOnClickListener(this);
		tv_xiancun.setOnClickListener(this);
		tv_hunshi.setOnClickListener(this);
		tv_hunyu_xiangqing.setOnClickListener(this);

		rl_jiwang_title.setOnClickListener(this);
		tv_ganyan.setOnClickListener(this);
		tv_jiehe.setOnClickListener(this);
		tv_xinxueguan.setOnClickListener(this);
		tv_shenbing.setOnClickListener(this);
		tv_niaolu.setOnClickListener(this);
		tv_xingchuanbo.setOnClickListener(this);
		tv_lanweiyan.setOnClickListener(this);
		tv_penqiangyan.setOnClickListener(this);
		tv_jiwang_xiangshu.setOnClickListener(this);
		et_jiwang_xiangshu_content.setOnClickListener(this);
		tv_jiwang_yaowuguomingshi.setOnClickListener(this);
		rl_add_shoushushi.setOnClickListener(this);
		rl_add_zhiliaoshi.setOnClickListener(this);
		rl_add_jianchashi.setOnClickListener(this);
		rl_add_jiazhushi.setOnClickListener(this);

		baseSaveButton.setOnClickListener(this);
		menstrualSaveButton.setOnClickListener(this);
		marriageSaveButton.setOnClickListener(this);
		historySaveButton.setOnClickListener(this);
		familySaveButton.setOnClickListener(this);

		treatmentSaveButton.setOnClickListener(this);
		surgerySaveButton.setOnClickListener(this);
		drugAllergySaveButton.setOnClickListener(this);
	}

	/**
	 * Header rows toggle their content, field clicks open an InfoPopupManager popup aimed at the
	 * field and given its section's save button, add rows open the list popups, and save buttons
	 * submit their section.
	 */
	@Override
	public void onClick(View v) {

		if (v == rl_base_title) {
			CheckFormHelper.toggleExpand(img_base_title, ll_base_content);
		} else if (v == rl_yuejing_title) {
			CheckFormHelper.toggleExpand(img_yuejing_title, ll_yuejing_content);
		} else if (v == rl_hunyu_title) {
			CheckFormHelper.toggleExpand(img_hunyu_title, ll_runyu_content);
		} else if (v == rl_jiwang_title) {
			CheckFormHelper.toggleExpand(img_jiwang_title, ll_jiwang_content);
		} else if (v == tv_zhusu) {

			InfoPopupManager.getInstance(getActivity()).showTextEditPopup(v_zhusu, et_zhusu_content, baseSaveButton, 20);
		}

		else if (v == base_age) {

			// The callback stores the chosen text in eachPickedAge, which saveBaseInfo submits in
			// place of base_age's text.
			InfoPopupManager.getInstance(getActivity()).showDatePopup(2002, base_age, baseSaveButton, new InfoPopupManager.TextCallback() {
				@Override
				public void onResult(String selectedText) {
					eachPickedAge = selectedText;
				}
			});
		} else if (v == base_nanfang_age) {

			InfoPopupManager.getInstance(getActivity()).showDatePopup(2002, base_nanfang_age, baseSaveButton, new InfoPopupManager.TextCallback() {
				@Override
				public void onResult(String selectedText) {
					husbandPickedAge = selectedText;
				}
			});
		} else if (v == tv_chuchao) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.rangeOptions(10, 19, "岁"), tv_chuchao, menstrualSaveButton);
		}

		else if (v == tv_yuejingzhouqi_fanwei) {


			// Range popups get both the t_ view, whose String[] tag holds the start and end pair,
			// and the tv_ view that displays the range.
			InfoPopupManager.getInstance(getActivity()).showRangePopup(OptionDictionary.rangeOptionsWithTail(11, 60, "天", "0天"), 18, t_yuejingzhouqi_fanwei, tv_yuejingzhouqi_fanwei , menstrualSaveButton);
		} else if (v == tv_jingqitianshu_fanwei) {

			InfoPopupManager.getInstance(getActivity()).showRangePopup(OptionDictionary.rangeOptions(0, 15, "天"), 7, t_jingqitianshu_fanwei, tv_jingqitianshu_fanwei, menstrualSaveButton);
		} else if (v == tv_jingliang) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.menstrualVolumeLevels, tv_jingliang, menstrualSaveButton);
		} else if (v == tv_tongjing) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.symptomSeverity, tv_tongjing, menstrualSaveButton);
		} else if (v == tv_xingjiaotong) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_xingjiaotong, menstrualSaveButton);
		}

		else if (v == tv_mociyuejingshijan) {
			// No callback is given, so the chosen date is read back from tv_mociyuejingshijan's
			// text on save.
			InfoPopupManager.getInstance(getActivity()).showDatePopup(2008, tv_mociyuejingshijan, menstrualSaveButton, null);
		} else if (v == tv_yuejingzhenduan) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.normalOptions, tv_yuejingzhenduan, menstrualSaveButton);
		} else if (v == tv_hunyinshi) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.marriageTypes, tv_hunyinshi, marriageSaveButton);
		} else if (v == tv_jinianweiyun) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(4, tv_jinianweiyun, marriageSaveButton);
		}

		else if (v == tv_nanfang_hunyinshi) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.marriageTypes, tv_nanfang_hunyinshi, marriageSaveButton);
		} else if (v == tv_nanfang_yushi) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_nanfang_yushi, marriageSaveButton);
		} else if (v == tv_renshen) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_renshen, marriageSaveButton);
		} else if (v == tv_hunshi) {

			// The callback updates pickedYears, which saveMaritalHistory submits for the marriage
			// year.
			InfoPopupManager.getInstance(getActivity()).showDatePopup(2006, tv_hunshi, marriageSaveButton, new InfoPopupManager.TextCallback() {
				@Override
				public void onResult(String selectedText) {
					pickedYears = selectedText;
				}
			});
		}

		else if (v == tv_zuyuechan) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_zuyuechan, marriageSaveButton);
		} else if (v == tv_zaochan) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_zaochan, marriageSaveButton);
		} else if (v == tv_rengong) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_rengong, marriageSaveButton);
		} else if (v == tv_ziran) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_ziran, marriageSaveButton);
		} else if (v == tv_shenghua) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_shenghua, marriageSaveButton);
		}

		else if (v == tv_peiting) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_peiting, marriageSaveButton);
		} else if (v == tv_yaoliu) {
            // tv_yaoliu picks from a rangeOptions list instead of the period picker the other
            // counts use.
            InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(
                    OptionDictionary.rangeOptions(0, 6, "次"), tv_yaoliu, marriageSaveButton);
		} else if (v == tv_yinchan) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_yinchan, marriageSaveButton);
		} else if (v == tv_gongwaiyun) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(2, tv_gongwaiyun, marriageSaveButton);
		} else if (v == tv_xiancun) {
			InfoPopupManager.getInstance(getActivity()).showPeriodPickerPopup(1, tv_xiancun, marriageSaveButton);
		} else if (v == tv_mocirenshen) {
			InfoPopupManager.getInstance(getActivity()).showDatePopup(2007, tv_mocirenshen, marriageSaveButton, null);
		} else if (v == tv_hunyu_xiangqing) {

			InfoPopupManager.getInstance(getActivity()).showTextEditPopup(v_hunyu_xiangqing, et_hunyu_xiangqing_content, marriageSaveButton, 150);
		}

		else if (v == tv_ganyan) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_ganyan, historySaveButton);
		} else if (v == tv_jiehe) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_jiehe, historySaveButton);
		} else if (v == tv_shenbing) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_shenbing, historySaveButton);
		} else if (v == tv_xinxueguan) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_xinxueguan, historySaveButton);
		} else if (v == tv_niaolu) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_niaolu, historySaveButton);
		}

		else if (v == tv_xingchuanbo) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_xingchuanbo, historySaveButton);
		} else if (v == tv_lanweiyan) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_lanweiyan, historySaveButton);
		} else if (v == tv_penqiangyan) {
			InfoPopupManager.getInstance(getActivity()).showSingleChoicePopup(OptionDictionary.presenceOptions, tv_penqiangyan, historySaveButton);
		} else if (v == tv_jiwang_xiangshu) {
			InfoPopupManager.getInstance(getActivity()).showTextEditPopup(v_jiwang_xiangshu, et_jiwang_xiangshu_content, historySaveButton, 50);
		} else if (v == tv_jiwang_yaowuguomingshi) {
			// Drug-allergy picks come from OptionDictionary.hormoneTests and are saved through
			// drugAllergySaveButton rather than historySaveButton.
			InfoPopupManager.getInstance(getActivity()).showLimitedChoicePopup(
					OptionDictionary.hormoneTests, ll_parent, v_jiwang_yaowuguomingshi,
					et_jiwang_yaowuguomingshi_content, drugAllergySaveButton, 50);
		}

		else if (v == rl_add_shoushushi) {
			// The popup receives operationItems itself, with the row container and
			// surgerySaveButton, so additions land in the list that savePreviousHistory submits.
			InfoPopupManager.getInstance(getActivity()).showOptionPopup(InfoPopupManager.typeOperation, ll_shoushushi, ll_parent, operationItems,
					surgerySaveButton);

		} else if (v == rl_add_zhiliaoshi) {

			InfoPopupManager.getInstance(getActivity()).showOptionPopup(InfoPopupManager.typeTreatment, ll_zhiliaoshi, ll_parent, treatmentItems,
					treatmentSaveButton);

		} else if (v == rl_add_jianchashi) {

		} else if (v == rl_add_jiazhushi) {
			InfoPopupManager.getInstance(getActivity()).showFamilyPopup(0, ll_jiazhushi, ll_parent,
					familyItems, familySaveButton);
		}

		else if (v == baseSaveButton) {
			saveBaseInfo();

		} else if (v == menstrualSaveButton) {
			saveMenstrualHistory();
		} else if (v == marriageSaveButton) {
			saveMaritalHistory();
		} else if (v == historySaveButton) {
			// Four buttons share savePreviousHistory; each passes itself so only the clicked
			// button is hidden afterwards.
			savePreviousHistory(historySaveButton);
		} else if (v == familySaveButton) {
			saveFamilyHistory();
		} else if (v == treatmentSaveButton) {
			savePreviousHistory(treatmentSaveButton);
		}

		else if (v == surgerySaveButton) {
			savePreviousHistory(surgerySaveButton);
		} else if (v == drugAllergySaveButton) {
			savePreviousHistory(drugAllergySaveButton);
		}
	}

	/**
	 * Submits familyItems, the same list the family popup was given, then hides the button.
	 */
	private void saveFamilyHistory() {
		prepareFamilySave();
		FormSubmitter.submitFamilyHistory(getActivity(), recordId, familyItems);
		familySaveButton.setVisibility(View.GONE);
	}

	private void prepareFamilySave() {

	}

	/**
	 * Tags first so the current texts become the baseline, then submits all eight yes/no texts,
	 * both free-text fields and both record lists in one call, whichever of the four buttons
	 * started it.
	 */
	private void savePreviousHistory(Button statusButton) {
		tagPreviousHistory();
		FormSubmitter.submitPreviousHistory(getActivity(), recordId, tv_ganyan.getText().toString(), tv_jiehe.getText().toString(), tv_shenbing.getText()
				.toString(), tv_xinxueguan.getText().toString(), tv_niaolu.getText().toString(), tv_xingchuanbo.getText().toString(), tv_lanweiyan.getText()
				.toString(), tv_penqiangyan.getText().toString(),
				et_jiwang_yaowuguomingshi_content.getText().toString(), et_jiwang_xiangshu_content.getText().toString(), operationItems, treatmentItems);
		statusButton.setVisibility(View.GONE);
	}

	/**
	 * Stores each field's current text as its tag, marking it as the saved value.
	 */
	private void tagPreviousHistory() {
		tv_ganyan.setTag(tv_ganyan.getText().toString());
		tv_jiehe.setTag(tv_jiehe.getText().toString());
		tv_shenbing.setTag(tv_shenbing.getText().toString());
		tv_xinxueguan.setTag(tv_xinxueguan.getText().toString());
		tv_niaolu.setTag(tv_niaolu.getText().toString());
		tv_xingchuanbo.setTag(tv_xingchuanbo.getText().toString());
		tv_lanweiyan.setTag(tv_lanweiyan.getText().toString());
		tv_penqiangyan.setTag(tv_penqiangyan.getText().toString());
		et_jiwang_xiangshu_content.setTag(et_jiwang_xiangshu_content.getText().toString());
		et_jiwang_yaowuguomingshi_content.setTag(et_jiwang_yaowuguomingshi_content.getText().toString());
	}

	private void saveMaritalHistory() {
		tagMaritalHistory();
		// Sends pickedYears for the marriage year instead of tv_hunshi's text, and the radio pair
		// as a code from radioToCode.
		FormSubmitter.submitMaritalHistory(getActivity(), recordId, tv_hunyinshi.getText().toString(), tv_jinianweiyun.getText().toString(), pickedYears,
				tv_renshen.getText().toString(), tv_nanfang_hunyinshi.getText().toString(), tv_nanfang_yushi.getText().toString(), tv_mocirenshen.getText()
						.toString(), tv_zuyuechan.getText().toString(), tv_zaochan.getText().toString(), tv_rengong.getText().toString(), tv_ziran.getText()
						.toString(), tv_shenghua.getText().toString(), tv_peiting.getText().toString(), tv_yaoliu.getText().toString(), tv_yinchan
						.getText().toString(), tv_gongwaiyun.getText().toString(), tv_xiancun.getText().toString(), et_hunyu_xiangqing_content.getText()
						.toString(), ExamFormatter.radioToCode(rb_yunyu_true, rb_yunyu_false));
		marriageSaveButton.setVisibility(View.GONE);
	}

	/**
	 * Builds a four-part dash-separated summary: full-term, premature, the sum of rengong, the
	 * fourth parameter and peiting, then existing children. Each count text contributes its
	 * leading part and its Ex part, each read through parseIntOrZero. Example: parts 1 and 0, then
	 * 0 and 0, then 1,0,1,0,0,0, then 1 and 0 give 1-0-2-1.
	 */
	public void updateSummaryText(String zuyuechan, String zaochan, String rengong, String dusumBinvGestationnalWeeks, String peiting, String xiancun) {


		String summary = ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(zuyuechan, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(zuyuechan, "次"))
				+ "-"
				+ (ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(zaochan, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(zaochan, "次")))
				+ "-"
				+ (ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(rengong, "次"))+
				ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(rengong, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(dusumBinvGestationnalWeeks, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(dusumBinvGestationnalWeeks, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(peiting, "次"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(peiting, "次")))
				+ "-"
				+ (ExamFormatter.parseIntOrZero(ExamFormatter.extractLeadingChar(xiancun, "个"))
				+ ExamFormatter.parseIntOrZero(ExamFormatter.extractExCharacter(xiancun, "个")));
		tv_renshenshi.setText(summary);
	}

	/**
	 * Stores each marital field's text as its tag, with tv_hunshi getting pickedYears, then
	 * refreshes the summary, passing tv_ziran's text as the fourth count; tv_shenghua, tv_yaoliu,
	 * tv_yinchan and tv_gongwaiyun are tagged but not summed.
	 */
	private void tagMaritalHistory() {

			tv_hunyinshi.setTag(tv_hunyinshi.getText().toString());
			tv_jinianweiyun.setTag(tv_jinianweiyun.getText().toString());
			tv_hunshi.setTag(pickedYears);

		tv_renshen.setTag(tv_renshen.getText().toString());
		tv_nanfang_hunyinshi.setTag(tv_nanfang_hunyinshi.getText().toString());
			tv_nanfang_yushi.setTag(tv_nanfang_yushi.getText().toString());

			tv_mocirenshen.setTag(tv_mocirenshen.getText().toString());

		tv_zuyuechan.setTag(tv_zuyuechan.getText().toString());
		tv_zaochan.setTag(tv_zaochan.getText().toString());
		tv_rengong.setTag(tv_rengong.getText().toString());
		tv_ziran.setTag(tv_ziran.getText().toString());
		tv_shenghua.setTag(tv_shenghua.getText().toString());
		tv_peiting.setTag(tv_peiting.getText().toString());
		tv_yaoliu.setTag(tv_yaoliu.getText().toString());
		tv_yinchan.setTag(tv_yinchan.getText().toString());
		tv_gongwaiyun.setTag(tv_gongwaiyun.getText().toString());
		tv_xiancun.setTag(tv_xiancun.getText().toString());
		et_hunyu_xiangqing_content.setTag(et_hunyu_xiangqing_content.getText().toString());
		updateSummaryText(tv_zuyuechan.getText().toString(), tv_zaochan.getText().toString(), tv_rengong.getText().toString(),
				tv_ziran.getText()
				.toString(), tv_peiting.getText().toString(), tv_xiancun.getText().toString());
	}

	private void saveMenstrualHistory() {
		tagMenstrualHistory();
		// The two ranges are submitted as the String[] tags of the t_ views, not as displayed
		// text.
		FormSubmitter.submitMenstrualHistory(getActivity(), recordId, tv_chuchao.getText().toString(), (String[]) t_yuejingzhouqi_fanwei.getTag(),
				(String[]) t_jingqitianshu_fanwei.getTag(), tv_jingliang.getText().toString(), tv_tongjing.getText().toString(), tv_xingjiaotong.getText()
						.toString(), tv_mociyuejingshijan.getText().toString(), tv_yuejingzhenduan.getText().toString());
		menstrualSaveButton.setVisibility(View.GONE);
	}

	private void tagMenstrualHistory() {
		tv_chuchao.setTag(tv_chuchao.getText().toString());
		tv_yuejingzhouqi_fanwei.setTag(tv_yuejingzhouqi_fanwei.getText().toString());
		tv_jingqitianshu_fanwei.setTag(tv_jingqitianshu_fanwei.getText().toString());
		tv_jingliang.setTag(tv_jingliang.getText().toString());
		tv_tongjing.setTag(tv_tongjing.getText().toString());
		tv_xingjiaotong.setTag(tv_xingjiaotong.getText().toString());
		tv_mociyuejingshijan.setTag(tv_mociyuejingshijan.getText().toString());
	}

	/**
	 * Tags and recomputes BMI first, then checks each weight only when it is not blank: above 150
	 * or below 30 shows a toast and stops the save, leaving the button visible. Example: 29 is
	 * rejected, while 30 and 150 both pass.
	 */
	private void saveBaseInfo() {
		tagBaseInfo();

		if (StringUtils.isNotBlank(base_weight.getText().toString())
				&& (Integer.parseInt(base_weight.getText().toString()) > 150 || Integer.parseInt(base_weight.getText().toString()) < 30)) {

			Toast.makeText(reproductionActivity, "女方体重输入有误", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isNotBlank(base_nanfang_weight.getText().toString())
				&& (Integer.parseInt(base_nanfang_weight.getText().toString()) > 150 || Integer.parseInt(base_nanfang_weight.getText().toString()) < 30)) {
			Toast.makeText(reproductionActivity, "男方体重输入有误", Toast.LENGTH_SHORT).show();
		} else {
			// Ages are submitted from eachPickedAge and husbandPickedAge, not from the age views'
			// text.
			FormSubmitter.submitUserInfo(getActivity(), recordId, base_name.getText().toString(), eachPickedAge, base_height.getText().toString(),
					base_weight.getText().toString(), et_zhusu_content.getText().toString(), base_nanfang_name.getText().toString(), husbandPickedAge,
					base_nanfang_height.getText().toString(), base_nanfang_weight.getText().toString());
			baseSaveButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The BMI views are not tagged but recomputed by calculateBmi from the height and weight
	 * texts, so they follow every save.
	 */
	private void tagBaseInfo() {
		base_name.setTag(base_name.getText().toString());
		base_age.setTag(eachPickedAge);
		base_height.setTag(base_height.getText().toString());
		base_weight.setTag(base_weight.getText().toString());
		base_bmi.setText(ExamFormatter.calculateBmi(base_height.getText().toString(), base_weight.getText().toString()));

		base_nanfang_name.setTag(base_nanfang_name.getText().toString());
		base_nanfang_age.setTag(husbandPickedAge);
		base_nanfang_height.setTag(base_nanfang_height.getText().toString());
		base_nanfang_weight.setTag(base_nanfang_weight.getText().toString());
		base_nanfang_bmi.setText(ExamFormatter.calculateBmi(base_nanfang_height.getText().toString(), base_nanfang_weight.getText().toString()));
		et_zhusu_content.setTag(et_zhusu_content.getText().toString());
	}

	/**
	 * Each base field watches against its own tag and shows baseSaveButton on any difference;
	 * base_age is a TextView whose text changes through the date popup, so it is watched too.
	 */
	private void addWatchers() {
		nameInputChangeText = new TagChangeWatcher(base_name, baseSaveButton);
		base_name.addTextChangedListener(nameInputChangeText);

		heightChangeText = new TagChangeWatcher(base_height, baseSaveButton);
		base_height.addTextChangedListener(heightChangeText);
		weightChangeText = new TagChangeWatcher(base_weight, baseSaveButton);
		base_weight.addTextChangedListener(weightChangeText);
		ageChangeText = new TagChangeWatcher(base_age, baseSaveButton);
		base_age.addTextChangedListener(ageChangeText);
		husbandNameInputChangeText = new TagChangeWatcher(base_nanfang_name, baseSaveButton);
		base_nanfang_name.addTextChangedListener(husbandNameInputChangeText);

		husbandHeightChangeText = new TagChangeWatcher(base_nanfang_height, baseSaveButton);
		base_nanfang_height.addTextChangedListener(husbandHeightChangeText);
		husbandWeightChangeText = new TagChangeWatcher(base_nanfang_weight, baseSaveButton);
		base_nanfang_weight.addTextChangedListener(husbandWeightChangeText);

		// The four content views are bound to their title views through TextWatcherBinder.
		zhusuChangeText = TextWatcherBinder.bindTextWatcher(et_zhusu_content, tv_zhusu);

		hunyuChangeText = TextWatcherBinder.bindTextWatcher(et_hunyu_xiangqing_content, tv_hunyu_xiangqing);

		jiwangChangeText = TextWatcherBinder.bindTextWatcher(et_jiwang_xiangshu_content, tv_jiwang_xiangshu);

		drugAllergyChangeText = TextWatcherBinder.bindTextWatcher(et_jiwang_yaowuguomingshi_content, tv_jiwang_yaowuguomingshi);

	}

	private void removeWatchers() {
		base_name.removeTextChangedListener(nameInputChangeText);
		base_height.removeTextChangedListener(heightChangeText);
		base_weight.removeTextChangedListener(weightChangeText);
		base_age.removeTextChangedListener(ageChangeText);
		base_nanfang_name.removeTextChangedListener(husbandNameInputChangeText);
		base_nanfang_height.removeTextChangedListener(husbandHeightChangeText);
		base_nanfang_weight.removeTextChangedListener(husbandWeightChangeText);
		et_zhusu_content.removeTextChangedListener(zhusuChangeText);
		et_hunyu_xiangqing_content.removeTextChangedListener(hunyuChangeText);
		et_jiwang_xiangshu_content.removeTextChangedListener(jiwangChangeText);
	}

	@Override
	public void onDestroy() {
		removeWatchers();
		super.onDestroy();
	}

	/** Shows the save button while the watched text differs from the value stored in the view's tag. */
	private class TagChangeWatcher implements TextWatcher {
		/**
		 * The view whose tag holds the saved value, and the button shown or hidden for it.
		 */
		private TextView watchedView;
		private Button saveButton;

		private TagChangeWatcher(TextView watchedView, Button saveButton) {
			this.watchedView = watchedView;
			this.saveButton = saveButton;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		/**
		 * Casts the tag to String and compares it with the new text; StringUtils.equals counts two
		 * nulls as equal but null and empty text as different, so a field with no tag yet shows
		 * the button. Example: with tag 60, typing 65 shows the button and going back to 60 hides
		 * it again.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (!StringUtils.equals((String) watchedView.getTag(), s.toString())) {
				saveButton.setVisibility(View.VISIBLE);
			} else {
				saveButton.setVisibility(View.GONE);
			}
		}
	}
}
