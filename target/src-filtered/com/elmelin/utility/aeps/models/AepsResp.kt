package com.elmelin.utility.aeps.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields have defaults, so Gson can build it without arguments and absent keys keep these
 * values.
 */
@Keep
data class AepsResp(
    @SerializedName("arr_data")
    var arrData: String = "",
    @SerializedName("balance")
    var balance: Double=0.0,
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("ref_no")
    var refNo: String = "",
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("IsAppOUT")
    var isAppOut: Boolean = false

) : Serializable, JSONConvertible
