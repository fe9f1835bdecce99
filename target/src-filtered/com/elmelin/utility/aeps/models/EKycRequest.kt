package com.elmelin.utility.aeps.models

import androidx.annotation.Keep
import app.session.PreferencesStore
import com.google.gson.annotations.SerializedName

/**
 * Not JSONConvertible, so the toObject helpers cannot target it; credentials come from
 * PreferencesStore.
 */
@Keep
data class EKycRequest(
    @SerializedName("captureResponse")
    var captureResponse: CaptureResponse = CaptureResponse(),
    @SerializedName("device")
    var device: String = "",
    @SerializedName("password")
    var password: String = PreferencesStore.password,
    @SerializedName("username")
    var username: String = PreferencesStore.username
)
