/*
 * Carries a reply made of a URL, a numeric status and a message.
 */
package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * The URL and message may be null, and the status starts at 0.
 */
data class Dmt(
    @SerializedName("URL")
    var url: String? = null,
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String? = null
)
