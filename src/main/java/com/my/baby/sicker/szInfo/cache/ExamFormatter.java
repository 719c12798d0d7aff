/*
 * Converts exam values between the codes the server stores and the text the forms display, and
 * sends form requests. Display formatters turn codes and numbers into text with units, "EX" parts
 * or "补充:" notes. Matching parsers take that text apart again into codes and bare numbers, so both
 * directions must agree on the same marker strings and unit spellings. buildRequest and
 * sendAndToast are used as a pair: the first sets the address plus the user and role fields, and
 * the second posts the request and reports the outcome. Several methods store their result in the
 * shared static fields tmpResult, _tmpDate or _tmpStr before returning it, so each such call
 * overwrites the previous value.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.melnoTix.util.DateUtil;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.google.gson.Gson;
import com.my.baby.sicker.szInfo.model.FamilyModel;
import com.my.baby.sicker.szInfo.model.OperationTherapeuticModel;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExamFormatter {


	
	/**
	 * Scratch result shared by many methods. Its value only reflects the most recent method that
	 * wrote it.
	 */
	static String tmpResult = "";
	private static Date _tmpDate;
	private static String _tmpStr;

	/**
	 * 将男方数据转换成显示文本
	 **/
	public static String formatExamPair(String leftValue, String rightValue,
			String unit) {
		// "0" and blank both count as absent on either side. Left "2" and right "1" give "2
		// EX1", while left "0" and right "1" give "EX1".
		ExamFormatter.tmpResult = "";

		if (!"0".equals(leftValue) && !StringUtils.isBlank(leftValue)) {
			ExamFormatter.tmpResult = leftValue + unit;
		}
		if (!"0".equals(rightValue) && !StringUtils.isBlank(rightValue)) {
			if ("".equals(ExamFormatter.tmpResult)) {
				ExamFormatter.tmpResult = "EX" + rightValue + unit;
			} else {
				ExamFormatter.tmpResult = ExamFormatter.tmpResult + "   EX"
						+ rightValue + unit;
			}

		}

		return ExamFormatter.tmpResult;
	}

	/**
	 * 提取精液检查码中的第一个字符
	 **/
	public static String extractLeadingChar(String rawDate, String keyword) {
		// A character is returned only when the keyword starts at index 1, that is, when exactly
		// one character precedes it. ("3级", "级") gives "3", while "12级" or a missing keyword gives
		// "".
		String result = "";

		if (StringUtils.isBlank(rawDate)) {
			result = "";
		} else {
			int i_ForwarChar = rawDate.indexOf(keyword);
			if (i_ForwarChar == -1) {
				result = "";
			} else if (i_ForwarChar == 1) {
				result = rawDate.substring(0, 1);
			} else {
				result = "";
			}
		}

		return result;
	}

	/**
	 * 提取精液检查码中EXX中的数字
	 **/
	public static String extractExCharacter(String rawDate, String keyword) {
		// When the keyword is present and the text contains "EX", the second-to-last character is
		// returned regardless of where "EX" sits. For "3级   EX2级" that is "2".
		String result = "";

		if (StringUtils.isBlank(rawDate)) {
			result = "";
		} else {
			int i_ForwarChex = rawDate.indexOf(keyword);
			if (i_ForwarChex == -1) {
				result = "";
			} else {
				if (rawDate.contains("EX")) {
					result = rawDate.substring(rawDate.length() - 2,
							rawDate.length() - 1);
				} else {
					result = "";
				}

			}
		}

		return result;
	}

	/**
	 * 将女方流产手术信息格式化
	 **/
	public static String formatPregnancyStatus(String miscarriageStatus,
			String complicationStatus) {

		// Code "2" maps to 有 and "1" to 无, and any other code adds nothing. The spouse part gets
		// three separating spaces only when the first part was written. ("2", "1") gives "有
		// 配偶无", and ("0", "2") gives "配偶有".
		ExamFormatter.tmpResult = "";
		if ("2".equals(miscarriageStatus) == true) {
			ExamFormatter.tmpResult += "有";
		} else if ("1".equals(miscarriageStatus) == true) {
			ExamFormatter.tmpResult += "无";
		}

		if (StringUtils.isBlank(ExamFormatter.tmpResult)) { // 只有配偶选项

			if ("2".equals(complicationStatus) == true) {
				ExamFormatter.tmpResult += "配偶有";
			} else if ("1".equals(complicationStatus) == true) {
				ExamFormatter.tmpResult += "配偶无";
			}
		} else {
			// 有流产 和/或 有配偶
			if ("2".equals(complicationStatus) == true) {
				ExamFormatter.tmpResult += "   配偶有";
			} else if ("1".equals(complicationStatus) == true) {
				ExamFormatter.tmpResult += "   配偶无";
			}
		}

		return ExamFormatter.tmpResult;
	}

	/**
	 * 如果为空则返回零，否则转换成整数
	 **/
	public static int parseIntOrZero(String value) {
		// Blank text gives 0. Non-numeric text makes Integer.parseInt throw NumberFormatException.
		return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value);
	}



	/**
	 * 去除小数点前多余的零
	 **/
	public static String trimLeadingZeros(String value) {
		// Leading zeros are removed one at a time unless the zero is directly followed by a dot.
		// "007.5" becomes "7.5", "0.5" stays as it is, and "000" shrinks to "0" and then returns
		// "". Afterwards "5." becomes "5.0" and ".5" becomes "0.5".
		String result = "" + value;
		if (!ImageUrlUtil.isEmpty(result)) {
			while (true) {
				if (result.length() == 1) {
					if ("0".equals(result)) {
						return "";
					}
					break;
				} else {
					if ("0".equals(result.substring(0, 1))
							&& ".".equals(result.substring(1, 2)) == false) {
						result = result.substring(1);
					} else {
						break;
					}
				}
			}
			if (".".equals(result.substring(result.length() - 1)) == true) {
				result += "0";
			}
			if (".".equals(result.substring(0, 1)) == true) {
				result = "0" + result;
			}
		} else {
			result = "";
		}

		return result;
	}

	/**
	 * 计算BMI BMI=体重(千克) / 身高(米)的平方，身高以厘米传入
	 **/
	public static String calculateBmi(String _height, String _weight) {

		String result = "";
		try {
			// Blank or unparsable input gives "". No value is produced unless the parsed weight is
			// above 0 and the height above 10. The result is rounded half-up to two decimals.
			if (StringUtils.isEmpty(_height) || StringUtils.isEmpty(_weight)) {
				result = "";
			} else {
				Double _tmpHeight, _tmpWeight;
				_tmpHeight = Double.parseDouble(_height);
				_tmpWeight = Double.parseDouble(_weight);

				if (_tmpWeight > 0 && _tmpHeight > 10) {
					// Height arrives in centimetres and is divided by 100 first. Height 170 and
					// weight 65 give 65 / 2.89 = 22.49...; the rounding in the next step makes
					// that "22.49".
					double _Denominator = Math.pow(_tmpHeight / 100, 2);
					double _result = _tmpWeight / _Denominator;

					result = new BigDecimal(_result).setScale(2,
							BigDecimal.ROUND_HALF_UP).toString();
				}
			}

		} catch (Exception e) {
			result = "";
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 在指定控件展示日期
	 **/
	public static String showValueInView(String rawData, TextView desView,
			String unit) {
		// The view shows normalizeDateText of the input, which is an age when the text parses as a
		// date or, when parsing throws, the text unchanged. A result of "0" clears the view;
		// anything else is shown with the unit appended. The return value is a separate result:
		// the same input reformatted through reparseDate. Empty input leaves the view untouched
		// and returns "".
		ExamFormatter.tmpResult = "";

		if (StringUtils.isEmpty(rawData)) {

		} else {
			if ("0".equals(normalizeDateText(rawData))) {
				desView.setText("");
			} else {
				desView.setText(normalizeDateText(rawData) + unit);
			}
			ExamFormatter.tmpResult = reparseDate(rawData);
		}

		return ExamFormatter.tmpResult;
	}

	/**
	 * 按下标查找选项
	 **/
	public static String lookupByIndex(String[] decodePreg, String index) {
		// The index must be the exact decimal text of a position, so "02" or " 1" never matches.
		// An out-of-range index gives "".
		String str = "";
		for (int i = 0; i < decodePreg.length; i++) {
			if (("" + i).equals(index)) {
				return decodePreg[i];
			}
		}
		return str;
	}

	/**
	 * Inverse of lookupByIndex: it returns the position of the first exactly equal option as text,
	 * or "" when no option matches.
	 */
	public static String indexOfOption(String[] options, String str) {
		String result = "";
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(str)) {
				result = "" + i;
				return result;
			}
		}
		return result;
	}

	/**
	 * 在原有内容后追加带前缀的补充内容
	 **/
	public static String appendSuffixNote(String target, String check,
			String date) {
		// A blank target becomes "". With no check text, a bare "0" target is also cleared.
		// Otherwise three spaces, the date argument and the check text are appended, so ("有", "早",
		// "补充:") gives "有   补充:早".
		if (StringUtils.isBlank(target)) {
			target = "";
		}

		if (StringUtils.isEmpty(check)) {
			if ("0".equals(target)) {
				target = "";
			}
		} else {
			target = target + "   " + date + check;
		}
		return target;
	}

	/**
	 * 字符串前面的内容
	 **/
	public static String textBeforeMarker(String str, String marker) {
		// The text before the first marker is returned trimmed. When the marker is absent, the
		// input comes back unchanged and untrimmed.
		if (str.contains(marker)) {
			int i_support = str.indexOf(marker);
			try {
				ExamFormatter.tmpResult = str.substring(0, i_support);
			} catch (Exception e) {
				ExamFormatter.tmpResult = "";
				e.printStackTrace();
			}
			str = ExamFormatter.tmpResult.trim();
		}
		return str;
	}

	/**
	 * 标记之后的内容(跳过3个字符)
	 **/
	public static String extractAfterMarker(String str, String marker) {
		// The method skips exactly three characters from the marker's start, which matches the
		// length of the three-character "补充:" marker its callers pass. If the cut runs past the
		// end, the exception is caught and "" is returned.
		if (str.contains(marker)) {
			int i_support = str.indexOf(marker);
			try {
				ExamFormatter.tmpResult = str.substring(i_support + 3);
			} catch (Exception e) {
				ExamFormatter.tmpResult = "";
				e.printStackTrace();
			}
			return ExamFormatter.tmpResult.trim();
		} else {
			return "";
		}
	}

	/**
	 * As many leading characters as t2 has are removed without comparing them to t2. ("补充:好",
	 * "补充:") gives "好"; empty input, or input shorter than t2, gives "".
	 */
	public static String stripPrefix(String t1, String t2) {
		return !StringUtils.isEmpty(t1) && t1.length() >= t2.length() ? t1
				.substring(t2.length()) : "";
	}

	public static String lookupAfterPrefix(String t1, String t2,
			String[] options) {
		return !StringUtils.isEmpty(t1) && t1.length() >= t2.length() ? indexOfOption(options,
				t1.substring(t2.length())) : "";
	}

	/**
	 * 字符中第一次出现某个字符之前的内容
	 **/
	public static String truncateAtMarker(String str, String keyword) {
		// Unlike textBeforeMarker, the remaining text is not trimmed, and null becomes "".
		if (StringUtils.isEmpty(str)) {
			str = "";
		} else if (str.contains(keyword)) {
			str = str.substring(0, str.indexOf(keyword));
		}

		return str;
	}

	/**
	 * 字符中第一次出现某个字符之后的内容
	 **/
	public static String textAfterMarker(String str, String keyword) {

		// Unlike extractAfterMarker, this skips the keyword's real length.
		if (str.contains(keyword)) {
			int i_support = str.indexOf(keyword);
			try {
				ExamFormatter.tmpResult = str.substring(i_support
						+ keyword.length());
			} catch (Exception e) {
				ExamFormatter.tmpResult = "";
				e.printStackTrace();
			}
			return ExamFormatter.tmpResult.trim();
		} else {
			return "";
		}
	}

	/**
	 * 排卵监测结果数据格式化
	 **/
	public static String describeTubalState(String value) {
		// Unknown codes read as "无", the same as "0".
		String result = "";
		if ("0".equals(value)) { // 无
			result = "无";
		} else if ("1".equals(value)) { // 无优势卵泡
			result = "无优势卵泡";
		} else if ("2".equals(value)) { // 有优势卵泡排卵
			result = "有优势卵泡排卵";
		} else if ("3".equals(value)) {
			result = "lufs";
		} else if ("4".equals(value)) { // 小卵泡排卵
			result = "小卵泡排卵";
		} else {
			result = "无";
		}

		return result;
	}

	/**
	 * 排卵监测结果加补充说明
	 **/
	public static String appendTubalNote(String value, String supplement) {
		String result = ExamFormatter.describeTubalState(value);

		// A "无" result counts as having no result. Without a note the whole text is empty; with a
		// note only "   补充:" and the note remain. ("2", "早") gives "有优势卵泡排卵   补充:早", and ("9", "")
		// gives "".
		if ("无".equals(result)) {
			if (StringUtils.isEmpty(supplement)) {
				result = "";
			} else {
				result = "   补充:" + supplement;
			}
		} else {
			if (!StringUtils.isEmpty(supplement)) {
				result = result + "   补充:" + supplement;
			}
		}
		return result;
	}

	/**
	 * 排卵监测结果文本转换成CODE
	 **/
	public static String parseTubalCode(String value, String supplement) {
		// Only the text before the note marker is searched. "无" and any unmatched text give ""
		// rather than "0".
		String result = "";
		String rawValue = ExamFormatter.textBeforeMarker(value, supplement);
		if (StringUtils.isEmpty(rawValue)) {
			result = "";
		} else if (rawValue.contains("无优势卵泡") == true) {
			result = "1";
		} else if (rawValue.contains("有优势卵泡排卵") == true) {
			result = "2";
		} else if (rawValue.contains("lufs") == true) {
			result = "3";
		} else if (rawValue.contains("小卵泡排卵") == true) {
			result = "4";
		}

		return result;
	}

	/**
	 * 基础体温监测图结果数据格式化
	 **/
	public static String describeFlowDirection(String value) {
		String result = "";
		if ("0".equals(value)) { // 无
			result = "无";
		} else if ("1".equals(value)) {
			result = "双向";
		} else if ("2".equals(value)) {
			result = "单向";
		} else {
			result = "无";
		}

		return result;
	}

	/**
	 * 基础体温监测图结果加补充说明
	 **/
	public static String appendFlowNote(String t1, String t2) {
		String result = ExamFormatter.describeFlowDirection(t1);

		if ("无".equals(result)) {
			if (StringUtils.isEmpty(t2)) {
				result = "";
			} else {
				result = "   补充:" + t2;
			}
		} else {
			if (!StringUtils.isEmpty(t2)) {
				result = result + "   补充:" + t2;
			}
		}
		return result;
	}

	/**
	 * 基础体温监测图结果文本转换成CODE
	 **/
	public static String parseFlowDirection(String value) {
		String result = "";
		// "无" is tested first, so any text containing it gives "0" even if it also contains 双向 or
		// 单向.
		if (StringUtils.isEmpty(value)) {
			result = "";
		} else if (value.contains("无") == true) {
			result = "0";
		} else if (value.contains("双向") == true) {
			result = "1";
		} else if (value.contains("单向") == true) {
			result = "2";
		}

		return result;
	}

	public static String nullIfZero(String value) {

		// Null, "", "0" and "0.0" all become "". Other zero spellings such as "0.00" pass through
		// unchanged.
		if (StringUtils.isEmpty(value) || "0".equals(value)
				|| "0.0".equals(value)) {
			value = "";
		}
		return value;
	}

	public static String stripNumericDecimal(String rawValue) {
		if (StringUtils.isEmpty(rawValue) || "0".equals(rawValue)
				|| "0.0".equals(rawValue)) {
			rawValue = "";
		} else {
			// The fraction is cut off, not rounded, so "12.9" gives "12" and ".5" gives "".
			if (rawValue.contains(".")) { // 包含小数点,进行转换
				rawValue = rawValue.substring(0, rawValue.indexOf("."));
			}
		}
		return rawValue;
	}

	public static String joinDayRange(String t1, String t2) {
		// formatDays turns "0" and blank into "" and appends 天 to other values, so "0天" only
		// arises from input already written that way. ("3", "7") gives "3天~7天", ("0", "7") gives
		// "7天", ("3", "") gives "3天", and ("0", "0") gives "".
		String start_day = ExamFormatter.formatDays(t1);
		String stop_day = ExamFormatter.formatDays(t2);

		if (StringUtils.isEmpty(start_day) && StringUtils.isEmpty(stop_day)) {
			start_day = "";
		} else if ("0天".equals(start_day) && "0天".equals(stop_day)) {
			start_day = "";
		} else if ("0天".equals(start_day) || StringUtils.isEmpty(start_day)) {
			start_day = stop_day;
		} else if ("0天".equals(stop_day) || StringUtils.isEmpty(stop_day)) {

		} else {
			start_day += "~" + stop_day;
		}

		return start_day;
	}

	public static String formatDays(String rawDate) {
		if (rawDate == null) {
			rawDate = "";
		} else {
			if (("0".equals(rawDate)) || ("".equals(rawDate))) {
				rawDate = "";
			} else if (rawDate.contains("天") == false) {
				rawDate += "天";
			}
		}
		return rawDate;
	}

	public static String formatAge(String rawStr) {
		// Null is returned as null and "0" as "". Any other text without 岁 gets it appended, so ""
		// becomes "岁".
		ExamFormatter.tmpResult = rawStr;
		if (rawStr == null) {

		} else {
			if ("0".equals(rawStr)) {
				return "";
			} else if (rawStr.contains("岁") == false) {
				ExamFormatter.tmpResult = rawStr + "岁";
			}
		}
		return ExamFormatter.tmpResult;
	}

	/** 去掉数值后的单位 */
	public static String stripMeasureUnit(String input) {
		// Every check tests the original input, and a later match overwrites an earlier one. 天 and
		// 岁 drop the last character, min drops three and ml drops two, while 次 and 人 cut at their
		// first occurrence. "30min" gives "30", and "5次" gives "5".
		ExamFormatter.tmpResult = input;
		if (input == null) {

		} else {
			if (input.contains("天")) {
				ExamFormatter.tmpResult = input.substring(0, input.length() - 1);
			}
			if (input.contains("岁")) {
				ExamFormatter.tmpResult = input.substring(0, input.length() - 1);
			}
			if (input.contains("次")) {
				ExamFormatter.tmpResult = input.substring(0,
						input.indexOf("次"));
			}
			if (input.contains("人")) {
				ExamFormatter.tmpResult = input.substring(0,
						input.indexOf("人"));
			}
			if (input.contains("min")) {
				ExamFormatter.tmpResult = input.substring(0, input.length() - 3);
			}
			if (input.contains("ml")) {
				ExamFormatter.tmpResult = input.substring(0, input.length() - 2);
			}
		}

		return ExamFormatter.tmpResult;
	}

	/**
	 * 性激素单位
	 **/
	public static String formatHormoneUnit(String date, String type) {
		String result = "";

		if (date == null) {

		} else {
			// Type "0" means PG/ML and "1" means PMOL/L; hormoneUnitCode maps the text back the
			// same way. Unlike formatNgUnit, a "0" value still gets a unit.
			if ("0".equals(type)) {
				result = date + "PG/ML";
			} else if ("1".equals(type)) {
				result = date + "PMOL/L";
			}
		}

		return result;
	}

	public static String hormoneUnitCode(String item) {
		String result = "";

		if (item.contains("PG/ML") == true) {
			result = "0";
		} else if (item.contains("PMOL/L") == true) {
			result = "1";
		}

		return result;
	}

	/**
	 * 拼接NG/ML或NMOL/L单位
	 **/
	public static String formatNgUnit(String value, String type) {
		String result = "";

		if (StringUtils.isEmpty(value)) {
			result = "";
		} else if (("0".equals(value)) || ("0.0".equals(value))) {
			result = "";
		} else {
			if ("0".equals(type)) {
				result = value + "NG/ML";
			} else if ("1".equals(type)) {
				result = value + "NMOL/L";
			}
		}

		return result;
	}

	/**
	 * 拼接NG/ML或MIU/L单位
	 **/
	public static String formatMiuUnit(String _date, String _type) {
		String result = "";

		if (_date == null) {

		} else {
			if (("0".equals(_date)) || ("0.0".equals(_date))) {
				result = "";
			} else {
				// In this pair NG/ML is type "1", the reverse of formatNgUnit, where it is "0".
				// miuUnitCode follows this pairing and ngUnitCode the other.
				if ("1".equals(_type)) {
					result = _date + "NG/ML";
				} else if ("0".equals(_type)) {
					result = _date + "MIU/L";
				}

			}
		}

		return result;
	}

	public static String ngUnitCode(String item) {
		String result = "";
		if (item.contains("NG/ML") == true) {
			result = "0";
		} else if (item.contains("NMOL/L") == true) {
			result = "1";
		}
		return result;
	}

	public static String miuUnitCode(String item) {
		String result = "";
		if (item.contains("NG/ML") == true) {
			result = "1";
		} else if (item.contains("MIU/L") == true) {
			result = "0";
		}
		return result;
	}

	/**
	 * 去掉原1PG/ML中的PG/ML
	 **/
	public static String stripPgUnit(String item) {
		ExamFormatter.tmpResult = item;
		if (StringUtils.isEmpty(item)) {

		} else {
			if (item.contains("PG/ML") == true) {
				// The unit is assumed to end the text: five characters are cut for PG/ML and six
				// for PMOL/L, so "12PG/ML" gives "12".
				ExamFormatter.tmpResult = item.substring(0, item.length() - 5);
			}
			if (item.contains("PMOL/L") == true) {
				ExamFormatter.tmpResult = item.substring(0, item.length() - 6);
			}

		}

		return ExamFormatter.tmpResult;
	}

	public static String stripNgUnit(String item) {
		// Unlike stripPgUnit, text with neither unit gives "" instead of being returned unchanged.
		if (StringUtils.isEmpty(item)) {
			return "";
		} else {
			if (item.contains("NG/ML") == true) {
				return item.substring(0, item.length() - 5);
			}
			if (item.contains("NMOL/L") == true) {
				return item.substring(0, item.length() - 6);
			}

		}
		return "";
	}

	public static String stripMiuOrNgUnit(String item) {
		if (StringUtils.isEmpty(item)) {
			return "";
		} else {
			if (item.contains("MIU/L") == true) {
				return item.substring(0, item.length() - 5);
			}
			if (item.contains("NG/ML") == true) {
				return item.substring(0, item.length() - 5);
			}

		}
		return "";
	}

		/**
	 * 根据输入框文本获取婚姻状况CODE
	 **/
	public static String marriageToCode(String str) {

		// "初婚" gives "1" and "再婚" gives "2"; anything else, null included, gives "0".
		// codeToMarriage maps "0" back to "".
		if ("初婚".equals(str)) {
			return "1";
		} else if ("再婚".equals(str)) {
			return "2";
		} else if ("".equals(str)) {
			return "0";
		} else {
			return "0";
		}
	}

	/**
	 * 根据婚姻状况CODE获取显示文本
	 **/
	public static String codeToMarriage(String code) {

		if ("1".equals(code)) {
			return "初婚";
		} else if ("2".equals(code)) {
			return "再婚";
		} else if ("0".equals(code)) {
			return "";
		} else {
			return "";
		}
	}

	/**
	 * 将WIFE前次妊娠输入框转化成存储格式
	 **/
	public static String pregnancyToCode(String str) {

		// These codes are the same ones formatPregnancyStatus and radioToCode use: "2" for 有, "1"
		// for 无 and "0" for unset.
		if ("有".equals(str)) {
			return "2";
		} else if ("无".equals(str)) {
			return "1";
		} else if ("".equals(str)) {
			return "0";
		} else {
			return "0";
		}
	}
	/**
	 * 将前次妊娠存储格式转化成显示文本
	 **/
	public static String codeToPregnancy(String str) {

		if ("2".equals(str)) {
			return "有";
		} else if ("1".equals(str)) {
			return "无";
		} else if ("0".equals(str)) {
			return "";
		} else {
			return "";
		}
	}
	/**
	 * 将页面中的日期重新格式化
	 **/
	public static String normalizeDate(String _d) {

		// _tmpStr is reset first, so a date that fails to parse or format returns "" after the
		// stack trace is printed.
		_tmpStr = "";
		if (StringUtils.isBlank(_d)) {
			return "";
		} else {
			try {
				_tmpDate = DateUtil.parseChineseDate(_d);
				_tmpStr = DateUtil.formatDate(_tmpDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return _tmpStr;
		}
	}

	/**
	 * 根据页面中的日期计算年龄，解析失败时返回原文本
	 **/
	public static String normalizeDateText(String _d) {

		// Blank input becomes "". Otherwise the age comes from DateUtil.getAge of the parsed date.
		if (StringUtils.isBlank(_d)) {
			_d = "";
		} else {
			try {
				_tmpDate = DateUtil.parseDate(_d);
				_d = DateUtil.getAge(_tmpDate) + "";
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return _d;
	}

	public static String formatDateOrEmpty(String _d) {

		// Only a non-null parse gives an age; a null parse or any failure gives "".
		String result = "";

		if (StringUtils.isBlank(_d)) {
			result = "";
		} else {
			try {
				_tmpDate = DateUtil.parseChineseDate(_d);
				if (_tmpDate != null) {
					result = DateUtil.getAge(_tmpDate) + "";
				}

			} catch (Exception e) {
				result = "";
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String reparseDate(String _d) {

		// This is the reverse of normalizeDate: a plain date is parsed and written in the Chinese
		// format, and any failure leaves "".
		_tmpStr = "";
		if (StringUtils.isBlank(_d)) {
			return "";
		} else {
			try {
				_tmpDate = DateUtil.parseDate(_d);
				if (_tmpDate != null) {
					_tmpStr = DateUtil.formatChineseDate(_tmpDate);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return _tmpStr;
		}
	}

	public static String radioToCode(RadioButton btn1, RadioButton btn2) {

		// If both buttons are checked, the first one wins and "2" is returned.
		if (btn1.isChecked()) {
			return "2";
		} else if (btn2.isChecked()) {
			return "1";
		} else {
			return "0";
		}
	}

	public static String toJsonOperations(List<OperationTherapeuticModel> list) {
		Gson gson = new Gson();
		String jsonOperation = "";
		// An empty list gives "" rather than "[]", and a serialization error also leaves "".
		if (list.size() == 0) {
			jsonOperation = "";
		} else {
			try {
				jsonOperation = gson.toJson(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonOperation;
	}

	public static String toJsonFamily(List<FamilyModel> list) {
		Gson gson = new Gson();
		String jsonFamily = "";
		if (list.size() == 0) {
			jsonFamily = "";
		} else {
			try {
				jsonFamily = gson.toJson(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonFamily;
	}

	public static void sendAndToast(final Activity activity, HttpParams params) {
		// The call returns at once while a loading dialog stays up. The response is requested as a
		// TotalInfoModel, and the success toast appears only when that result is non-null. Any
		// error shows the network-failure toast in the same activity.
		new HttpRequest(params, activity, TotalInfoModel.class,
		ResponseType.MODEL)
				.setShowDialog(true)
				.setLoadingMessage("正在保存数据")
				.executeAsync(new ResultCallback() {
					@Override
					public void onSuccess(Object result) {
						if (result != null) {
							Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onError(Exception e) {
						Toast.makeText(activity, "保存失败,请检查网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	public static HttpParams buildRequest(String partner) {
		// The request URL is the base address plus the given endpoint path. Every request starts
		// with the current user's id and the role from CheckFormHelper, and callers add their form
		// fields after that.
		HttpParams params = new HttpParams();
		String servlet = "https://www.clinic-portal.example/OscInterface";
		params.setUrl(servlet + partner);
		params.addParam("createOrUpdateUserId", "" + CheckFormHelper.getUserId());
		params.addParam("createOrUpdateRole", "" + CheckFormHelper.defaultRole);
		return params;
	}

}
