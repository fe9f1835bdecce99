package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable because an explicit JSON null overrides the empty-string default; absent
 * keys stay empty.
 */
@Keep
data class UpiHistory(
    @SerializedName("Amount")
    var amount: String? = "",
    @SerializedName("Client_UPI")
    var clientUPI: String? = "",
    @SerializedName("Collection_ID")
    var collectionID: String? = "",
    @SerializedName("Date")
    var date: String? = "",
    @SerializedName("Status")
    var status: String? = "",
    @SerializedName("UPI_REF_ID")
    var upiRefId: String? = ""
)
