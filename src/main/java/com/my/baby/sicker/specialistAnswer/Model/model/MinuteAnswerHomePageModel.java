/*
 * Holds one answered-question record as plain string properties, plus a nested DoctorInforModel,
 * on top of JsonModel. Callers fill it through the setters and read it back through the getters.
 * MinuteAnswerHolder and MyFenDaHolder both bind rows from it, reading the question, the doctor
 * name and image path, the voice length, the status, the listen flag and the eavesdrop price.
 * Every field except doctorInfor is a String, so numbers such as voiceLength and prices stay text
 * until a reader parses or prints them. The nested doctorInfor is created on first access by
 * either its getter or its setter, so neither one ever sees it null.
 */
package com.my.baby.sicker.specialistAnswer.Model.model;

import com.dorrevia.frame.models.JsonModel;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;

public class MinuteAnswerHomePageModel extends JsonModel {
    private String orderSn;//订单编号
    private String question;//问题
    /**
     * Shown by MinuteAnswerHolder with a yen sign in front when canListner is "0".
     */
    private String eavesdropPrice;
    private String shareEavesdropPrice;//分享人价格
    /**
     * MinuteAnswerHolder reads "0" and "1" here to pick its label.
     */
    private String canListner;//是否能听
    private String medicalHistoryImgUrl;//病历图片
    private String medicalHistoryImgUrlPath;//病历图片路径
    private String normalImgUrl;
    private String normalImgUrlPath;
    private String normalName;
    private String normalMobile;

    private String hospitalName;//医院
    private String id;
    private String postionName;//职位
    private String price;
    /**
     * MyFenDaHolder compares this against "1" to "4", and only "2" makes it show the voice length.
     */
    private String status;
    private String doctorUserId;
    private String doctorImg;
    private String doctorImgPath;
    private String voicePath;
    /**
     * Length in seconds as a decimal string. Both holders pass it to Integer.parseInt when it is
     * not blank, so any other non-blank text makes binding throw NumberFormatException.
     */
    private String voiceLength;
    private String doctorName;
    /**
     * Stays null until getDoctorInfor or setDoctorInfor first runs, and both then share one
     * instance.
     */
    private DoctorInforModel doctorInfor;

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    /**
     * Creates an empty DoctorInforModel on the first call, so the result is never null. Later
     * calls return that same object, so changes made through it persist in this model.
     */
    public DoctorInforModel getDoctorInfor() {
        if (null == doctorInfor) {
            doctorInfor = new DoctorInforModel();
        }
        return doctorInfor;
    }

    /**
     * Takes a raw string rather than a model. It creates the nested model if it is absent, then
     * passes the text to its setDatas, so repeated calls feed the same instance instead of
     * replacing it.
     */
    public void setDoctorInfor(String JsonModel) {
        if (null == doctorInfor) {
            doctorInfor = new DoctorInforModel();
        }
        this.doctorInfor.setDatas(JsonModel);
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEavesdropPrice() {
        return eavesdropPrice;
    }

    public void setEavesdropPrice(String eavesdropPrice) {
        this.eavesdropPrice = eavesdropPrice;
    }

    public String getShareEavesdropPrice() {
        return shareEavesdropPrice;
    }

    public void setShareEavesdropPrice(String shareEavesdropPrice) {
        this.shareEavesdropPrice = shareEavesdropPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostionName() {
        return postionName;
    }

    public void setPostionName(String postionName) {
        this.postionName = postionName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMedicalHistoryImgUrl() {
        return medicalHistoryImgUrl;
    }

    public void setMedicalHistoryImgUrl(String medicalHistoryImgUrl) {
        this.medicalHistoryImgUrl = medicalHistoryImgUrl;
    }

    public String getMedicalHistoryImgUrlPath() {
        return medicalHistoryImgUrlPath;
    }

    public void setMedicalHistoryImgUrlPath(String medicalHistoryImgUrlPath) {
        this.medicalHistoryImgUrlPath = medicalHistoryImgUrlPath;
    }

    public String getNormalName() {
        return normalName;
    }

    public void setNormalName(String normalName) {
        this.normalName = normalName;
    }

    public String getNormalMobile() {
        return normalMobile;
    }

    public void setNormalMobile(String normalMobile) {
        this.normalMobile = normalMobile;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public void setNormalImgUrl(String normalImgUrl) {
        this.normalImgUrl = normalImgUrl;
    }

    public String getNormalImgUrlPath() {
        return normalImgUrlPath;
    }

    public void setNormalImgUrlPath(String normalImgUrlPath) {
        this.normalImgUrlPath = normalImgUrlPath;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getDoctorImgPath() {
        return doctorImgPath;
    }

    public void setDoctorImgPath(String doctorImgPath) {
        this.doctorImgPath = doctorImgPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getCanListner() {
        return canListner;
    }

    public void setCanListner(String canListner) {
        this.canListner = canListner;
    }
}
