package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Status here is a String, unlike the Int status in ListResponse.
 */
data class Commission(
    @SerializedName("Margin")
    var margin: String,
    @SerializedName("Op_Type")
    var opType: String,
    @SerializedName("Provider_Name")
    var providerName: String,
    @SerializedName("SMS_Code")
    var smsCode: String,
    @SerializedName("Status")
    var status: String
)
