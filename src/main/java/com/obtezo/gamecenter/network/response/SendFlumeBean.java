/*
 * Collects report values as strings for sending, with one getter and one setter for each field and
 * no other logic. Unlike the reply classes, it neither extends BaseInfo nor carries
 * @SerializedName. If it is serialized by reflection, the output keys are the field names exactly
 * as spelled, mixing camelCase and snake_case. Renaming a field, even to tidy its style, therefore
 * changes the key the receiver sees.
 */
package com.obtezo.gamecenter.network.response;

public class SendFlumeBean {


    /**
     * Every field is a String and starts null, including ones such as age and market_staytime that
     * look numeric. An unset value is either left out or written as null, depending on the
     * serializer settings.
     */
    private String age;
    private String apkName;
    private String apkPackName;
    private String apkV;
    /**
     * Snake_case fields keep their underscores in the serialized key, so apk_id goes out as
     * apk_id, not apkId.
     */
    private String apk_id;
    private String ass_id;
    private String from;
    /**
     * from and fromPage are separate fields with separate keys; setting one does not fill the
     * other.
     */
    private String fromPage;
    private String link_type;
    private String market_staytime;
    private String open_id;
    private String open_market;
    private String operation;
    /**
     * reportType and type are independent strings, and nothing here links or checks them against
     * each other.
     */
    private String reportType;
    private String selfPackageName;
    private String title_name;
    /**
     * Setters assign the reference exactly as passed, so passing null clears a value, and no field
     * is validated or trimmed.
     */
    private String token;
    private String type;
    private String user_name;
    private String web_url;
    private String word;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPackName() {
        return apkPackName;
    }

    public void setApkPackName(String apkPackName) {
        this.apkPackName = apkPackName;
    }

    public String getApkV() {
        return apkV;
    }

    public void setApkV(String apkV) {
        this.apkV = apkV;
    }

    public String getApk_id() {
        return apk_id;
    }

    public void setApk_id(String apk_id) {
        this.apk_id = apk_id;
    }

    public String getAss_id() {
        return ass_id;
    }

    public void setAss_id(String ass_id) {
        this.ass_id = ass_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getMarket_staytime() {
        return market_staytime;
    }

    public void setMarket_staytime(String market_staytime) {
        this.market_staytime = market_staytime;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getOpen_market() {
        return open_market;
    }

    public void setOpen_market(String open_market) {
        this.open_market = open_market;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getSelfPackageName() {
        return selfPackageName;
    }

    public void setSelfPackageName(String selfPackageName) {
        this.selfPackageName = selfPackageName;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
