package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

/**
 * Settlement result. Both fields stay null when their keys are absent.
 */
public class SettlementResponse {
    @SerializedName("MSG")
    private String mSG;
    @SerializedName("Status")
    private Integer status;
    public String getMSG() {
        return mSG;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMSG(String mSG) {
        this.mSG = mSG;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
