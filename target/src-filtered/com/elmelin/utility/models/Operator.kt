package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key Image_SRC fills logo, not a same-named field.
 */
data class Operator(@SerializedName("OpCode") var opCode:String, @SerializedName("OperatorName") var operatorName:String, @SerializedName("Image_SRC") var logo:String)
