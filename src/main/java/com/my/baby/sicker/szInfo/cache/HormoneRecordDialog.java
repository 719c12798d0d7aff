/*
 * Runs a popup form for entering one sex-hormone examination and rebuilds the list of saved
 * records on ReproductionCheckFragment. getInstance rebinds one shared instance to a page, and the
 * page and its activity stay in static fields until release clears them. Clicking a field opens an
 * InfoPopupManager editor that writes into that field. Saving validates the fields, appends a
 * record to the page's sexHormoneList and uploads it. Each upload sends the whole list together
 * with other page sections, undoes the local change on error, and on success closes the form and
 * rebuilds the rows, whose delete action uses the same upload.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoTix.view.MessageDialog;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.google.gson.Gson;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.view.CustomPopupWindow;
import com.my.baby.sicker.szInfo.form.ReproductionCheckFragment;
import com.my.baby.sicker.szInfo.model.SexHormoneSixExamination;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class HormoneRecordDialog implements OnClickListener {

	/**
	 * Static, so it lives on past any single use until release runs, and each getInstance call
	 * overwrites it.
	 */
	private static Activity activity;
	private CustomPopupWindow dialog;
	private LinearLayout parentLayout;
	private Button saveButton;
	
	private TextView checkDateView;
	private TextView menstrualDayView;
	private TextView fshView;
	private TextView lhView;
	private TextView e2View;
	private TextView tView;
	private TextView prlView;
	private TextView pView;
	private TextView amhView;

	/**
	 * Static like activity. Saves, deletes and refreshList all read and change this page's list
	 * and views.
	 */
	private static ReproductionCheckFragment parentPage;

	/**
	 * Relative path given to ExamFormatter.buildRequest, used for saves and deletes alike.
	 */
	private static String saveUrl = "/womenCheckOvulation/createOrUpdate.action?entranceType=APP";

	/**
	 * The record added by the most recent saveRecord call. onError removes it by reference when no
	 * delete is pending.
	 */
	private SexHormoneSixExamination examination;

	/**
	 * Holds a removed record while its delete upload is in flight, so onError can put it back.
	 * onSuccess clears it.
	 */
	private SexHormoneSixExamination deletedRecord;

	private HormoneRecordDialog() {
	}

	private static HormoneRecordDialog instance;

	/**
	 * Creates the instance once and then rebinds the page and activity on every call, so the
	 * latest caller's page is the one used.
	 */
	public synchronized static HormoneRecordDialog getInstance(
			ReproductionCheckFragment parentPage) {
		if (instance == null)
			instance = new HormoneRecordDialog();
		HormoneRecordDialog.parentPage = parentPage;
		HormoneRecordDialog.activity = parentPage.getActivity();
		return instance;
	}

	/**
	 * Drops the static page, activity and instance, so the next getInstance call creates a new
	 * instance.
	 */
	public static void release() {
		parentPage = null;
		activity = null;
		instance = null;
	}

	/**
	 * Creates a new window and binds fresh views on every call, so field values from an earlier
	 * showing are not carried over. Views must be bound before setClickListeners runs, because it
	 * uses them.
	 */
	public void show3() {
		dialog = new CustomPopupWindow(activity);
		View sendview = View.inflate(activity, R.layout.szinfo_pop_liuxiang, null);
		bindViews(sendview);
		setClickListeners(); 
		dialog.setContent(sendview);
		dialog.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
		dialog.show();
	}

	private void setClickListeners() {
		checkDateView.setOnClickListener(this);
		menstrualDayView.setOnClickListener(this);
		fshView.setOnClickListener(this);
		lhView.setOnClickListener(this);
		e2View.setOnClickListener(this);
		tView.setOnClickListener(this);
		prlView.setOnClickListener(this);
		pView.setOnClickListener(this);
		amhView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	private void bindViews(View contentView) {
		parentLayout = (LinearLayout) contentView.findViewById(R.id.parent);
		saveButton = (Button) contentView.findViewById(R.id.btn_liuxiang_save);
		checkDateView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_riqi);
		menstrualDayView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_yuejingdijitian);
		fshView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_fsh);
		lhView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_lh);
		e2View = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_e2);
		tView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_t);
		prlView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_prl);
		pView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_p);
		amhView = (TextView) contentView.findViewById(R.id.tv_nvfang_liuxiang_amh);
	}

	@Override
	public void onClick(View v) {
		// Each field opens its own InfoPopupManager editor that targets that field, and saveButton
		// is passed along as well. The day field takes its choices from rangeOptions(0, 15, "天").
		// E2, T, PRL and P use the unit editor, and T and P pass the same second argument.
		if (v == checkDateView) {
			InfoPopupManager.getInstance(activity).showDatePopup(
					2008, checkDateView, saveButton, null);
		} else if (v == menstrualDayView) {
			InfoPopupManager.getInstance(activity).showSingleChoicePopup(
					OptionDictionary.rangeOptions(0, 15,"天"), menstrualDayView, saveButton);
		} else if (v == fshView) {
			InfoPopupManager.getInstance(activity).showNumberEditPopup(
					104, fshView, saveButton);
		} else if (v == lhView) {
			InfoPopupManager.getInstance(activity).showNumberEditPopup(
					104, lhView, saveButton);
		} else if (v == e2View) {
			InfoPopupManager.getInstance(activity).showUnitEditPopup(
				104, 100, e2View, saveButton);
		} else if (v == tView) {
			InfoPopupManager.getInstance(activity).showUnitEditPopup(
				104, 101, tView, saveButton);
		} else if (v == prlView) {
			InfoPopupManager.getInstance(activity).showUnitEditPopup(
				104, 102, prlView, saveButton);
		} else if (v == pView) {
			InfoPopupManager.getInstance(activity).showUnitEditPopup(
				104, 101, pView, saveButton);
		} else if (v == amhView) {
			InfoPopupManager.getInstance(activity).showNumberEditPopup(
					104, amhView, saveButton);
		} else if (v == saveButton) {
			saveRecord();
		}
	}

	/**
	 * Shows a toast and returns true when the field text is null, empty or whitespace, as judged
	 * by StringUtils.isBlank.
	 */
	private boolean isBlankWithToast(String label, TextView textView) {
		boolean isBlank = false;
		if (StringUtils.isBlank(textView.getText().toString())) {
			Toast.makeText(activity, "请先填写完数据...", Toast.LENGTH_SHORT).show();
			isBlank = true;
		}
		return isBlank;
	}

	private void saveRecord() {
		// The && chain stops at the first blank field, so only one toast appears. AMH is not
		// checked and can be saved blank.
		if (!isBlankWithToast("", checkDateView)
				&& !isBlankWithToast("", menstrualDayView)
				&& !isBlankWithToast("", fshView)
				&& !isBlankWithToast("", lhView)
				&& !isBlankWithToast("", e2View)
				&& !isBlankWithToast("", tView)
				&& !isBlankWithToast("", prlView)
				&& !isBlankWithToast("", pView)
		) {
			// 上传数据
			examination = new SexHormoneSixExamination();
			// For each hormone that has a unit, ExamFormatter derives both the stored number and
			// the unit code from the same field text.
			examination.setCheckDate(checkDateView.getText().toString());
			examination.setInMensesDay(ExamFormatter.stripMeasureUnit(menstrualDayView.getText().toString())+"");
			examination.setFollicleStimulatingHormone(fshView.getText().toString());
			examination.setLuteinizingHormone(lhView.getText().toString());
			examination.setEstradiol(ExamFormatter.stripPgUnit(e2View.getText().toString()));
			examination.setEstradiolUnit(ExamFormatter.hormoneUnitCode(e2View.getText().toString()));
			examination.setTestosterone(ExamFormatter.stripNgUnit(tView.getText().toString()));
			examination.setTestosteroneUnit(ExamFormatter.ngUnitCode(tView.getText().toString()));
			examination.setProlactin(ExamFormatter.stripMiuOrNgUnit(prlView.getText().toString()));
			examination.setProlactinUnit(ExamFormatter.miuUnitCode(prlView.getText().toString()));
			examination.setPregnendione(ExamFormatter.stripNgUnit(pView.getText().toString()));
			examination.setPregnendioneUnit(ExamFormatter.ngUnitCode(pView.getText().toString()));
			examination.setAutomatedMaterialsHandling(amhView.getText().toString());
			// The record joins the list before the upload so that the request carries it. onError
			// takes it out again.
			examination.setOwnerId(parentPage.recordId);
			parentPage.sexHormoneList.add(examination);
			uploadRecord();
		}
	}

	
	private void uploadRecord() {
		// Every upload sends the full sexHormoneList as JSON, so each request carries every record
		// and not only the changed one.
		HttpParams saveParams = ExamFormatter.buildRequest(saveUrl);
		saveParams.addParam("ownerId", parentPage.recordId + "");
		// Each page section is sent as two parameters, both derived from the same text by
		// ExamFormatter helpers that are given the 补充: marker.
		saveParams.addParam("naturalCycleMonitoringDetail", ExamFormatter.parseTubalCode(parentPage.naturalCycleContent.getText().toString(),"补充:"));
		saveParams.addParam("naturalCycleTemperatureMonitoringDetail", ExamFormatter.extractAfterMarker(parentPage.naturalCycleContent.getText().toString(), "补充:"));
		saveParams.addParam("stimulateOvulationCycleMonitoringDetail", ExamFormatter.parseTubalCode(parentPage.irregularMensesContent.getText().toString(),"补充:"));
		saveParams.addParam("stimulateOvulationCycleMonitoringTemperatureDetail", ExamFormatter.extractAfterMarker(parentPage.irregularMensesContent.getText().toString(), "补充:"));
		saveParams.addParam("basalBodyDirectionDetail", ExamFormatter.parseFlowDirection(ExamFormatter.truncateAtMarker(parentPage.basalTempContent.getText().toString(),"补充:")));
		saveParams.addParam("basalBodyTemperatureDetail", ExamFormatter.extractAfterMarker(parentPage.basalTempContent.getText().toString(), "补充:"));
		saveParams.addParam("sexHormoneSixExamination",new Gson().toJson(parentPage.sexHormoneList));		
		// The response is parsed into TotalInfoModel, and only whether it is null is checked.
		HttpRequest request = new HttpRequest(saveParams, activity,
				TotalInfoModel.class, ResponseType.MODEL);
		request.setCallback(new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				// Cleared first so that a successful delete is never restored later.
				deletedRecord = null;
				// A null result leaves the form open and the rows unchanged, although
				// sexHormoneList keeps the added or removed record.
				if (data != null) {
					System.out.println("请求成功::" + data.toString());
					if (dialog != null) {
						dialog.dismiss();
					}
					refreshList();
					Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Exception e) {
				// Restores a deleted row, or removes, by reference, the record that saveRecord added.
				if (deletedRecord != null) {
					parentPage.sexHormoneList.add(deletedRecord);
					deletedRecord = null;
				} else {
					parentPage.sexHormoneList.remove(examination);
				}
				Toast.makeText(activity, "保存失败,请检查网络", Toast.LENGTH_SHORT).show();
			}

		});
		// Asks HttpRequest to show a loading dialog with this message while the request runs.
		request.setShowDialog(true);
		request.setLoadingMessage("正在保存数据");
		request.execute();
	}


	/**
	 * Rebuilds every row from scratch: clears the container, sorts the list newest first, then
	 * inflates one row per record.
	 */
	public void refreshList() {
		parentPage.flowCheckContent.removeAllViews();
		// 按日期倒序排列
				Collections.sort(parentPage.sexHormoneList,
						new Comparator<SexHormoneSixExamination>() {
							@Override
							public int compare(SexHormoneSixExamination s1,
									SexHormoneSixExamination s2) {
								return compareDates(s1, s2);
							}

							public int compareDates(SexHormoneSixExamination s1,
									SexHormoneSixExamination s2) {
								// Both dates are parsed before either value is set, so any parse
								// failure leaves both at 0. The comparator never returns 0, so
								// equal or unparsable dates always compare as 1.
								long value1 = 0;
								long value2 = 0;
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd", Locale.ENGLISH);
								// Strict parsing rejects out-of-range fields instead of rolling
								// them over into the next month or year.
								sdf.setLenient(false);
								try {
									Date date1 = sdf.parse(s1.getCheckDate());
									Date date2 = sdf.parse(s2.getCheckDate());
									value1 = date1.getTime();
									value2 = date2.getTime();
								} catch (Exception e) {
									e.printStackTrace();
								}
								return (value1 > value2) ? -1
										: 1;
							}
						});
				for (SexHormoneSixExamination examination : parentPage.sexHormoneList) {
					View view = View
							.inflate(activity, R.layout.sz_item_liuxiangjiancha,
									null);

					TextView checkDateLabelVIew = (TextView) view
							.findViewById(R.id.tv_date);
					TextView checkDateView = (TextView) view
							.findViewById(R.id.tv_date_context);
					TextView deleteView = (TextView) view
							.findViewById(R.id.tv_delete);
					TextView inmenstruationLabelView = (TextView) view
							.findViewById(R.id.tv_yuejingdijitian);
					TextView inmenstruationView = (TextView) view
							.findViewById(R.id.tv_yuejingdijitian_context);
					TextView fshLabelView = (TextView) view
							.findViewById(R.id.tv_fsh);
					TextView fshView = (TextView) view
							.findViewById(R.id.tv_fsh_context);
					TextView lhLabelView = (TextView) view.findViewById(R.id.tv_lh);
					TextView lhView = (TextView) view
							.findViewById(R.id.tv_lh_context);

					TextView ELabelView = (TextView) view.findViewById(R.id.tv_E2);
					TextView EView = (TextView) view.findViewById(R.id.tv_E2_context);

					TextView tLabelView = (TextView) view.findViewById(R.id.tv_T);
					TextView tView = (TextView) view.findViewById(R.id.tv_T_context);

					TextView PRLLabelView = (TextView) view.findViewById(R.id.tv_PRL);
					TextView PRLView = (TextView) view
							.findViewById(R.id.tv_PRL_context);

					TextView PLabelView = (TextView) view.findViewById(R.id.tv_P);
					TextView PView = (TextView) view.findViewById(R.id.tv_P_context);

					TextView AMHLabelView = (TextView) view
							.findViewById(R.id.tv_AMH);
					TextView AMHView = (TextView) view
							.findViewById(R.id.tv_AMH_context);

					// Each value goes through an ExamFormatter helper, paired with its stored unit
					// code where the record has one.
					checkDateView.setText(examination.getCheckDate());
					inmenstruationView.setText(ExamFormatter.formatDays(examination.getInMensesDay()));
					fshView.setText(ExamFormatter.nullIfZero(examination.getFollicleStimulatingHormone()));
					lhView.setText(ExamFormatter.nullIfZero(examination.getLuteinizingHormone()));
					EView.setText(ExamFormatter.formatHormoneUnit(examination.getEstradiol(), examination.getEstradiolUnit()));
					tView.setText(ExamFormatter.formatNgUnit(examination.getTestosterone(), examination.getTestosteroneUnit()));
					PRLView.setText(ExamFormatter.formatMiuUnit(examination.getProlactin(), examination.getProlactinUnit()));
					PView.setText(ExamFormatter.formatNgUnit(examination.getPregnendione(), examination.getPregnendioneUnit()));
					AMHView.setText(ExamFormatter.nullIfZero(examination.getAutomatedMaterialsHandling()));
					// The record is stored as the delete view's tag, so the confirm handler
					// removes exactly that object.
					deleteView.setTag(examination);
					// Delete is wired only when the page's activity has firstLaunch set. Otherwise
					// the delete view gets no click handler.
					if (parentPage.activity.firstLaunch) {
						deleteView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
							new MessageDialog(activity)
							.setTitle("温馨提示")
							.setMessage("确定要删除吗?")
							.setPositiveButton("确认", new OnClickListener(){
								@Override
								public void onClick(View v) {	
									SexHormoneSixExamination eTag = (SexHormoneSixExamination) deleteView.getTag();
									// Removes the record by reference and keeps it in
									// deletedRecord so that onError can restore it. A restored
									// record goes to the end of the list until refreshList sorts
									// again.
									parentPage.sexHormoneList.remove(eTag);
									deletedRecord = eTag;
									uploadRecord();
								}
							}).show();					
							}
						});
					}
					parentPage.flowCheckContent.addView(view);
					
				}
	}
}
