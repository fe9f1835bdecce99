package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key data fills AepsBanks; a missing status reads as false and statusCode as 0.
 */
data class AepsBankResponse(
    @SerializedName("data") var AepsBanks: List<BankData> = listOf(),
    @SerializedName("message") var message: String = "",
    @SerializedName("status") var status: Boolean = false,
    @SerializedName("statusCode") var statusCode: Int = 0
)
