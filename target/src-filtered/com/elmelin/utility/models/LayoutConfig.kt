package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the JSON exactly, including the InputValueRquired spelling.
 */
data class LayoutConfig(
	@SerializedName("InputLength")
	var inputLength: String = "",
	@SerializedName("InputValueRquired")
	var inputValueRequired: Boolean = false,
	@SerializedName("InputValueType")
	var inputValueType: String = "",
	@SerializedName("KeyName")
	var keyName: String = "",
	@SerializedName("KeyValue")
	var keyValue: String = ""
)
