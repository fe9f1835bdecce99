package com.elmelin.utility.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * uri defaults to null, so an entry may carry only a tag.
 */
data class ImageData(
    @SerializedName("tag")
    var tag: String = "",

    @SerializedName("uri")
    var uri: Uri? = null,
)
