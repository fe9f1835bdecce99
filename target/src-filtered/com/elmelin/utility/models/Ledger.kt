package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * No defaults, so Gson skips the constructor; absent Strings arrive null.
 */
data class Ledger(
	@SerializedName("Balance")
	var balance: Double,
	@SerializedName("Credit")
	var credit: Double,
	@SerializedName("Date")
	var date: String,
	@SerializedName("Debit")
	var debit: Double,
	@SerializedName("Description")
	var description: String,
	@SerializedName("MemberID")
	var memberID: String
)
