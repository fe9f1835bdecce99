package com.elmelin.utility.aeps.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike EKycRequest, credentials default to empty rather than PreferencesStore values.
 */
@Keep
data class TwoFARequest(
    @SerializedName("captureResponse")
    var captureResponse: CaptureResponse = CaptureResponse(),
    @SerializedName("device_type")
    var deviceType: Int = 0,
    @SerializedName("password")
    var password: String = "",
    @SerializedName("username")
    var username: String = ""
)
