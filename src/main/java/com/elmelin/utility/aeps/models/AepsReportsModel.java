/*
 * Gson model of an AEPS report reply: the outer object carries the MSG text, a numeric Status and
 * the Data list of report rows. Each row keeps its fields as they were read and adds display
 * helpers that turn the settlement flag, the settlement type and the transaction status text into
 * labels and a colour. Gson fills the private fields by their SerializedName keys, so a field can
 * be renamed without changing the JSON mapping, but a key cannot.
 */
package com.elmelin.utility.aeps.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AepsReportsModel {

    /**
     * Stays null when the reply has no Data key or sends a JSON null, so callers must check before
     * iterating; an empty array gives an empty list.
     */
    @SerializedName("Data")
    private List<Data> data = null;
    @SerializedName("MSG")
    private String mSG;
    /**
     * Boxed, so a missing Status reads as null rather than 0, and comparing it with an int would
     * then throw on unboxing.
     */
    @SerializedName("Status")
    private Integer status;

    public List<Data> getData() {
        return data;
    }

    public String getMSG() {
        return mSG;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stores the list reference as given; passing null leaves the model as if the reply had no
     * Data key.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMSG(String mSG) {
        this.mSG = mSG;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    /**
     * A non-static inner class. Building one outside Gson needs an enclosing AepsReportsModel.
     */
    public class Data {

        @SerializedName("Aadhaar_no")
        private String aadhaarNo;
        /**
         * Typed Object, so Gson stores whatever JSON arrives: a string, a Double for numbers, a
         * map, or null.
         */
        @SerializedName("Agent_Settle_Date")
        private Object agentSettleDate;
        @SerializedName("Agent_Settle_Type")
        private Integer agentSettleType;
        /**
         * A primitive double, so an absent key reads as 0.0 rather than null. The same holds for
         * rCR.
         */
        @SerializedName("Amount")
        private double amount;
        /**
         * The date is kept as the server's text and is never parsed in this class.
         */
        @SerializedName("Date")
        private String date;
        @SerializedName("IsAgent_Settled")
        private Integer isAgentSettled;
        @SerializedName("Mobile")
        private String mobile;
        /**
         * Boxed Long, so an order id beyond the int range still fits, and an absent key gives
         * null.
         */
        @SerializedName("OrderId")
        private Long orderId;
        @SerializedName("PAN_Card")
        private String pANCard;
        @SerializedName("R_Bank")
        private String rBank;
        @SerializedName("R_CR")
        private double rCR;
        @SerializedName("Ref_No")
        private String refNo;
        @SerializedName("Rollback_Date")
        private Object rollbackDate;
        /**
         * Unlike the outer numeric Status, the row status is text such as success or FAILURE,
         * which getStatusColor matches on.
         */
        @SerializedName("Status")
        private String status;

        public String getAadhaarNo() {
            return aadhaarNo;
        }

        public Object getAgentSettleDate() {
            return agentSettleDate;
        }

        public Integer getAgentSettleType() {
            return agentSettleType;
        }

        /**
         * isAgentSettled is unboxed here, so a missing key throws NullPointerException. Any
         * non-zero value, not only 1, reads as "Settled".
         */
        public String getAgentSettledString() {
            if (isAgentSettled == 0) {
                return "Not Settled";
            }else {
                return "Settled";
            }
        }

        public double getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        /**
         * Returns the raw flag, so a missing key gives null here, whereas getAgentSettledString
         * and isAgentAlreadySettled throw on the same value.
         */
        public Integer getIsAgentSettled() {
            return isAgentSettled;
        }


        public String getMobile() {
            return mobile;
        }

        public Long getOrderId() {
            return orderId;
        }

        public String getPANCard() {
            return pANCard;
        }

        public String getRBank() {
            return rBank;
        }

        public double getRCR() {
            return rCR;
        }

        public String getRefNo() {
            return refNo;
        }

        public Object getRollbackDate() {
            return rollbackDate;
        }

        /**
         * 1 maps to wallet, 2 to bank, and any other value to "Not Available". A null
         * agentSettleType throws on unboxing.
         */
        public String getSettledType() {
            // Example: agentSettleType 2 fails the first test and returns "In Bank"; 0 or 3 fall
            // through to "Not Available".
            if (agentSettleType == 1) {
                return "In Wallet";
            } else if (agentSettleType == 2){
                return "In Bank";
            } else{
                return "Not Available";
            }
        }

        public String getStatus() {
            return status;
        }

        /**
         * Follows getAgentSettledString: 0 is false and any other value is true.
         */
        public boolean isAgentAlreadySettled(){
            if (isAgentSettled == 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Compares case-insensitively. "success" is green, "FAILURE", "ROLL BACK" and "ROLLBACK"
         * are red, and any other text is blue. A null status throws.
         */
        public String getStatusColor(){
            // Each branch yields a #RRGGBB hex string. Example: "Success" matches the first test
            // ignoring case and gives #31B404, "Rollback" gives #DF0101, and "Pending" falls
            // through to #017FA4.
            String color;
            if (status.equalsIgnoreCase("success")) {
                color = "#31B404";
            } else if (status.equalsIgnoreCase("FAILURE") || status.equalsIgnoreCase("ROLL BACK") || status.equalsIgnoreCase("ROLLBACK")) {
                color = "#DF0101";
            } else {
                color = "#017FA4";
            }
            return color;
        }

        /**
         * The setters let code build or adjust a row outside Gson and store values with no checks,
         * so a null passed to setIsAgentSettled or setAgentSettleType makes the helpers above
         * throw later.
         */
        public void setAadhaarNo(String aadhaarNo) {
            this.aadhaarNo = aadhaarNo;
        }

        public void setAgentSettleDate(Object agentSettleDate) {
            this.agentSettleDate = agentSettleDate;
        }

        public void setAgentSettleType(Integer agentSettleType) {
            this.agentSettleType = agentSettleType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIsAgentSettled(Integer isAgentSettled) {
            this.isAgentSettled = isAgentSettled;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderId(Long orderId) {
            this.orderId = orderId;
        }

        public void setPANCard(String pANCard) {
            this.pANCard = pANCard;
        }

        public void setRBank(String rBank) {
            this.rBank = rBank;
        }

        public void setRCR(double rCR) {
            this.rCR = rCR;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public void setRollbackDate(Object rollbackDate) {
            this.rollbackDate = rollbackDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
