/*
 * Gson model for a saved bank account with type, IFSC and an integer default flag read from
 * Is_AePS_Default; absent keys keep zero or empty defaults.
 */
package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

data class BankDetails(
    @SerializedName("Account_Name") var accountName: String = "",
    @SerializedName("Account_No") var accountNo: String = "",
    @SerializedName("Account_Type") var accountType: String = "",
    @SerializedName("Bank_Name") var bankName: String = "",
    @SerializedName("IFSC") var IFSC: String = "",
    @SerializedName("Is_AePS_Default") var isDefault: Int = 0
)
