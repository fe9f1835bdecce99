package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Gson builds this without running a constructor. A missing key leaves
 * the String fields null and amount or receiptID 0, despite their non-null types.
 */
data class FundReport(
    @SerializedName("AC_No")
    var aCNo: String,

    @SerializedName("ActionDate")
    var actionDate: String,

    @SerializedName("Amount")
    var amount: Double,

    @SerializedName("Bank")
    var bank: String,

    @SerializedName("Branch")
    var branch: String,

    @SerializedName("Deposit_Type")
    var depositType: String,

    @SerializedName("Payee")
    var payee: String,

    @SerializedName("Payer")
    var payer: String,

    @SerializedName("Payer_Remark")
    var payerRemark: String,

    @SerializedName("PaymentDate")
    var paymentDate: String,

    @SerializedName("Receipt_ID")
    var receiptID: Int,

    @SerializedName("RefNo")
    var refNo: String,

    @SerializedName("RequestDate")
    var requestDate: String,

    @SerializedName("Status")
    var status: String
)
