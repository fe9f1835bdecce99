package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class KycConfig(
	@SerializedName("IsAppOUT") var isAppOut: Boolean = false,
	@SerializedName("is_form_create") var isFormCreate: Int = 0,
	@SerializedName("is_hold_screen") var isHoldScreen: Int = 0,
	@SerializedName("kyc_app_data") var kycAppData: KycAppData = KycAppData(),
	@SerializedName("kyc_policy") var kycPolicy: KycPolicy = KycPolicy(),
	@SerializedName("msg") var msg: String = "",
	@SerializedName("status") var status: Int = 0,
	@SerializedName("user_kyc") var userKyc: UserKyc = UserKyc()
) : Serializable
