package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so instances can be placed in Intent extras and Bundles.
 */
public class KycStatusResponse implements Serializable {

    @SerializedName("alert")
    private String alert;
    @SerializedName("IsKYC")
    private Integer isKYC;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("msg")
    private String msg;
    @SerializedName("pancard")
    private String pancard;
    @SerializedName("retailer")
    private String retailer;
    @SerializedName("status")
    private Integer status;

    public String getAlert() {
        return alert;
    }

    public Integer getIsKYC() {
        return isKYC;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getPancard() {
        return pancard;
    }

    public String getRetailer() {
        return retailer;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setIsKYC(Integer isKYC) {
        this.isKYC = isKYC;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Both fields are unboxed, so either being null throws. True only for status 1 with isKYC 3.
     */
    public boolean isShowRetryButton(){
        if (status == 1 && isKYC == 3) {
            return true;
        }else
            return false;
    }

    /**
     * With status 1, any non-zero isKYC (1, 2 or 3) counts as already tried.
     */
    public boolean isKycAlreadyTried(){
        if (status == 1 && isKYC != 0) {
            return true;
        }else
            return false;
    }

    /**
     * Status 1 with isKYC 2 gives dark red and with isKYC 3 gives bright red. Everything else,
     * including a status other than 1, is white.
     */
    public String getMsgColor(){
        String color;
        if (status == 1 && isKYC == 2) {
            color = "#A62713";
        } else if (status == 1 && isKYC == 3) {
            color = "#F03719";
        }else {
            color = "#ffffff";
        }
        return color;
    }

}
