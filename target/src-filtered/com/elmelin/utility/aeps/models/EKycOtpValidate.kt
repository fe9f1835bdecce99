package com.elmelin.utility.aeps.models

import androidx.annotation.Keep
import app.session.PreferencesStore
import com.google.gson.annotations.SerializedName

/**
 * These credential defaults read PreferencesStore whenever an instance is created, not once.
 */
@Keep
data class EKycOtpValidate(
    @SerializedName("otp")
    var otp: String = "",
    @SerializedName("device")
    var device: String = "",
    @SerializedName("password")
    var password: String = PreferencesStore.password,
    @SerializedName("username")
    var username: String = PreferencesStore.username
)
