package com.elmelin.utility.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

inline fun <reified T : JSONConvertible> List<T>.deepCopy() : List<T> {
    // Round-trips through JSON, so the copy shares no objects with the original.
    return Gson().toJson(this).toObjectFromList<T>()
}

fun <T : JSONConvertible> List<T>.toJsonTree(): JsonElement {
    return Gson().toJsonTree(this)
}

inline fun <reified T : JSONConvertible> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}

inline fun <reified T : JSONConvertible> String.toObjectFromList(): ArrayList<T> {
    // Reified T lets the TypeToken build T elements rather than generic maps.
    return Gson().fromJson(this, object : TypeToken<ArrayList<T>>() {}.type)
}

inline fun <reified T : JSONConvertible> Map<String, String>.toObject(): T {
    // Map keys must match the serialized names of T's fields.
    return Gson().fromJson(Gson().toJsonTree(this), T::class.java)
}

inline fun <reified T : JSONConvertible> JSONConvertible.deepCopy(): T {
    return this.toJSON().toObject<T>()
}
