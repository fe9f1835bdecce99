package com.elmelin.utility.models

import android.net.Uri

/**
 * filePath defaults to null, so a request may carry only form values.
 */
data class Request(
    var tag: String,
    var formValue: FormValue,
    var filePath: Uri? = null
)
