package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isKYC and status stay Int codes as sent; any absent key keeps its default.
 */
@Keep
data class KycStatus(
	@SerializedName("alert") var alert: String = "",
	@SerializedName("IsKYC") var isKYC: Int = 0,
	@SerializedName("mobile") var mobile: String = "",
	@SerializedName("msg") var msg: String = "",
	@SerializedName("pancard") var pancard: String = "",
	@SerializedName("retailer") var retailer: String = "",
	@SerializedName("status") var status: Int = 0
) : Serializable
