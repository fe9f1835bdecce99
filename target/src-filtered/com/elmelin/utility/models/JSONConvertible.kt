package com.elmelin.utility.models

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Gson serializes the implementing class's runtime fields, with a fresh default Gson on each call.
 */
interface JSONConvertible {
    fun toJSON(): String {
        return Gson().toJson(this)
    }

    fun toJsonTree(): JsonElement {
        return Gson().toJsonTree(this)
    }
}
