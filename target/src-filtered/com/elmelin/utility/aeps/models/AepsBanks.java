package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the bank list. All fields are boxed, so any absent key stays null.
 */
public class AepsBanks {

    @SerializedName("data")
    private List<BankDetails> data = null;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("statusCode")
    private Integer statusCode;

    public List<BankDetails> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(List<BankDetails> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing AepsBanks instance.
     */
    public class BankDetails {

        @SerializedName("activeFlag")
        private Integer activeFlag;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("details")
        private String details;
        @SerializedName("iINNo")
        private String iINNo;
        @SerializedName("id")
        private Integer id;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("timestamp")
        private String timestamp;

        public Integer getActiveFlag() {
            return activeFlag;
        }

        public String getBankName() {
            return bankName;
        }

        public String getDetails() {
            return details;
        }

        public String getIINNo() {
            return iINNo;
        }

        public Integer getId() {
            return id;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setIINNo(String iINNo) {
            this.iINNo = iINNo;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }
}
