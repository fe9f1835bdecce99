package com.elmelin.utility.aeps.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amount and Date stay raw strings; nothing here parses or validates them.
 */
@Keep
data class Transaction(
    @SerializedName("Amount")
    var amount: String = "",
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("Narration")
    var narration: String = "",
    @SerializedName("Type")
    var type: String = ""
) : Serializable, JSONConvertible
