/*
 * Generic Gson envelope for list replies: one list plus message, remark, status and logout flag,
 * shared by endpoints whose JSON names these fields differently.
 */
package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Example: a reply with "banner_url":[...] and "status":1 fills data and status just as "Data" and
 * "Status" would.
 */
@Keep
data class ListResponse<T>(
    @SerializedName(value = "Data", alternate = ["data", "banner_url", "config"])
    var data: MutableList<T> = mutableListOf(),
    @SerializedName("updateInfo")
    var updateInfo: UpdateInfo,
    @SerializedName(value = "MSG", alternate = ["Message", "msg"])
    var msg: String = "",
    @SerializedName("Remark")
    var remark: String = "",
    @SerializedName("TransactionMSG")
    var transactionMSG: String = "",
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0,
    @SerializedName("IsAppOUT")
    var isAppOut: Boolean = false,
) : JSONConvertible
