/*
 * Submits each kind of check form to the server. Each method gets a request for its endpoint path
 * from ExamFormatter.buildRequest, which adds the base address and the user and role fields. It
 * then adds the form's fields, turning display text back into codes, and hands the request to
 * ExamFormatter.sendAndToast, which posts it asynchronously and reports the outcome with a toast.
 * The women's forms hold display strings that combine a result, a "补充:" note marker and sometimes
 * a side prefix, so the ExamFormatter helpers split those strings into a code and a free-text note
 * before sending. No method waits for the server or returns its answer.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;
import android.widget.RadioGroup;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.google.gson.Gson;
import com.my.baby.sicker.szInfo.model.SexHormoneSixExamination;
import com.my.baby.sicker.szInfo.listener.RadioToggleListener;

import java.util.List;

public class CheckRequests{

	/**
	 * 保存检查单只包括男方检查单数据
	 * */
	private static String manCheckUrl = "/manCheck/createOrUpdate.action?entranceType=APP";
	/**
	 * checkState is whatever RadioToggleListener.selectionValue gives for the group. An empty rate
	 * is sent as "0" rather than blank. Because of the +"" concatenation, a null argument is sent
	 * as the text "null".
	 */
	public static void submitSemenCheck(final Activity context,String manId,RadioGroup man_checkState,String SeminalTotalForwarMoveRate,String Other ){
		HttpParams params = ExamFormatter.buildRequest(manCheckUrl);
		params.addParam("ownerId", manId+"");
		params.addParam("checkState", RadioToggleListener.selectionValue(man_checkState)+"");
		params.addParam("SeminalTotalForwarMoveRate",ImageUrlUtil.isEmpty(SeminalTotalForwarMoveRate)?"0":SeminalTotalForwarMoveRate+"");
		params.addParam("Other", Other+"");		
		ExamFormatter.sendAndToast(context, params);
	}

	/**
	 * Endpoint path only; buildRequest puts the base address in front of it.
	 */
	private static String ovulationUrl = "/womenCheckOvulation/createOrUpdate.action?entranceType=APP";
	public static void submitOvulation(final Activity context,String womenId,String naturalCycleMonitoringDetail,String stimulateOvulationCycleMonitoringDetail,
			String basalBodyDirectionDetail,List<SexHormoneSixExamination> list){
		HttpParams params = ExamFormatter.buildRequest(ovulationUrl);
		params.addParam("ownerId",womenId+"");
		// Each monitoring string is split at "补充:": the result text before it becomes a code and
		// the text after it becomes the temperature note. For example, "有优势卵泡排卵   补充:早" sends code
		// "2" and note "早".
		params.addParam("naturalCycleMonitoringDetail", ExamFormatter.parseTubalCode(naturalCycleMonitoringDetail,"补充:")+"");
		params.addParam("naturalCycleTemperatureMonitoringDetail", ExamFormatter.extractAfterMarker(naturalCycleMonitoringDetail,"补充:")+"");
		params.addParam("stimulateOvulationCycleMonitoringDetail", ExamFormatter.parseTubalCode(stimulateOvulationCycleMonitoringDetail,"补充:")+"");
		params.addParam("stimulateOvulationCycleMonitoringTemperatureDetail", ExamFormatter.extractAfterMarker(stimulateOvulationCycleMonitoringDetail,"补充:")+"");
		// The code is matched against the result text only, before the note marker.
		params.addParam("basalBodyDirectionDetail", ExamFormatter.parseFlowDirection(ExamFormatter.truncateAtMarker(basalBodyDirectionDetail,"补充:"))+"");
		params.addParam("basalBodyTemperatureDetail", ExamFormatter.extractAfterMarker(basalBodyDirectionDetail,"补充:")+"");
		// Gson serializes the whole list in one field, so an empty list goes out as "[]".
		params.addParam("sexHormoneSixExamination", new Gson().toJson(list)+"");
		ExamFormatter.sendAndToast(context, params);
	}
	
	private static String tubalUrl = "/tubalAssessment/createOrUpdate.action?entranceType=APP";
	public static void submitTubal(final Activity context,String womenId,
			String salpingographyLeft,String salpingographyRight , String salpingographyDetail ,
			String ultrasoundContrastLeft,String ultrasoundContrastRight , String ultrasoundContrastDetail ,
			String uteroscopeLeft ,String uteroscopeRight , String uteroscopeDetail ,
			String hysteroscopyLaparoscopicLeft , String hysteroscopyLaparoscopicRight , String hysteroscopyLaparoscopicDetail
			){

		// Each side field such as "左侧:..." loses its three-character side prefix, and the rest is
		// looked up in tubalPatencyOptions. The option's index is sent as a string, so text equal
		// to the third option sends "2". Text that matches no option, and empty or null input,
		// both send "".
		HttpParams params = ExamFormatter.buildRequest(tubalUrl);
		String[] tubalPatencyOptions = OptionDictionary.tubalPatencyOptions;
		params.addParam("ownerId",womenId+"");
		params.addParam("salpingographyLeft",ExamFormatter.lookupAfterPrefix(salpingographyLeft, "左侧:",tubalPatencyOptions)+"");
		params.addParam("salpingographyRight",ExamFormatter.lookupAfterPrefix(salpingographyRight, "右侧:",tubalPatencyOptions)+"");
		// stripPrefix drops as many leading characters as "补充:" has without checking what they
		// are, so a detail without the marker loses its first three characters.
		params.addParam("salpingographyDetail", ExamFormatter.stripPrefix(salpingographyDetail, "补充:")+"");
		
		params.addParam("ultrasoundContrastLeft", ExamFormatter.lookupAfterPrefix(ultrasoundContrastLeft, "左侧:",tubalPatencyOptions)+"");
		params.addParam("ultrasoundContrastRight", ExamFormatter.lookupAfterPrefix(ultrasoundContrastRight, "右侧:",tubalPatencyOptions)+"");
		params.addParam("ultrasoundContrastDetail", ExamFormatter.stripPrefix(ultrasoundContrastDetail, "补充:")+"");
		
		params.addParam("uteroscopeLeft", ExamFormatter.lookupAfterPrefix(uteroscopeLeft, "左侧:",tubalPatencyOptions)+"");
		params.addParam("uteroscopeRight", ExamFormatter.lookupAfterPrefix(uteroscopeRight, "右侧:",tubalPatencyOptions)+"");
		params.addParam("uteroscopeDetail", ExamFormatter.stripPrefix(uteroscopeDetail, "补充:")+"");
		
		params.addParam("hysteroscopyLaparoscopicLeft", ExamFormatter.lookupAfterPrefix(hysteroscopyLaparoscopicLeft, "左侧:",tubalPatencyOptions)+"");
		params.addParam("hysteroscopyLaparoscopicRight", ExamFormatter.lookupAfterPrefix(hysteroscopyLaparoscopicRight, "右侧:",tubalPatencyOptions)+"");
		params.addParam("hysteroscopyLaparoscopicDetail", ExamFormatter.stripPrefix(hysteroscopyLaparoscopicDetail, "补充:")+"");

		ExamFormatter.sendAndToast(context, params);
	}
	
	
	private static String gynUrl = "/gynExaminationAction/createOrUpdate.action?entranceType=APP";
	/** womenCheck 不参与提交 */
	public static void submitGyn(final Activity context,String womenId,String womenCheck,String womenCheck_new,String womenCheckOther_new ){
		HttpParams params = ExamFormatter.buildRequest(gynUrl);
		params.addParam("ownerId",womenId+"");
		// Only the two new-format fields and the owner id are added here; buildRequest has already
		// added the user and role.
		params.addParam("womenCheckNew",womenCheck_new+"");
		params.addParam("womenCheckOtherNew",womenCheckOther_new+"");
		ExamFormatter.sendAndToast(context, params);
	}
}
