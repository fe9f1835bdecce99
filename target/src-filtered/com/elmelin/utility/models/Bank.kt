package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Fields map to capitalized JSON keys and have no defaults, so Kotlin callers must supply every
 * value.
 */
data class Bank(
    @SerializedName("AccountName") var accountName: String,
    @SerializedName("AccountNo") var accountNo: String,
    @SerializedName("BankName") var bankName: String,
    @SerializedName("BranchAddress") var branchAddress: String,
    @SerializedName("IFSCCode") var ifscCode: String,
)
