package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for an AEPS transaction. A default Gson leaves null fields out of the JSON
 * entirely.
 */
public class AepsRequestModel {
    @SerializedName("aadhaar")
    private String aadhaar;
    /**
     * An Integer, so the amount sent is always a whole number.
     */
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("bank")
    private String bank;
    /**
     * Serialised as a nested object under "captureResponse".
     */
    @SerializedName("captureResponse")
    private CaptureResponse captureResponse;
    @SerializedName("device")
    private String device;
    /**
     * Boxed, so unset coordinates are omitted rather than sent as 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("type")
    private Integer type;
    @SerializedName("username")
    private String username;

    public String getAadhaar() {
        return aadhaar;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public CaptureResponse getCaptureResponse() {
        return captureResponse;
    }

    public String getDevice() {
        return device;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public Integer getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCaptureResponse(CaptureResponse captureResponse) {
        this.captureResponse = captureResponse;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
