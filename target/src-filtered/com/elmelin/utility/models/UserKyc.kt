package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets it pass through Intent extras or a Bundle. Every field has a default, so
 * absent keys read as empty text or 0.
 */
@Keep
data class UserKyc(
    @SerializedName("form_content_json")
    var formContentJson: String = "",

    @SerializedName("header_msg")
    var headerMsg: String = "",

    @SerializedName("is_error_in_kyc")
    var isErrorInKyc: Int = 0,

    @SerializedName("is_kyc_required")
    var isKycRequired: Int = 0,

    @SerializedName("is_kyc_resubmit")
    var isKycResubmit: Int = 0,

    @SerializedName("user_kyc_company_remark")
    var userKycCompanyRemark: String = "",

    @SerializedName("user_kyc_status_text")
    var userKycStatusText: String = "",

    @SerializedName("user_kyc_status_val")
    var userKycStatusVal: Int = 0,

    @SerializedName("user_kyc_version")
    var userKycVersion: Int = 0
): Serializable
