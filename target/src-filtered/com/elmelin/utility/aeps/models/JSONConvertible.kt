package com.elmelin.utility.aeps.models

import com.google.gson.Gson
import com.google.gson.JsonElement

interface JSONConvertible {
    fun toJSON(): String = Gson().toJson(this)
    fun toJsonTree(): JsonElement = Gson().toJsonTree(this)
}
