package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so it can go into a Bundle; missing keys keep the zero and empty defaults.
 */
@Keep
data class KycAppData(
    @SerializedName("app_kyc_version")
    var appKycVersion: Int = 0,

    @SerializedName("kyc_form_instruction_header_text")
    var kycFormInstructionHeaderText: String = "",

    @SerializedName("kyc_form_instruction_html")
    var kycFormInstructionHtml: String = ""
) : Serializable
