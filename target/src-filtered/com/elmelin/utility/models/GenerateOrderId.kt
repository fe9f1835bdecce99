package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null fields null when the JSON omits a key.
 */
@Keep
data class GenerateOrderId(
    @SerializedName("msg") val msg: String,
    @SerializedName("orderid") val orderId: String,
    @SerializedName("payment_url") val paymentUrl: String,
    @SerializedName("status") val status: Int
)
