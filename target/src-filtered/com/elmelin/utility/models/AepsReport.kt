package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Keys match the server's mixed-case names. Amount and R_CR parse as Double, dates stay unparsed
 * strings, and missing settlement fields default to 0 or an empty string.
 */
data class AepsReport(
    @SerializedName("OrderId")  var orderId: String = "",
    @SerializedName("PAN_Card")  var panCard: String = "",
    @SerializedName("Aadhaar_no")  var aadhaarNo: String = "",
    @SerializedName("Mobile")  var mobile: String = "",
    @SerializedName("Amount")  var amount: Double = 0.0,
    @SerializedName("R_CR")  var rCR: Double = 0.0,
    @SerializedName("Status")  var status: String = "",
    @SerializedName("Ref_No")  var refNo: String = "",
    @SerializedName("Date")  var date: String = "",
    @SerializedName("Rollback_Date")  var rollbackDate: String = "",
    @SerializedName("R_Bank")  var rBank: String = "",
    @SerializedName("IsAgent_Settled")  var isAgentSettled: Int = 0,
    @SerializedName("Agent_Settle_Type")  var agentSettleType: Int = 0,
    @SerializedName("Agent_Settle_Date")  var agentSettleDate: String = ""


)
