package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable because KycConfig holds it and must serialize whole.
 */
@Keep
data class KycPolicy(
	@SerializedName("kyc_policy_text") var kycPolicyText: String = "",
	@SerializedName("kyc_policy_val") var kycPolicyVal: Int = 0
) : Serializable
