/*
 * Describes a user or doctor as a chat contact, since it extends EMContact, and as a serializable
 * bean filled from server JSON. setDatas parses a JSON object, and initData then calls, through
 * reflection, the public setter taking one String for each key. Most setters therefore accept text
 * and convert it themselves, falling back to defaults on bad input. A few setters also fill
 * inherited contact fields, and some getters substitute fallbacks, so a read may not equal the
 * stored value.
 */
package com.my.baby.sicker.core.Model.model;

import android.text.TextUtils;
import android.util.Log;

import com.dorrevia.frame.utils.ImageUrlUtil;
import com.easemob.chat.EMContact;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserModel extends EMContact implements Serializable {
    /**
     * Raw JSON text that getAuditStatus reads the auditStatus key from on every call.
     */
    private String temp;
    /**
     * -1 marks an unknown id, and setId(String) resets to it whenever parsing fails.
     */
    private Integer id = -1;
    private String nickName;// 昵称
    private String password;// 密码
    private String loginName;// 登录名
    private String loginKey; //登陆状态
    private String email;// 邮箱
    private String identityCard;//身份证id
    private String gender;// 性别
    private int onlineState;// 在线状态
    private String old;// 年龄
    private String realName;// 真实姓名
    private String mobile;// 手机号码
    /**
     * The coordinates, the login dates and doctorInfor have setters that do not take a String.
     * initData never fills them, and they keep their defaults unless set directly.
     */
    private Double longitude;// 经度
    private Double latitude;// 纬度
    /**
     * Both login dates start at the time the object was built.
     */
    private Date dateLogin = new Date();// 当前登录时间
    private String loginIp;// 当前登录IP
    private Date dateLoginLast = new Date();// 上次登录时间
    private String header;//头像
    private String identityNo;
    private String isDoctorFirstLogin;
    private String imgUrl;// 头像
    private String imgUrlPath;// 地址
    private String distance; //距离
    /**
     * Filled only by an explicit setDoctorInfor call, as UserApi.parseDoctorList does.
     */
    private DoctorInforModel doctorInfor;

    private String hxLoginName;// 聊天登录用户名
    private String hxPassword;// 登录密码
    private String accountMoney;
    private String qcodeContent;
    /**
     * Stays 0 until setRole parses a number.
     */
    private Integer role = 0;
    private String loginIpLast;// 上次登录IP
    /**
     * Holds the text of the whole object last passed to initData. A jsonData key inside that
     * object is applied afterwards and replaces it.
     */
    private String jsonData;
    private String isFriends;

    /**
     * Returns null when ImageUrlUtil.isEmpty judges temp empty. Otherwise it returns the
     * auditStatus string inside temp, or an empty string if temp is not valid JSON or lacks that
     * key.
     */
    public String getAuditStatus() {
        if (ImageUrlUtil.isEmpty(temp))
            return null;
        else {
            String data = "";
            try {
                JSONObject datas = new JSONObject(temp);
                data = datas.getString("auditStatus");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getAccountMoney() {
        // Null, blank and the literal text "null" all read as zero. So "null" or "  " gives "0.0",
        // while "12.5" is returned unchanged.
        return !StringUtils.equals(accountMoney, "null") && !StringUtils.isBlank(accountMoney) ? accountMoney : "0.0";
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getQcodeContent() {
        return qcodeContent;
    }

    public void setQcodeContent(String qcodeContent) {
        this.qcodeContent = qcodeContent;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * initData finds this String overload. "42" gives 42, while "abc", null or the empty string
     * initData passes for null values gives -1.
     */
    public void setId(String useId) {
        try {
            this.id = Integer.valueOf(useId);
        } catch (Exception e) {
            this.id = -1;
        }
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Turns metres into display text, and trims the input only for the empty check and the parse.
     * Values of 1000 or more become whole kilometres, truncated, so 2500 becomes 2 followed by the
     * kilometre unit. Smaller values keep the original text plus the metre unit, so 800 becomes
     * 800 followed by the metre unit. Blank, null or non-numeric input gives the unknown marker.
     */
    public void setDistance(String distance) {
        try {
            if (StringUtils.isEmpty(distance.trim())) {
                this.distance = "未知";
            } else {
                double dis = Double.parseDouble(distance.trim());
                if (dis / 1000 >= 1) {
                    int length = (int) (dis / 1000);
                    this.distance = length + "千米";
                } else {
                    this.distance = distance + "米";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.distance = "未知";
        }
    }

    public String getLoginName() {
        // Falls back to mobile when loginName is null or empty. The doctor map in UserApi then
        // keys on the phone number for such users.
        return TextUtils.isEmpty(loginName) ? mobile : loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHxLoginName() {
        return hxLoginName;
    }

    public void setHxLoginName(String hxLoginName) {
        this.hxLoginName = hxLoginName;
        // The inherited username is set only while it is blank, so the first non-blank value
        // passed here stays.
        if (StringUtils.isBlank(username))
            username = hxLoginName;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(String role) {
        // A non-numeric string is ignored, and role keeps its current value.
        try {
            this.role = Integer.parseInt(role);
        } catch (Exception e) {

        }
    }

    public void setAge(String age) {
        // Writes into the same field as setOld, so JSON keys age and old both land there.
        // Whichever is applied last wins.
        this.old = age;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        try {
            // Unparseable text gives 1, including the empty string that initData passes for null.
            this.onlineState = Integer.parseInt(onlineState);
        } catch (Exception e) {
            this.onlineState = 1;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // The inherited nick is filled through setNick only while it is blank. Later nickname
        // changes do not reach it.
        if (StringUtils.isBlank(nick))
            setNick(nickName);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Date getDateLogin() {
        return dateLogin;
    }

    public void setDateLogin(Date dateLogin) {
        this.dateLogin = dateLogin;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public Date getDateLoginLast() {
        return dateLoginLast;
    }

    public void setDateLoginLast(Date dateLoginLast) {
        this.dateLoginLast = dateLoginLast;
    }

    public String getLoginIpLast() {
        return loginIpLast;
    }

    public void setLoginIpLast(String loginIpLast) {
        this.loginIpLast = loginIpLast;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }


    public void setDatas(String datas) {
        try {
            JSONObject object = new JSONObject(datas);
            initData(object);
        } catch (JSONException e) {
            // Malformed text is logged, and the model is left unchanged.
            Log.e(this.getClass().getName(), e.getMessage());
        }
    }

    public void setDatas(JSONObject datas) {
        initData(datas);
    }

    // Fills the fields by calling each matching String setter for the JSON keys
    private void initData(JSONObject datas) {
        // jsonData is recorded before the keys are applied.
        if (null != datas) {
            jsonData = datas.toString();
        }
        Class<? extends UserModel> clazz = this.getClass();

        Iterator<String> iterator = datas.keys();
        while (iterator.hasNext()) {
            String argName = iterator.next();
            if (null == argName || argName.trim().equals("")) {
                Log.d(clazz.getName(), "不合法对象:" + argName);
                continue;
            }

            // Builds the setter name from the key, so nickName maps to setNickName and the rest of
            // the key is kept as is. Because getMethod is used, only public methods with exactly
            // one String parameter match, including inherited ones.
            String setMethodName = "set" + argName.substring(0, 1).toUpperCase() + argName.substring(1);
            Method method;
            try {
                method = clazz.getMethod(setMethodName, String.class);
                // JSON null, the text "null" and blank values are all passed as an empty string,
                // so setters see "" rather than null. Numbers and booleans arrive as their
                // String.valueOf text, so 3 becomes "3".
                if (StringUtils.equals(String.valueOf(datas.get(argName)), "null")) {
                    method.invoke(this, "");
                } else {
                    if (StringUtils.isBlank(String.valueOf(datas.get(argName)))) {
                        method.invoke(this, "");
                    } else
                        method.invoke(this, String.valueOf(datas.get(argName)));
                }
            } catch (Exception e) {
                // Keys with no matching setter, and setters that throw, are skipped without a log
                // entry, and the loop moves on to the next key.
                String className = this.getClass().getName();
                if (e instanceof NoSuchMethodException) {
                }
            }
        }
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public DoctorInforModel getDoctorInfor() {
        return doctorInfor;
    }

    public void setDoctorInfor(DoctorInforModel doctorInfor) {
        this.doctorInfor = doctorInfor;
    }

    public String getImgUrlPath() {
        return imgUrlPath;
    }

    public void setImgUrlPath(String imgUrlPath) {
        this.imgUrlPath = imgUrlPath;
    }

    public String getIsDoctorFirstLogin() {
        return isDoctorFirstLogin;
    }

    public void setIsDoctorFirstLogin(String isDoctorFirstLogin) {
        this.isDoctorFirstLogin = isDoctorFirstLogin;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(String isFriends) {
        this.isFriends = isFriends;
    }
}
