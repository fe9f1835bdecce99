package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Login(@SerializedName("ac") var ac:String, @SerializedName("Balance") var balance:String, @SerializedName("CompanyNews") var companyNews:String, @SerializedName("IsVerified") var isVerified:Boolean, @SerializedName("MSG") var msg:String, @SerializedName("MemberID") var memberID:String, @SerializedName("Mobile") var mobile:String, @SerializedName("Name") var name:String, @SerializedName("Status") var status:Int, @SerializedName("SupportNo") var supportNo:String)
