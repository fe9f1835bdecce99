package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults give a no-arg constructor, so missing keys stay empty strings.
 */
@Keep
data class Register(
    @SerializedName("MSG")
    var msg: String ="",

    @SerializedName("OTP_Phrase")
    var otpPhrase: String = "",

    @SerializedName("Status")
    var status: String ="")
