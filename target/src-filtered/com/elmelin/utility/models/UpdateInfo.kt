package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UpdateInfo(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("versionName")
    var versionName: String = "",

    @SerializedName("versionCode")
    var versionCode: Int = 0,

    @SerializedName("message")
    var message: String = "",

    @SerializedName("isForceUpdate")
    var isForceUpdate: Boolean = false,

    @SerializedName("isUpdated")
    var isUpdated: Boolean = false,

    @SerializedName("isMessageOnly")
    var isMessageOnly: Boolean = false,
): Serializable
