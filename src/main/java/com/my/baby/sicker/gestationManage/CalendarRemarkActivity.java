/*
 * Edits one day's record in a gestation calendar and posts it to the server. The date and a
 * GestationModel arrive as intent extras, and fillData copies them into the views. Click handlers
 * and three picker dialogs then change view state and a few fields: temperature, mood and the
 * period-days text. saveRecord reads those fields and views back, sends them asynchronously and
 * finishes the activity whether the request succeeds or fails. The remark is edited in
 * RemarkActivity, and its result is written into the model.
 */
package com.my.baby.sicker.gestationManage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.Logger;
import com.melnoTix.view.QNumberPicker;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.gestationManage.db.CalendarDao;
import com.my.baby.sicker.gestationManage.model.GestationModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class CalendarRemarkActivity extends BaseActivity implements OnClickListener {

	/**
	 * Value sent as the "value" parameter, which is left out while this placeholder is held.
	 * fillData replaces it with the model's value, so a model value of "0.0" is still sent unless
	 * a new temperature is picked.
	 */
	private String temperature = "未记录";
	/**
	 * Mood code: 0 means none, and 1 to 3 match the three labels used in fillData and
	 * showMoodDialog. It is always sent on save, so 0 goes out when no mood was chosen.
	 */
	private int mood = 0;

	private	RelativeLayout temperatureRow;
	private	RelativeLayout moodRow;
	private	RelativeLayout remarksRow;
	private	RelativeLayout periodDaysRow;
	private LinearLayout contentLayout;

	private ImageView backIcon;
	private TextView saveText;
	private	ImageView periodStartIcon, sameBranchIcon;
	private TextView periodDaysText;
	private	TextView temperatureText;
	private CalendarDao presenter;

	private	GestationModel model;

	private	QNumberPicker tempIntPicker;
	private	QNumberPicker tempDecimalPicker;

	/**
	 * Strings currently selected in the two temperature pickers. They are reset to "37" and "0.0"
	 * each time the dialog opens, and are added together on confirm.
	 */
	private	String tempInteger, tempDecimal;

	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gm_activity_calendarremark);
		// With no intent, a fixed date and an empty model are used, so the later steps still have
		// values to work with.
		if (getIntent() != null) {
			date = getIntent().getStringExtra("key");
			model = (GestationModel) getIntent().getSerializableExtra("model");
		} else {
			date = "2016-01-01";
			model = new GestationModel();
		}
		// initViews sets the title from date, and fillData needs the views, so this order must be
		// kept.
		initViews();
		bindClickListeners();
		fillData();
		presenter = new CalendarDao(this);
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.btnLeft);
		backIcon.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tvTopTitle)).setText(date);
		saveText = (TextView) findViewById(R.id.textRight);
		saveText.setVisibility(View.VISIBLE);
		saveText.setText("保存");
		temperatureText = (TextView) findViewById(R.id.temperature);
		periodStartIcon = (ImageView) findViewById(R.id.period_begins);
		periodDaysText = (TextView) findViewById(R.id.default_days);
		sameBranchIcon = (ImageView) findViewById(R.id.sex);
		moodText = (TextView) findViewById(R.id.mood);

		this.temperatureRow = (RelativeLayout) findViewById(R.id.rl_temperature);
		this.moodRow = (RelativeLayout) findViewById(R.id.rl_mood);
		this.remarksRow = (RelativeLayout) findViewById(R.id.rl_remarks);
		this.periodDaysRow = (RelativeLayout) findViewById(R.id.rl_perioddays);
		this.contentLayout = (LinearLayout) findViewById(R.id.ll);
	}

	private void bindClickListeners() {
		backIcon.setOnClickListener(this);
		saveText.setOnClickListener(this);
		periodStartIcon.setOnClickListener(this);
		periodDaysRow.setOnClickListener(this);
		sameBranchIcon.setOnClickListener(this);
		temperatureRow.setOnClickListener(this);
		moodRow.setOnClickListener(this);
		remarksRow.setOnClickListener(this);
	}

	private void fillData() {
		// Period start counts as selected only when the flag is exactly 1, while same-branch
		// counts as selected for any nonzero value.
		periodStartIcon.setSelected(model.getIsPeriodStart() == 1);
		sameBranchIcon.setSelected(model.getIsSameBranch() != 0);
		// A stored "0.0" means no temperature, so the placeholder is shown instead of a reading.
		temperatureText.setText(StringUtils.equals(model.getValue(),
				"0.0") ? "未记录"
				: model.getValue() + "℃");
		this.temperature = model.getValue();
		if (!StringUtils.equals(model.getValue(), "0.0")) {
			temperatureValue = model.getValue();
		}
		// The period-days text is made visible only when the model has a value. saveRecord sends
		// period days only while this text is visible.
		if (StringUtils.isNotBlank(model.getPeriodDays())) {
			periodDaysText.setText(model.getPeriodDays());
			periodDaysText.setVisibility(View.VISIBLE);
		}
		mood = model.getMood();
		switch (model.getMood()) {
		case 1:
			moodText.setVisibility(View.VISIBLE);
			moodText.setText("开心");
			break;
		case 2:
			moodText.setVisibility(View.VISIBLE);
			moodText.setText("一般");
			break;
		case 3:
			moodText.setVisibility(View.VISIBLE);
			moodText.setText("不开心");
		default:
			break;
		}
		// The content section is hidden when the day is not a period start and the period status
		// is 1.
		if (model.getIsPeriodStart() == 0 && model.getPeriodStatus() == 1) {
			contentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == periodStartIcon) {
			// Toggle state lives only in the view's selected flag, and saveRecord reads it back as
			// "1" or "0".
			periodStartIcon.setSelected(!periodStartIcon.isSelected());
		} else if (view == periodDaysRow) {
			showPeriodDaysDialog();
		} else if (view == sameBranchIcon) {
			sameBranchIcon.setSelected(!sameBranchIcon.isSelected());
		} else if (view == temperatureRow) {
			showTemperatureDialog();
		} else if (view == moodRow) {
			showMoodDialog();
		} else if (view == remarksRow) {
			// Request code 1 must match the check in onActivityResult.
			RemarkActivity.start(this, 1, model.getRemark(), model.getId(),
					date);
		} else if (view == backIcon) {
			finish();
		} else if (view == saveText) {
			saveRecord();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stores the returned remark and id in the model. saveRecord sends the id only when it is
		// non-null.
		if (requestCode == 1 && data != null) {
			model.setRemark(data.getStringExtra("remark"));
			model.setId(data.getStringExtra("id"));
		}
	}

	/**
	 * Puts the two extras, "model" and "key", that onCreate reads.
	 */
	public static void launch(Context context, GestationModel model,
			String date) {
		Intent intent = new Intent(context, CalendarRemarkActivity.class);
		intent.putExtra("model", model);
		intent.putExtra("key", date);
		context.startActivity(intent);
	}

	public void showMoodDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater()
				.inflate(R.layout.mood_popwindow, null, false);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, -10, 0, -10, 0);
		dialog.show();
		// Each mood button dismisses the dialog, shows its label and stores its code in mood.
		happyButton = (Button) view.findViewById(R.id.happy);
		generalButton = (Button) view.findViewById(R.id.general);
		unhappyButton = (Button) view.findViewById(R.id.unhappy);
		happyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				moodText.setVisibility(View.VISIBLE);
				moodText.setText("开心");
				mood = 1;
			}
		});
		generalButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				moodText.setVisibility(View.VISIBLE);
				moodText.setText("一般");
				mood = 2;
			}
		});
		unhappyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				moodText.setVisibility(View.VISIBLE);
				moodText.setText("不开心");
				mood = 3;
			}
		});
	}

	private String temperatureValue = "0.0";

	private void showTemperatureDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(
				R.layout.calendarremark_tiwen_dialog, null, false);
		tempIntPicker = (QNumberPicker) view.findViewById(R.id.np_tiwen_int);
		tempDecimalPicker = (QNumberPicker) view.findViewById(R.id.np_tiwen_double);
		// The picker works on indexes 0 to 5 and shows these strings, so index 1 shows "37".
		final String[] intValues = {"36", "37", "38", "39", "40", "41"};
		tempIntPicker.setDisplayedValues(intValues);
		tempIntPicker.setMinValue(0);
		tempIntPicker.setMaxValue(intValues.length - 1);
		tempIntPicker.setValue(1);
		// Set directly because the change listener fires only when the user moves the wheel.
		tempInteger = "37";

		final String[] decimalValues = {"0.0", "0.1", "0.2", "0.3", "0.4", "0.5", "0.6", "0.7", "0.8", "0.9"};
		tempDecimalPicker.setDisplayedValues(decimalValues);
		tempDecimalPicker.setMinValue(0);
		tempDecimalPicker.setMaxValue(decimalValues.length - 1);
		tempDecimalPicker.setValue(0);
		tempDecimal = "0.0";

		highlightDivider(tempIntPicker);
        highlightDivider(tempDecimalPicker);

		tempIntPicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		tempDecimalPicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

		tempIntPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Logger.debug("CalendarRemarkActivity", tempIntPicker.getValue() + "");
				// Maps the index to its string, for example index 3 to "39".
				tempInteger = intValues[tempIntPicker.getValue()];
			}
		});
		tempDecimalPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				tempDecimal = decimalValues[tempDecimalPicker.getValue()];
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(false); // 对话框不能点击屏幕外取消
		dialog.show();
		ImageButton tempSelectCancell = (ImageButton) view.findViewById(R.id.tiwen_select_cancell);
		ImageButton tempSelectOk = (ImageButton) view.findViewById(R.id.tiwen_select_ok);
		tempSelectCancell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tempSelectOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adds the two parts with BigDecimal, so "38" plus "0.5" gives "38.5" and "37"
				// plus "0.0" gives "37.0", since the result keeps one decimal place. Cancelling
				// leaves temperature unchanged.
				BigDecimal b = new BigDecimal(tempInteger);
				BigDecimal b1 = new BigDecimal(tempDecimal);
				b1 = b.add(b1);

				temperature = b1.toString();
				temperatureValue = b1.toString();
				temperatureText.setText(b1.toString() + "℃");
				dialog.dismiss();
			}
		});
	}

	private String periodDays;
	private QNumberPicker daysPicker;
	private void showPeriodDaysDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(
				R.layout.thermometer_alert_dialog_days, null, false);

		daysPicker = (QNumberPicker) view
				.findViewById(R.id.thermometure_wheel_days);
		// Allows 1 to 15 days with 5 preselected. periodDays is set to "5" because the listener
		// does not fire for the initial value.
		daysPicker.setMinValue(1);
		daysPicker.setMaxValue(15);
		daysPicker.setValue(5);
		periodDays = "5";
		highlightDivider(daysPicker);
		daysPicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		daysPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						periodDays = daysPicker.getValue() + "";
					}
				});

		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(false); // 对话框不能点击屏幕外取消
		dialog.show();
		ImageButton daySelectCancell = (ImageButton) view
				.findViewById(R.id.day_select_cancell);
		ImageButton daySelectOk = (ImageButton) view
				.findViewById(R.id.day_select_ok);
		daySelectCancell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		daySelectOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming makes the text visible, which is what causes saveRecord to include
				// period days. Cancelling keeps the earlier text and visibility.
				periodDaysText.setVisibility(View.VISIBLE);
				Logger.debug("CalendarRemarkActivity", periodDays);
				periodDaysText.setText(periodDays);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 保存
	 */
	private void saveRecord() {
		// Sends the login key and date together with the flags, mood and any optional values:
		// temperature unless it is the placeholder, period days only when shown, and id only when
		// present.
		HttpParams params = new HttpParams();
		params.setUrl("https://api.example/OscInterface/pregnantInfo/savePregnantInfo.action?entranceType=APP");
		params.addParam("loginKey", BabyApplication.getUserModel().getLoginKey());
		params.addParam("temperatureDate", date);
		if (!StringUtils.equals(temperature, "未记录")) {
			params.addParam("value", temperature);
		}
		params.addParam("isPeriodStart", periodStartIcon.isSelected() ? "1"
				: "0");
		if (periodDaysText.getVisibility() == View.VISIBLE) {
			params.addParam("periodDays", periodDaysText.getText().toString());
		}
		params.addParam("mood", "" + mood);
		params.addParam("isSameBranch", sameBranchIcon.isSelected() ? "1" : "0");
		if (model.getId() != null)
			params.addParam("id", model.getId());
		new HttpRequest(params, this, null, ResponseType.JSON)
				.setShowDialog(true).setLoadingMessage("正在保存数据")
				.executeAsync(new ResultCallback() {

					@Override
					public void onSuccess(Object data) {
						// The static flag tells GestationManageActivity to reload its data.
						GestationManageActivity.needsRefresh = true;
						finish();
					}

					@Override
					public void onError(Exception ex) {
						// The activity finishes on failure too, so any edits not sent are lost.
						showToast("保存失败");
						finish();
						showError(ex);
					}
				});
	}

	private TextView moodText;
	private Button unhappyButton;
	private Button generalButton;
	private Button happyButton;

	/**
	 * Uses reflection to replace the platform NumberPicker's private selection-divider drawable
	 * with a solid color. If no field with that name exists, the loop ends and nothing changes. An
	 * exception while setting the field is printed and ignored.
	 */
	private void highlightDivider(NumberPicker numberPicker) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					Drawable dw = new ColorDrawable(Color.parseColor("#f67575"));
					pf.set(numberPicker, dw);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

}
