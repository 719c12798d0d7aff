/*
 * Holds the latest version record as four strings with plain accessors: version number, info text,
 * serviceType and path. The class neither compares version numbers nor builds a full path from
 * path and serviceType; callers do both.
 */
package com.my.baby.sicker.core.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 服务器上的最新版本: serviceType "1" means path is relative to the server base.
 */
public class VersionModel extends JsonModel {
    private String appVersionNo;
    private String appInfo;
    private String serviceType;
    private String path;

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
