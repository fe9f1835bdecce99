package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Reads txt, TXT or Name1 and val, VAL or Name2, but always writes txt and val.
 */
data class KeyValue(
    @SerializedName(value = "txt", alternate = ["TXT", "Name1"])
    var text: String,

    @SerializedName(value = "val", alternate = ["VAL", "Name2"])
    var value: String,
)
