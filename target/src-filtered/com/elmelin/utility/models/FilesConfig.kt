package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * The default gives a no-argument constructor, so a missing "KeyName" leaves keyName empty.
 */
data class FilesConfig(
    @SerializedName("KeyName")
    var keyName: String = ""
)
