package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * No defaults means no no-arg constructor, so Gson may leave fields null when their JSON keys are
 * missing.
 */
data class RechargeHistory (
    @SerializedName("Amount")
    var amount: Double,

    @SerializedName("Date")
    var date: String,

    @SerializedName("MobileNo")
    var mobileNo: String,

    @SerializedName("OrderID")
    var orderID: Int,

    @SerializedName("Provider")
    var provider: String,

    @SerializedName("Rollback_Date")
    var rollbackDate: String,

    @SerializedName("Status")
    var status: String,

    @SerializedName("TransID")
    var transID: String,

    @SerializedName("Type")
    var type: String,

    @SerializedName("Via")
    var via: String
)
