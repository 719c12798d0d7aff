/*
 * Builds and shows the data-entry popups for an information form: free text, checkbox grids with
 * optional extra text, unit and count pickers, day ranges, dates, and editable lists of
 * surgery/treatment and family-history records. A lazily created singleton keeps the current
 * Activity and a shared CustomPopupWindow in static fields. Each show method stores its target
 * view and confirm button in instance fields, fills the popup with inflated content, and installs
 * a confirm listener that writes the result back into that view. showButtonIfChanged then compares
 * the new text with the string held in a reference view's tag and reveals the confirm button when
 * they differ. Record lists are rebuilt from scratch by refreshRecordList or refreshFamilyList
 * after every add or delete.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoTix.view.MessageDialog;
import com.melnoTix.view.QNumberPicker;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.view.CustomPopupWindow;
import com.my.baby.sicker.szInfo.adapter.BuYunTypeAdapter;
import com.my.baby.sicker.szInfo.adapter.RadioListAdapter;
import com.my.baby.sicker.szInfo.adapter.TherapeuticExpandableAdapter;
import com.my.baby.sicker.szInfo.model.BuYunModel;
import com.my.baby.sicker.szInfo.model.FamilyModel;
import com.my.baby.sicker.szInfo.model.OperationTherapeuticModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * 信息录入弹窗统一管理类
 *
 */
public class InfoPopupManager {

	/**
	 * Created on first getInstance call and set back to null by release.
	 */
	private static InfoPopupManager instance;
	/**
	 * Context for every inflate, popup, dialog and toast; replaced whenever getInstance receives a
	 * non-null Activity.
	 */
	private static Activity activity;
	/**
	 * Shared window that most show methods fill and show; getInstance, showOptionPopup and
	 * showFamilyEntryPopup each put a new window here, and later calls use whichever window was
	 * stored last.
	 */
	private static CustomPopupWindow popup;
	private List<String> familyOptions;
	/**
	 * Read by the family-relation confirm listener; its selectedPosition of -1 means no relation
	 * was picked.
	 */
	private RadioListAdapter gridAdapter;// 自定义基础的adapter，可以点击单个
	/**
	 * Type codes compared against the type or mode arguments of the record methods; typeOperation
	 * also decides whether the place field is shown and required.
	 */
	public static int typeOperation = 0;// 手术
	public static int typeTreatment = 1;// 治疗
	public static int typeFamily = 3;// 家系不孕
	/**
	 * Left range view; its tag must hold a String[] that showRangePopup fills with the chosen
	 * minimum and maximum.
	 */
	TextView rangeView;
	/**
	 * Group names and, in itemGroups, each group's child options, handed together to the
	 * expandable adapter.
	 */
	List<String> itemNames;// 项目内容
	List<List<String>> itemGroups;// 子项目内容
	/**
	 * Popup that opened the add-record popup; it is dismissed as soon as the new one is built.
	 */
	CustomPopupWindow currentPopup;
	TextView leftLabel, rightLabel, supplementLabel, actionLabel;
	LinearLayout detailLayout;
	/**
	 * Labels of the current picker; confirm listeners index into this field with the picker value,
	 * so it must still hold the array stored by the same popup.
	 */
	private String[] displayValues;
	private String[] exValues;
	private View container, anchorView;
	/**
	 * TextView the most recent popup writes its result into; its tag holds the text the change
	 * check compares against.
	 */
	private TextView valueView;
	/**
	 * Button made visible whenever a popup changes a value or a record is added or deleted.
	 */
	private Button confirmButton;
	/**
	 * Extra-text field of the checkbox-grid layout; confirm listeners read it when the user
	 * confirms, not when the popup opens.
	 */
	private EditText contentEdit;
	private LinearLayout listLayout;
	/**
	 * Each row's delete view keeps its own ItemTag; this field only holds the most recently built
	 * one.
	 */
	private ItemTag itemTag;
	private List<FamilyModel> familyItems;

	/**
	 * Record list and mode read by the add-record confirm listener; they are set on every
	 * showAddRecordPopup call.
	 */
	private List<OperationTherapeuticModel> operations;
	private int mode;

	/**
	 * Instances come only from getInstance.
	 */
	private InfoPopupManager() {
	}

	/**
	 * Even when the instance already exists, a non-null Activity rebinds the static activity and
	 * replaces the shared popup with a window built on it; a null Activity returns the instance
	 * with its earlier Activity and popup unchanged.
	 */
	public static synchronized InfoPopupManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new InfoPopupManager();
		}

		if (activity != null) {
			InfoPopupManager.activity = activity;
			popup = new CustomPopupWindow(InfoPopupManager.activity);
		}

		return instance;
	}

	/**
	 * Drops the singleton and both static references, so the next getInstance call starts from a
	 * new instance.
	 */
	public static void release() {
		instance = null;
		activity = null;
		popup = null;
	}

	/**
	 * Picks the option names and child groups by type and shows them in an expandable list. The
	 * adapter receives this popup, the record container, the anchor, the type and the records
	 * list, so whatever happens on a selection is handled by that adapter.
	 */
	public void showOptionPopup(int type, LinearLayout listLayout, View anchorView, List<OperationTherapeuticModel> operations, Button confirmButton) {
		// A fresh window is made on each call, and the adapter keeps this exact instance.
		popup = new CustomPopupWindow(activity);
		this.confirmButton = confirmButton;
		// typeOperation 手术 typeTreatment 治疗
		if (type == typeOperation) {
			itemNames = OptionDictionary.laparoscopyExams;
			itemGroups = OptionDictionary.surgeryGroups();
		} else if (type == typeTreatment) {
			itemNames = OptionDictionary.treatmentMethods;
			itemGroups = OptionDictionary.treatmentGroups();
		}

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_12jioption, null);
		ExpandableListView expand_list = (ExpandableListView) content.findViewById(R.id.lv_list);

		expand_list.setAdapter(new TherapeuticExpandableAdapter(activity, listLayout, itemNames, itemGroups, popup, anchorView, type, operations));
		popup.setContent(content);

		// The window is placed at the centre of the anchor's window and then shown, the same
		// two-step order used by the other anchored popups.
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();
	}

	/**
	 * 手术/治疗记录的添加弹窗
	 */
	public void showAddRecordPopup(final LinearLayout listLayout, final CustomPopupWindow currentPopup, View anchorView, final String type, final String name, int mode,
			final List<OperationTherapeuticModel> operations) {

		// The confirm listener reads these fields rather than the arguments, so the values from
		// the latest call are the ones it uses.
		this.listLayout = listLayout;
		this.operations = operations;
		this.currentPopup = currentPopup;
		this.mode = mode;
		// 如果此弹窗是从另一个弹窗弹出的，则隐藏另一弹窗
		if (this.currentPopup != null) {
			this.currentPopup.dismiss();
		}

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_12jibuchongcontent, null);
		final EditText contentEt = (EditText) content.findViewById(R.id.et_shuoming);
		final EditText position = (EditText) content.findViewById(R.id.et_didian);
		final TextView selectTime = (TextView) content.findViewById(R.id.et_time);
		final TextView shuoming = (TextView) content.findViewById(R.id.tv_shuoming);
		final TextView didian = (TextView) content.findViewById(R.id.tv_didian);
		final TextView time = (TextView) content.findViewById(R.id.tv_time);

		// Operation mode shows the place field with a 30-character limit and allows 100 characters
		// of notes. Treatment mode allows 150 characters of notes and leaves the place field as
		// the layout defines it, although its text is still saved into directoryInquiries.
		if (this.mode == typeOperation) {
			didian.setVisibility(View.VISIBLE);
			position.setVisibility(View.VISIBLE);
			shuoming.setText("手术说明:");
			contentEt.setHint("请输入手术说明");
			contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });

			didian.setText("手术地点:");
			position.setHint("请输入手术地点");
			position.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });

			time.setText("手术日期:");
			selectTime.setHint("请选择手术日期");

		} else if (this.mode == typeTreatment) {

			shuoming.setText("治疗说明:");
			contentEt.setHint("请输入治疗说明");
			contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(150) });

			time.setText("治疗日期:");
			selectTime.setHint("请选择治疗日期");
		}

		// 选择时间
		selectTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BirthDatePopup p = new BirthDatePopup(activity, 0);
				p.setOnDateSelectedListener(new BirthDatePopup.OnDateSelectedListener() {
					@Override
					public void onClick(String year, String month, String day) {
						selectTime.setText(year + "-" + month + "-" + day);
					}
				});
				p.show();
			}
		});

		popup.setContent(content);

		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();
		// The handler is attached to okView directly instead of through setConfirmListener. If a
		// check fails, a toast is shown and the method returns before dismiss, so the popup stays
		// open.
		popup.okView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A date is always required, and a place is required only in operation mode;
				// treatment mode checks just the date.
				if (InfoPopupManager.this.mode == typeOperation) {

					if (StringUtils.isBlank(selectTime.getText().toString())) {
						showToast("请填写手术日期");
						return;
					}
					if (StringUtils.isBlank(position.getText().toString())) {
						showToast("请填写手术地点");
						return;
					}
				} else if (InfoPopupManager.this.mode == typeTreatment) {
					if (StringUtils.isBlank(selectTime.getText().toString())) {
						showToast("请填写治疗日期");
						return;
					}
				}

				// The type and name come from the caller; the note and place are saved even when
				// they are empty.
				OperationTherapeuticModel build = new OperationTherapeuticModel();
				build.setDate(selectTime.getText().toString());
				build.setType(type);
				build.setName(name);
				build.setSpecification(contentEt.getText().toString());
				build.setDirectoryInquiries(position.getText().toString());
				InfoPopupManager.this.operations.add(build);
				// The button passed here and made visible below is the confirmButton field set by
				// an earlier show method, so that field must be non-null before the user confirms.
				refreshRecordList(InfoPopupManager.this.listLayout, InfoPopupManager.this.operations, InfoPopupManager.this.mode, InfoPopupManager.this.confirmButton, true);
				confirmButton.setVisibility(View.VISIBLE);
				popup.dismiss();

			}
		});
	}

	/**
	 * Clears the container, sorts the caller's list in place so the newest date comes first, then
	 * inflates one row per record. The row labels depend on type, and delete handling is wired
	 * only when isEdit is true.
	 */
	public void refreshRecordList(final LinearLayout listLayout, List<OperationTherapeuticModel> operations, int type, Button confirmButton, boolean isEdit) {

		listLayout.removeAllViews();
		// Example: "2021-05-01" against "2020-01-01" gives d1 > d2, so the result is -1 and 2021
		// sorts first. If either date fails to parse, both values stay 0 and the result is 1;
		// equal dates also return 1.
		Collections.sort(operations, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareByDate((OperationTherapeuticModel) o1, (OperationTherapeuticModel) o2);
			}

			public int compareByDate(OperationTherapeuticModel obj1, OperationTherapeuticModel obj2) {
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
				// Strict parsing makes an out-of-range field such as month 13 throw an exception
				// instead of rolling into the next year.
				sdf.setLenient(false);
				long d1 = 0;
				long d2 = 0;

				try {
					Date date1 = sdf.parse(obj1.getDate());
					Date date2 = sdf.parse(obj2.getDate());
					d1 = date1.getTime();
					d2 = date2.getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return d1 > d2 ? -1 : 1;
			}
		});

		for (OperationTherapeuticModel item : operations) {
			View content = View.inflate(activity, R.layout.szinfo_pop_ecu_refreshlayout, null);
			TextView tvDate = (TextView) content.findViewById(R.id.tv_date);
			TextView tvDateContext = (TextView) content.findViewById(R.id.tv_date_context);
			final TextView delete = (TextView) content.findViewById(R.id.tv_delete);
			TextView tvType = (TextView) content.findViewById(R.id.tv_type);
			TextView tvTypeContext = (TextView) content.findViewById(R.id.tv_type_context);
			TextView tvName = (TextView) content.findViewById(R.id.tv_name);
			TextView tvNameContext = (TextView) content.findViewById(R.id.tv_name_context);
			TextView tvShuoming = (TextView) content.findViewById(R.id.tv_shuoming);
			TextView tvShuoMingContext = (TextView) content.findViewById(R.id.tv_shuoming_context);
			TextView tvDidian = (TextView) content.findViewById(R.id.tv_didian);
			TextView tvDidianContext = (TextView) content.findViewById(R.id.tv_didian_context);

			// Operation rows show all five labels, and treatment rows hide the place row. Any
			// other type keeps the labels from the layout.
			if (type == typeOperation) {
				tvDate.setText("手术日期:");
				tvType.setText("手术类型:");
				tvName.setText("手术名称:");
				tvShuoming.setText("手术说明:");
				tvDidian.setText("手术地点:");
			}
			if (type == typeTreatment) {
				tvDate.setText("治疗日期:");
				tvType.setText("治疗类型:");
				tvName.setText("治疗名称:");
				tvShuoming.setText("治疗说明:");
				tvDidian.setVisibility(View.GONE);
				tvDidianContext.setVisibility(View.GONE);
			}
			tvDateContext.setText(item.getDate());
			tvTypeContext.setText(item.getType());
			tvNameContext.setText(item.getName());
			tvShuoMingContext.setText(item.getSpecification());
			tvDidianContext.setText(item.getDirectoryInquiries());

			// The tag carries the container, list, type, button and edit flag, so the delete
			// handler can rebuild the list without depending on fields that later popups
			// overwrite.
			itemTag = new ItemTag();
			itemTag.button = confirmButton;
			itemTag.list = operations;
			itemTag.container = listLayout;
			itemTag.type = type;
			itemTag.editable = isEdit;
			itemTag.model = item;
			delete.setTag(itemTag);

			// Without edit mode, the delete view keeps its inflated look but gets no click
			// listener.
			if (isEdit) {
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new MessageDialog(activity).setTitle("温馨提示").setMessage("确定要删除吗?").setPositiveButton("确认", new OnClickListener() {
							@Override
							public void onClick(View v) {
								// List.remove(Object) removes the first element equal to the row's
								// model. The list is then rebuilt with the same arguments, which
								// also re-sorts it.
								ItemTag tag = (ItemTag) delete.getTag();
								tag.list.remove(tag.model);
								InfoPopupManager.this.confirmButton = tag.button;
								InfoPopupManager.this.confirmButton.setVisibility(View.VISIBLE);
								refreshRecordList(tag.container, tag.list, tag.type, tag.button, tag.editable);
							}
						}).show();
					}
				});
			}

			listLayout.addView(content);
		}

	}

	/**
	 * First of two steps: the user picks a relation from a single-choice grid. Confirming with a
	 * selection dismisses this popup and opens showFamilyEntryPopup with the genetic factor
	 * options; confirming with nothing selected only closes the popup.
	 */
	public void showFamilyPopup(int type, LinearLayout listLayout, View anchorView, List<FamilyModel> familyItems, Button confirmButton) {
		this.anchorView = anchorView;
		this.familyItems = familyItems;
		this.listLayout = listLayout;
		familyOptions = OptionDictionary.familyRelations;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_jzs1jichoose, null);
		GridView gridView = (GridView) content.findViewById(R.id.grid_view);
		gridAdapter = new RadioListAdapter(familyOptions, activity);
		gridView.setAdapter(gridAdapter);

		popup.setContent(content);
		popup.showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
		popup.show();
		// Uses the shared popup rather than a new one, replacing any confirm listener set on it
		// earlier.
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int selectedPosition = gridAdapter.selectedPosition;
				if (selectedPosition == -1) {
					popup.dismiss();
				} else {
					// The chosen relation text becomes the new record's familyInfertility value.
					String type = familyOptions.get(selectedPosition);
					popup.dismiss();
					showFamilyEntryPopup(OptionDictionary.geneticFactors, InfoPopupManager.this.anchorView, InfoPopupManager.this.listLayout, type, InfoPopupManager.this.familyItems);
				}
			}
		});
	}

	/**
	 * Second step of the family flow: a new window shows every option unchecked, with a
	 * supplementary text field limited to 50 characters. Confirming appends one FamilyModel and
	 * rebuilds the list in edit mode, using the confirmButton field stored by showFamilyPopup.
	 */
	public void showFamilyEntryPopup(List<String> items, View anchorView, LinearLayout listLayout, final String type, final List<FamilyModel> familyItems) {
		this.listLayout = listLayout;
		this.familyItems = familyItems;
		popup = new CustomPopupWindow(activity);
		View contentView = View.inflate(activity, R.layout.szinfo_pop_ecu_slidegridview, null);
		contentEdit = (EditText) contentView.findViewById(R.id.et_content);
		LinearLayout ll_edit = (LinearLayout) contentView.findViewById(R.id.ll_edit);
		TextView tv_buchongsshuoming = (TextView) contentView.findViewById(R.id.tv_buchong);
		tv_buchongsshuoming.setText("补充说明:");
		ll_edit.setVisibility(View.VISIBLE);
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

		popup.setContent(contentView);
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();

		GridView gridView = (GridView) contentView.findViewById(R.id.buyu_grid);

		List<BuYunModel> dataList = new ArrayList<>();
		final List<BuYunModel> checkModels = toCheckModels(items);
		BuYunTypeAdapter adapter = new BuYunTypeAdapter(activity, checkModels);
		gridView.setAdapter(adapter);

		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the text popups, the trailing comma is kept here, e.g. "A,B,". The result
				// is null when nothing is checked.
				String str = joinSelectedContents(checkModels);

				FamilyModel familyModel = new FamilyModel();
				familyModel.setFamilyInfertility(type);
				familyModel.setFamilyPatientHistorical(str);
				familyModel.setComplementary(contentEdit.getText().toString());
				InfoPopupManager.this.familyItems.add(familyModel);

				refreshFamilyList(InfoPopupManager.this.listLayout, InfoPopupManager.this.familyItems, typeFamily, InfoPopupManager.this.confirmButton, true);
				InfoPopupManager.this.confirmButton.setVisibility(View.VISIBLE);
				popup.dismiss();
			}
		});
	}

	/**
	 * Works like refreshRecordList but does not sort, so rows appear in list order. The name and
	 * place rows are always hidden; for typeFamily, the three labels are set and each gets an
	 * icon.
	 */
	public void refreshFamilyList(final LinearLayout listLayout, List<FamilyModel> familyItems, int type, Button confirmButton, boolean isEdit) {

		listLayout.removeAllViews();

		for (FamilyModel item : familyItems) {
			View content = View.inflate(activity, R.layout.szinfo_pop_ecu_refreshlayout, null);
			TextView tvDate = (TextView) content.findViewById(R.id.tv_date);
			TextView tvDateContext = (TextView) content.findViewById(R.id.tv_date_context);
			final TextView delete = (TextView) content.findViewById(R.id.tv_delete);
			TextView tvType = (TextView) content.findViewById(R.id.tv_type);
			TextView tvTypeContext = (TextView) content.findViewById(R.id.tv_type_context);
			TextView tvName = (TextView) content.findViewById(R.id.tv_name);
			TextView tvNameContext = (TextView) content.findViewById(R.id.tv_name_context);
			TextView tvShuoming = (TextView) content.findViewById(R.id.tv_shuoming);
			TextView tvShuoMingContext = (TextView) content.findViewById(R.id.tv_shuoming_context);
			TextView tvDidian = (TextView) content.findViewById(R.id.tv_didian);
			TextView tvDidianContext = (TextView) content.findViewById(R.id.tv_didian_context);
			if (type == typeFamily) {
				// setCompoundDrawables uses the drawable's bounds as given, so the bounds are set
				// to its minimum size first; one drawable instance is shared by all three labels.
				Drawable drawable = activity.getResources().getDrawable(R.drawable.sziconfuhao);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvDate.setText("家系不孕:");
				tvDate.setCompoundDrawables(drawable, null, null, null);
				tvType.setText("家系病史:");
				tvType.setCompoundDrawables(drawable, null, null, null);
				tvShuoming.setText("补充说明:");
				tvShuoming.setCompoundDrawables(drawable, null, null, null);
			}
			tvName.setVisibility(View.GONE);
			tvNameContext.setVisibility(View.GONE);
			tvDidian.setVisibility(View.GONE);
			tvDidianContext.setVisibility(View.GONE);

			tvDateContext.setText(item.getFamilyInfertility());
			tvTypeContext.setText(item.getFamilyPatientHistorical());
			tvShuoMingContext.setText(item.getComplementary());

			itemTag = new ItemTag();
			itemTag.button = confirmButton;
			itemTag.list = familyItems;
			itemTag.container = listLayout;
			itemTag.type = type;
			itemTag.editable = isEdit;
			itemTag.model = item;
			delete.setTag(itemTag);

			if (isEdit) {
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new MessageDialog(activity).setTitle("温馨提示").setMessage("确定要删除吗?").setPositiveButton("确认", new OnClickListener() {
							@Override
							public void onClick(View v) {
								// As in refreshRecordList, the model is removed by equality and
								// the list is rebuilt from the values in the tag.
								ItemTag tag = (ItemTag) delete.getTag();
								tag.list.remove(tag.model);
								InfoPopupManager.this.confirmButton = tag.button;
								InfoPopupManager.this.confirmButton.setVisibility(View.VISIBLE);
								refreshFamilyList(tag.container, tag.list, tag.type, tag.button, tag.editable);
							}
						}).show();
					}
				});
			}

			listLayout.addView(content);
		}

	}

	/**
	 * Raw List and Object types let the same tag serve both operation and family rows.
	 */
	class ItemTag {
		Button button;
		List list;
		LinearLayout container;
		Object model;
		int type;
		boolean editable;
	}

	/**
	 * 编辑框输入的弹窗
	 */
	public void showTextEditPopup(View container, final TextView textView, Button confirmButton, int len) {

		// With no Activity bound, the method returns without showing anything.
		if (activity == null) {
			return;
		}
		this.container = container;
		valueView = textView;
		this.confirmButton = confirmButton;
		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_editcontent, null);

		popup.setContent(content);
		popup.show();

		final EditText editText = (EditText) content.findViewById(R.id.et_content);
		// The current text is pre-filled and the cursor is placed after its last character.
		editText.setText(textView.getText().toString());

		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });

		Selection.setSelection(editText.getText(), editText.length());

		// An empty result hides both the container and the value view; text is written in both
		// cases, and the change check runs afterwards.
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = editText.getText().toString();
				if (StringUtils.isEmpty(text)) {
					text = "";
					InfoPopupManager.this.container.setVisibility(View.GONE);
					valueView.setVisibility(View.GONE);
				} else {
					InfoPopupManager.this.container.setVisibility(View.VISIBLE);
					valueView.setVisibility(View.VISIBLE);
				}

				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
			}
		});
	}

	/**
	 * 限制文本输入多选的弹窗
	 */
	public void showLimitedChoicePopup(List<String> items, View anchorView, View container, final TextView textView, Button confirmButton, int len) {
		// These fields are read by the confirm listener below.
		this.container = container;
		valueView = textView;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_slidegridview, null);
		contentEdit = (EditText) content.findViewById(R.id.et_content);
		LinearLayout ll_edit = (LinearLayout) content.findViewById(R.id.ll_edit);
		ll_edit.setVisibility(View.VISIBLE);
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });

		popup.setContent(content);
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();
		// The extra-text field is pre-filled with the part of the current value after the "补充:"
		// marker, which the confirm listener writes back in the same form.
		String textViewStr = ExamFormatter.textAfterMarker(textView.getText().toString(), "补充:");
		contentEdit.setText(textViewStr);

		GridView gridView = (GridView) content.findViewById(R.id.buyu_grid);

		List<BuYunModel> dataList = new ArrayList<>();
		// Options already present in the current text start out checked.
		final List<BuYunModel> checkModels = toCheckModelsWithSelection(items, textView);
		BuYunTypeAdapter adapter = new BuYunTypeAdapter(activity, checkModels);
		gridView.setAdapter(adapter);

		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trailing comma is removed: "A,B," becomes "A,B".
				String str = joinSelectedContents(checkModels);

				String text = "";
				if (StringUtils.isEmpty(str) || str.length() <= 0) {
				} else {
					text = str.substring(0, str.length() - 1);
				}

				if (StringUtils.isEmpty(contentEdit.getText().toString())) {
				} else {
					// Example: checks "A,B" with extra text "x" give "A,B   补充:x". With no checks,
					// the result is "   补充:x", and that string keeps the views visible.
					text = text + "   补充:" + contentEdit.getText().toString();
				}
				if ("".equals(text)) {
					InfoPopupManager.this.container.setVisibility(View.GONE);
					valueView.setVisibility(View.GONE);
				} else {
					InfoPopupManager.this.container.setVisibility(View.VISIBLE);
					valueView.setVisibility(View.VISIBLE);
				}
				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
				popup.dismiss();
			}
		});
	}

	/**
	 * 多选的弹窗
	 */
	public void showChoicePopup(List<String> items, View anchorView, View container, final TextView textView, Button confirmButton) {

		// Works like showLimitedChoicePopup but has no extra text; the edit row keeps whatever
		// visibility the layout gives it.
		this.container = container;
		valueView = textView;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_slidegridview, null);
		contentEdit = (EditText) content.findViewById(R.id.et_content);

		popup.setContent(content);
		popup.show();

		GridView gridView = (GridView) content.findViewById(R.id.buyu_grid);

		List<BuYunModel> dataList = new ArrayList<>();
		final List<BuYunModel> checkModels = toCheckModelsWithSelection(items, textView);
		BuYunTypeAdapter adapter = new BuYunTypeAdapter(activity, checkModels);
		gridView.setAdapter(adapter);

		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = joinSelectedContents(checkModels);

				String text = "";
				// No checks produces an empty string and hides the views; otherwise the last comma
				// is removed, as in the other grid popups.
				if (StringUtils.isEmpty(str) || str.length() == 0) {
					InfoPopupManager.this.container.setVisibility(View.GONE);
					valueView.setVisibility(View.GONE);
				} else {
					text = str.substring(0, str.length() - 1);
					InfoPopupManager.this.container.setVisibility(View.VISIBLE);
					valueView.setVisibility(View.VISIBLE);
				}
				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
				popup.dismiss();
			}
		});

	}

	/**
	 * Both pickers run over the same options and start at pos, which must be between 0 and
	 * options.length - 1.
	 */
	public void showRangePopup(final String[] options, int pos, TextView lefterView, TextView rightView, Button confirmButton) {
		this.rangeView = lefterView;
		this.valueView = rightView;
		this.confirmButton = confirmButton;
		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_fanweipop, null);
		final QNumberPicker minPicker = (QNumberPicker) content.findViewById(R.id.zuishao);
		final QNumberPicker maxPicker = (QNumberPicker) content.findViewById(R.id.zuiduo);
		minPicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		maxPicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

		minPicker.setDisplayedValues(options);
		minPicker.setMinValue(0);
		minPicker.setMaxValue(options.length - 1);
		maxPicker.setDisplayedValues(options);
		maxPicker.setMinValue(0);
		maxPicker.setMaxValue(options.length - 1);

		minPicker.setValue(pos);
		maxPicker.setValue(pos);

		popup.setContent(content);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A minimum above the maximum is rejected only when neither end is "0天", so "0天"
				// works as an unset end.
				if (minPicker.getValue() > maxPicker.getValue() && !"0天".equals(options[minPicker.getValue()]) && !"0天".equals(options[maxPicker.getValue()])) {
					Toast.makeText(activity, "输入有误", Toast.LENGTH_SHORT).show();
					return;
				}

				String text = "";
				// Example with options {"0天","1天","2天","3天"}: min 1 and max 3 give "1天~3天", min 0
				// and max 2 give "2天", min 3 and max 0 give "3天", and both at 0 give an empty
				// string.
				if ("0天".equals(options[minPicker.getValue()]) && "0天".equals(options[maxPicker.getValue()])) {
					text = "";
				} else if ("0天".equals(options[minPicker.getValue()])) {
					text = options[maxPicker.getValue()];
				} else if ("0天".equals(options[maxPicker.getValue()])) {
					text = options[minPicker.getValue()];
				} else {
					text = options[minPicker.getValue()] + "~" + options[maxPicker.getValue()];
				}
				// 传出不带“天”的值
				String[] res = (String[]) rangeView.getTag();
				res[0] = ExamFormatter.truncateAtMarker(options[minPicker.getValue()], "天");
				res[1] = ExamFormatter.truncateAtMarker(options[maxPicker.getValue()], "天");

				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
			}
		});

	}

	/**
	 * 选日期的弹窗
	 */
	public void showDatePopup(final int dateType, TextView textView, Button confirmButton, final TextCallback callback) {

		// The date popup mode is 2 for codes 2004 to 2006, 1 for 2007, and 0 for any other code.
		this.valueView = textView;
		this.confirmButton = confirmButton;

		BirthDatePopup dp;
		if (dateType == 2004 || dateType == 2005 || dateType == 2006) {
			dp = new BirthDatePopup(activity, 2);
		} else if (dateType == 2007) {
			dp = new BirthDatePopup(activity, 1);
		} else {
			dp = new BirthDatePopup(activity, 0);
		}

		dp.setOnDateSelectedListener(new BirthDatePopup.OnDateSelectedListener() {
			@Override
			public void onClick(String year, String month, String day) {
				String text;
				// When all three parts are blank, the value is cleared regardless of dateType.
				if (StringUtils.isBlank(year) && StringUtils.isBlank(month) && StringUtils.isBlank(day)) {
					text = "";
					valueView.setText(text);
					if (InfoPopupManager.this.confirmButton != null) {
						showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
					}
				} else {
					// Example: "2020", "3" and "5" give "2020年3月5日", which the 2001 and 2004
					// branches show as it is.
					String yearText = year + "年";
					String monthText = month + "月";
					String dayText = day + "日";
					text = yearText + monthText + dayText;

					if (dateType == 2001 || dateType == 2004) {
						valueView.setText(text);
					} else if (dateType == 2002 || dateType == 2005) {
						// The callback receives the full date text before the value is converted
						// for display. A result of "0" from formatDateOrEmpty clears the view;
						// otherwise the result is shown with "岁" after it.
						if (callback != null) {
							callback.onResult(text);
						}
						if ("0".equals(ExamFormatter.formatDateOrEmpty(text))) {
							valueView.setText("");
						} else {
							valueView.setText(ExamFormatter.formatDateOrEmpty(text) + "岁");
						}
					} else if (dateType == 2003 || dateType == 2006) {
						if (callback != null) {
							callback.onResult(text);
						}
						if ("0".equals(ExamFormatter.formatDateOrEmpty(text))) {
							valueView.setText("");
						} else {
							valueView.setText(ExamFormatter.formatDateOrEmpty(text) + "年");
						}
					} else if (dateType == 2007) {
						// For code 2007, a day of "不清楚" is dropped, e.g. "2020-3".
						if ("不清楚".equals(day)) {
							text = year + "-" + month;
						} else {
							text = year + "-" + month + "-" + day;
						}

						valueView.setText(text);
					} else if (dateType == 2008) {
						text = year + "-" + month + "-" + day;
						valueView.setText(text);
					}

					// This check is skipped when no button was given. For a code not listed above,
					// the view is left unchanged, but the date text is still compared with its
					// tag.
					if (InfoPopupManager.this.confirmButton != null) {
						showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
					}

				}

			}
		});
		dp.show();
	}

	/**
	 * Shows two pickers whose label arrays depend on type. For any type other than 1 to 4,
	 * displayValues and exValues keep the arrays stored by an earlier popup.
	 */
	public void showPeriodPickerPopup(final int type, TextView textView, Button confirmButton) {

		this.valueView = textView;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_editselectaddex, null);
		TextView title_0 = (TextView) content.findViewById(R.id.title_0);
		TextView title_1 = (TextView) content.findViewById(R.id.title_1);
		final QNumberPicker numberpicker = (QNumberPicker) content.findViewById(R.id.numberpicker);
		final QNumberPicker ex_picker = (QNumberPicker) content.findViewById(R.id.ex_picker);
		numberpicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		ex_picker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

		if (type == 1) {
			displayValues = new String[] { "0个", "1个", "2个", "3个", "4个", "5个" };
			exValues = new String[] { "0个", "1个", "2个", "3个", "4个", "5个" };
			numberpicker.setValue(1);
			ex_picker.setValue(1);
		} else if (type == 2) {
			displayValues = new String[] { "0次", "1次", "2次", "3次", "4次", "5次" };
			exValues = new String[] { "0次", "1次", "2次", "3次", "4次", "5次" };
			numberpicker.setValue(1);
			ex_picker.setValue(1);
		} else if (type == 3) {
			title_1.setText("配偶");
			displayValues = new String[] { "无", "有" };
			exValues = new String[] { "无", "有" };
			numberpicker.setValue(1);
			ex_picker.setValue(1);
		} else if (type == 4) {
			title_0.setText("年");
			title_1.setText("月");
			// Years run 0 to 30 and months 0 to 11, both built by OptionDictionary.rangeOptions.
			displayValues = OptionDictionary.rangeOptions(0, 30, "年");
			exValues = OptionDictionary.rangeOptions(0, 11, "月");
			numberpicker.setValue(1);
			ex_picker.setValue(1);
		}

		numberpicker.setDisplayedValues(displayValues);
		numberpicker.setMinValue(0);
		numberpicker.setMaxValue(displayValues.length - 1);
		ex_picker.setDisplayedValues(exValues);
		ex_picker.setMinValue(0);
		ex_picker.setMaxValue(exValues.length - 1);

		popup.setContent(content);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = "";
				if (type == 1) {
					// The picker indexes are passed as strings; because the labels start at 0,
					// each index equals the count shown.
					text = ExamFormatter.formatExamPair(numberpicker.getValue() + "", ex_picker.getValue() + "", "个");
				} else if (type == 2) {
					text = ExamFormatter.formatExamPair(numberpicker.getValue() + "", ex_picker.getValue() + "", "次");
				} else if (type == 3) {
					// Indexes are shifted by one, so "无" is passed as "1" and "有" as "2".
					text = ExamFormatter.formatPregnancyStatus(numberpicker.getValue() + 1 + "", ex_picker.getValue() + 1 + "");
				} else if (type == 4) {
					// Both non-zero: the year label followed by the month number, e.g. index 5
					// gives "...5月". Only the month: just "5月". Only the year: just the year
					// label. Both zero: the text stays empty.
					if (numberpicker.getValue() != 0 && ex_picker.getValue() != 0) {
						text = displayValues[numberpicker.getValue()] + ex_picker.getValue() + "月";
					} else if (numberpicker.getValue() == 0 && ex_picker.getValue() != 0) {
						text = ex_picker.getValue() + "月";
					} else if (numberpicker.getValue() != 0 && ex_picker.getValue() == 0) {
						text = displayValues[numberpicker.getValue()];
					}
				}

				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);

			}
		});

	}

	/**
	 * 编辑框输入的弹窗
	 **/

	public void showUnitEditPopup(int editType, int type, final TextView textView, Button confirmButton) {
		this.valueView = textView;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_twonumberpicker, null);
		final EditText editText = (EditText) content.findViewById(R.id.et_content);
		final QNumberPicker numberpicker = (QNumberPicker) content.findViewById(R.id.numberpicker);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		numberpicker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		if (editType == 103) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		if (type == 100) {
			displayValues = new String[] { "PG/ML", "PMOL/L" };
			editText.setText(ExamFormatter.stripPgUnit(textView.getText().toString()));
		} else if (type == 101) {
			displayValues = new String[] { "NG/ML", "NMOL/L" };
			editText.setText(ExamFormatter.stripNgUnit(textView.getText().toString()));
		} else if (type == 102) {
			displayValues = new String[] { "MIU/L", "NG/ML" };
			editText.setText(ExamFormatter.stripMiuOrNgUnit(textView.getText().toString()));
		}
		numberpicker.setDisplayedValues(displayValues);
		numberpicker.setMinValue(0);
		numberpicker.setMaxValue(displayValues.length - 1);
		// The unit picker always starts on the first unit, even if the current value used the
		// second one.
		numberpicker.setValue(0);

		popup.setContent(content);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = "";

				// The input, passed through trimLeadingZeros, is followed by the chosen unit; an
				// empty input yields an empty string instead of a bare unit.
				text = ExamFormatter.trimLeadingZeros(editText.getText().toString()) + displayValues[numberpicker.getValue()];

				if (StringUtils.isEmpty(editText.getText().toString())) {
					text = "";
				}
				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);

			}
		});

	}

	/**
	 * Input is limited to 8 characters and pre-filled with the current value; code 103 restricts
	 * it to digits.
	 */
	public void showNumberEditPopup(int type, TextView textView, Button confirmButton) {
		this.confirmButton = confirmButton;
		this.valueView = textView;
		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_editnumbercontent, null);
		popup.setContent(content);
		popup.show();

		final EditText editText = (EditText) content.findViewById(R.id.et_content);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		if (type == 103) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		editText.setText(textView.getText().toString());
		Selection.setSelection(editText.getText(), editText.length());

		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = "";
				String number = editText.getText().toString();
				if (StringUtils.isEmpty(editText.getText().toString())) {
					text = "";
				} else {
					text = number;

				}
				// Leading zeros are trimmed from the input before it is written and compared with
				// the tag.
				text = ExamFormatter.trimLeadingZeros(text);
				valueView.setText(text);
				showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
			}
		});

	}

	/**
	 * 单选的列表弹窗
	 **/

	public void showSingleChoicePopup(String[] name, TextView textView, Button confirmButton) {
		// The picker is created in code and becomes the whole popup content.
		this.valueView = textView;
		this.confirmButton = confirmButton;
		final QNumberPicker picker = new QNumberPicker(activity);

		displayValues = name;
		picker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setValue(0);// 设置当前值
		picker.setDisplayedValues(displayValues);
		picker.setMinValue(0);// 设置最小值
		picker.setMaxValue(displayValues.length - 1);// 设置最大值

		popup.setContent(picker);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label under the picker's current index is written, compared with the tag,
				// and the popup is closed.
				if (displayValues != null) {
					String year = displayValues[picker.getValue()];
					valueView.setText(year);
					showButtonIfChanged(valueView, year, InfoPopupManager.this.confirmButton);
					popup.dismiss();
				}
			}
		});
	}

	/**
	 * 单选+输入的弹窗
	 **/
	public void showChooseAndEditPopup(String[] items, View anchorView, View container, TextView textView, Button confirmButton, int len) {

		// Combines a single-choice picker with an extra-text field limited to len characters,
		// which is pre-filled with the part of the current value after "补充:".
		this.container = container;
		valueView = textView;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_chooseandbc, null);
		final EditText editText = (EditText) content.findViewById(R.id.et_content);
		final QNumberPicker picker = (QNumberPicker) content.findViewById(R.id.year);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });

		picker.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

		displayValues = items;
		picker.setValue(1);
		picker.setDisplayedValues(displayValues);
		picker.setMinValue(0);
		picker.setMaxValue(displayValues.length - 1);
		editText.setText(ExamFormatter.textAfterMarker(textView.getText().toString(), "补充:"));

		popup.setContent(content);
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (displayValues != null) {
					// Example: "无" with extra text "x" gives "无   补充:x" and stays visible. Only
					// "无" with no extra text clears the value and hides the views.
					String text = displayValues[picker.getValue()];
					if (!StringUtils.isEmpty(editText.getText().toString())) {
						text = text + "   补充:" + editText.getText().toString();
					}

					if ("无".equals(text) && "".equals(editText.getText().toString())) {
						text = "";
						InfoPopupManager.this.container.setVisibility(View.GONE);
						valueView.setVisibility(View.GONE);
					} else {
						InfoPopupManager.this.container.setVisibility(View.VISIBLE);
						valueView.setVisibility(View.VISIBLE);
					}
					valueView.setText(text);
					showButtonIfChanged(valueView, text, InfoPopupManager.this.confirmButton);
					popup.dismiss();
				}
			}
		});
	}

	/**
	 * 双选+输入的弹窗
	 *
	 */

	public void showTwoChoicePopup(final String[] items, final String[] item2, View anchorView, TextView isNormalView2, View container, final TextView leftlabel,
			final TextView rightlabel, final TextView supplementLabel, LinearLayout detailLinear1, Button confirmButton) {
		// These fields are read by the confirm listener, which passes the two picked labels and
		// the extra text to updateSummaryViews.
		this.container = container;
		actionLabel = isNormalView2;
		leftLabel = leftlabel;
		rightLabel = rightlabel;
		this.supplementLabel = supplementLabel;
		detailLayout = detailLinear1;
		this.confirmButton = confirmButton;

		View content = View.inflate(activity, R.layout.szinfo_pop_ecu_2chooseandbc, null);
		LinearLayout linear = (LinearLayout) content.findViewById(R.id.shuang_option);
		final EditText editText = (EditText) content.findViewById(R.id.et_content);
		final QNumberPicker picker1 = (QNumberPicker) content.findViewById(R.id.year);
		final QNumberPicker picker2 = (QNumberPicker) content.findViewById(R.id.year2);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
		picker1.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker2.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

		String textString = supplementLabel.getText().toString();
		// The supplement label holds "补充:" plus text, so only the part after the marker goes back
		// into the edit field.
		editText.setText(ExamFormatter.textAfterMarker(textString, "补充:"));

		picker1.setValue(1);
		picker1.setDisplayedValues(items);
		picker1.setMinValue(0);
		picker1.setMaxValue(items.length - 1);
		picker2.setValue(1);
		picker2.setDisplayedValues(item2);
		picker2.setMinValue(0);
		picker2.setMaxValue(item2.length - 1);

		popup.setContent(content);
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.show();
		popup.setConfirmListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String year = items[picker1.getValue()];
				String year2 = item2[picker2.getValue()];
				String texts = editText.getText().toString();
				updateSummaryViews(year, year2, texts, actionLabel, InfoPopupManager.this.container, InfoPopupManager.this.leftLabel, InfoPopupManager.this.rightLabel,
						InfoPopupManager.this.supplementLabel, detailLayout, InfoPopupManager.this.confirmButton);

				popup.dismiss();

			}
		});

	}

	/**
	 * 摘要区域刷新：根据左右选项与补充内容更新 actionView/detailLinear/supplementLabel/container 的文本与可见性，并检测变化控制 confirmButton。
	 */
	public static void updateSummaryViews(String year, String year2, String texts, TextView actionView, View container, TextView leftlabel, TextView rightlabel,
			TextView supplementLabel, LinearLayout detailLinear, Button confirmButton) {
		// && binds tighter than ||, so this is true when either side is non-empty and not "无". For
		// example, "无" and "B" give "左侧:无" and "右侧:B".
		if (!StringUtils.isEmpty(year) && !"无".equals(year) || (!StringUtils.isEmpty(year2) && !"无".equals(year2))) {
			actionView.setText("修改");
			detailLinear.setVisibility(View.VISIBLE);

			leftlabel.setText("左侧:" + year);
			rightlabel.setText("右侧:" + year2);

			if (StringUtils.isEmpty(texts)) {
				supplementLabel.setText("");
				supplementLabel.setVisibility(View.GONE);
				container.setVisibility(View.VISIBLE);

			} else {
				supplementLabel.setText("补充:" + texts);
				supplementLabel.setVisibility(View.VISIBLE);
				container.setVisibility(View.VISIBLE);
			}
		} else {
			leftlabel.setText("");
			rightlabel.setText("");
			detailLinear.setVisibility(View.GONE);
			// With neither side chosen, extra text alone still keeps the container shown and sets
			// the action label to "修改".
			if (StringUtils.isEmpty(texts)) {
				supplementLabel.setText("");
				supplementLabel.setVisibility(View.GONE);
				container.setVisibility(View.GONE);
				actionView.setText("");
			} else {
				supplementLabel.setText("补充:" + texts);
				supplementLabel.setVisibility(View.VISIBLE);
				container.setVisibility(View.VISIBLE);
				actionView.setText("修改");
			}
		}

		// The change check uses the container's tag against the three label texts joined, e.g.
		// "左侧:A右侧:B补充:x", so the caller's tag must hold the same concatenation for an unchanged
		// value not to reveal the button.
		showButtonIfChanged(container, leftlabel.getText().toString() + rightlabel.getText().toString() + supplementLabel.getText().toString(), confirmButton);
	}

	/**
	 * showDatePopup calls this with the year-month-day text for codes 2002, 2003, 2005 and 2006
	 * when a callback is given.
	 */
	public interface TextCallback {
		void onResult(String text);
	}

	/**
	 * Appends each checked option followed by a comma, e.g. checks on A and C out of A, B, C give
	 * "A,C,". Returns null when nothing is checked, which callers treat like an empty string.
	 */
	private String joinSelectedContents(List<BuYunModel> checkModels) {
		boolean flag = false;
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < checkModels.size(); i++) {
			BuYunModel model = checkModels.get(i);
			if (model.isSelect()) {
				flag = true;
				str.append(model.getCheckContent() + ",");
			}
		}
		if (flag) {
			return str.toString();
		}
		return null;
	}

	/**
	 * Every option starts unchecked.
	 */
	private List<BuYunModel> toCheckModels(List<String> items) {
		List<BuYunModel> models = new ArrayList<>();

		for (int i = 0; i < items.size(); i++) {
			BuYunModel model = new BuYunModel();
			// 传递选项自身的文本
			model.setCheckContent(items.get(i));
			models.add(model);
		}
		return models;
	}

	/**
	 * The current text up to "其他" is searched for each option as a substring, so an option is also
	 * pre-checked when its text appears inside a longer selected option or in the extra text
	 * before that marker.
	 */
	private List<BuYunModel> toCheckModelsWithSelection(List<String> items, TextView textView) {
		List<BuYunModel> models = new ArrayList<>();

		String text = textView.getText().toString();
		String check = "";
		if (StringUtils.isBlank(text)) {
		} else {
			check = ExamFormatter.truncateAtMarker(textView.getText().toString(), "其他");
		}

		for (int i = 0; i < items.size(); i++) {
			BuYunModel model = new BuYunModel();
			model.setSelect(check.contains(items.get(i)));
			model.setCheckContent(items.get(i));
			models.add(model);
		}
		return models;
	}

	private void showToast(String content) {
		Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The tag must be a String or null. The button is only ever shown, never hidden here; a null
	 * tag differs from "", so a cleared value still shows the button.
	 */
	private static void showButtonIfChanged(View reference, String newText, Button button) {
		String oldText = (String) reference.getTag();
		if (!StringUtils.equals(oldText, newText)) {
			button.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 统一处理“值显示/隐藏”逻辑：空字符串则隐藏 container 和 textView，否则设置文本并显示。
	 */
	public static void setValueOrHide(String textString, View container, TextView textView) {
		// When the text is empty, the old text stays in the now hidden view; it is replaced only
		// when a non-empty value is shown.
		if (StringUtils.isEmpty(textString)) {
			container.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(textString);
			container.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
		}
	}
}
