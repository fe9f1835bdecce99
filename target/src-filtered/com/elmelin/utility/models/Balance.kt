package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field accepts any of its listed key spellings. Balance and CompanyNews have no defaults, so
 * absent keys can leave nulls.
 */
@Keep
data class Balance(
    @SerializedName(value = "Balance",alternate = ["balance"])
    var balance: String,
    @SerializedName("CompanyNews")
    var companyNews: String,
    @SerializedName(value = "MSG",alternate = ["Message","msg"])
    var msg: String = "",
    @SerializedName(value = "Status",alternate = ["status"])
    var status: Int = 0,
    @SerializedName("IsAppOUT")
    var isAppOut:Boolean=false
)
