package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor and absent JSON keys keep
 * these defaults.
 */
data class BankData(
    @SerializedName("activeFlag") var activeFlag: Int = 0,
    @SerializedName("bankName") var bankName: String = "",
    @SerializedName("details") var details: String = "",
    @SerializedName("iINNo") var iINNo: String = "",
    @SerializedName("id") var id: Int = 0,
    @SerializedName("remarks") var remarks: String = "",
    @SerializedName("timestamp") var timestamp: String = "",
)
