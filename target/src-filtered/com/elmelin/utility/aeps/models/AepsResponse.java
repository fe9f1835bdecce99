package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

/**
 * Transaction result. Only balance, refNo and status can be missing as null.
 */
public class AepsResponse {
    @SerializedName("balance")
    private Double balance;
    /**
     * A primitive boolean, so an absent "IsAppOUT" key reads as false.
     */
    @SerializedName("IsAppOUT")
    private boolean isAppOUT;
    @SerializedName("MSG")
    private String mSG;
    @SerializedName("ref_no")
    private String refNo;
    @SerializedName("Status")
    private Integer status;
    @SerializedName("arr_data")
    private String arrData;

    public Double getBalance() {
        return balance;
    }

    public boolean getIsAppOUT() {
        return isAppOUT;
    }

    public String getMSG() {
        return mSG;
    }

    public String getRefNo() {
        return refNo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setIsAppOUT(boolean isAppOUT) {
        this.isAppOUT = isAppOUT;
    }

    public void setMSG(String mSG) {
        this.mSG = mSG;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Multi-line text for logs or display. It does not include arrData.
     */
    @Override
    public String toString() {
        return "isAppOUT : " + isAppOUT + " \n balance : " + balance + " \n message : " + mSG + " \n status : " + status + " \n refNo : " + refNo;
    }
}
