package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Keys are "KeyName" and "KeyValue"; missing ones stay as empty strings.
 */
data class JSONData(
    @SerializedName("KeyName")
    var keyName: String = "",

    @SerializedName("KeyValue")
    var keyValue: String = ""
)
