/*
 * Holds one news, ad or favourite entry as a plain bean of String fields, each with a getter and a
 * setter. It extends JsonModel, and nothing here parses or checks the values. Because every field
 * is text, codes such as category and type are compared as strings, as ShareUtil does with
 * StringUtils.equals("1", getType()). An absent value stays null rather than taking a default.
 */
package cn.sharesdk;

import com.dorrevia.frame.models.JsonModel;

/**
 * 资讯/广告条目 (list.aaData[] of the news, ad and favourite lists). category "3" is a video,
 * "25" a meeting; type "1" opens url, other types open contentUrl.
 */
public class NewsModel extends JsonModel {
    private String id;
    private String title;
    private String summary;
    /**
     * Image paths may be relative to the image server or full URLs, and ImageUrlUtil.getImageUrl
     * accepts either; it returns full URLs unchanged.
     */
    private String imageSrcPath;
    private String bigImageSrcPath;
    private String category;
    /**
     * Compared as text: only exactly "1" selects url, while null, "" or any other value selects
     * contentUrl.
     */
    private String type;
    /**
     * Read only when type is "1", so it may be null for other types; ShareUtil turns a null link
     * into "".
     */
    private String url;
    private String contentUrl;
    /**
     * Kept as the raw text flag with no boolean conversion here, so callers compare the string
     * themselves.
     */
    private String isCollection;
    private String releaseTimeInvid;
    private String meetingState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageSrcPath() {
        return imageSrcPath;
    }

    public void setImageSrcPath(String imageSrcPath) {
        this.imageSrcPath = imageSrcPath;
    }

    public String getBigImageSrcPath() {
        return bigImageSrcPath;
    }

    public void setBigImageSrcPath(String bigImageSrcPath) {
        this.bigImageSrcPath = bigImageSrcPath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getReleaseTimeInvid() {
        return releaseTimeInvid;
    }

    public void setReleaseTimeInvid(String releaseTimeInvid) {
        this.releaseTimeInvid = releaseTimeInvid;
    }

    public String getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(String meetingState) {
        this.meetingState = meetingState;
    }
}
