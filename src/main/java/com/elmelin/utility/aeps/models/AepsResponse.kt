/*
 * Gson helpers that turn JSON strings, string maps and lists into JSONConvertible models and back.
 * The reified type parameter supplies the target class at runtime, so callers only name the type.
 */
package com.elmelin.utility.aeps.models

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

inline fun <reified T : JSONConvertible> String.toObject(): T? =
    Gson().fromJson(this, T::class.java)

inline fun <reified T : JSONConvertible> String.toObjectFromList(): ArrayList<T> {
    // Anonymous TypeToken subclass keeps the generic list type at runtime
    return Gson().fromJson(this, object : TypeToken<ArrayList<T>>() {}.type)
}

inline fun <reified T : JSONConvertible> Map<String, String>.toObject(): T? =
    Gson().fromJson(Gson().toJsonTree(this), T::class.java)

/**
 * Copies by a JSON round trip, so nested objects are rebuilt rather than shared with the source.
 */
inline fun <reified T : JSONConvertible> JSONConvertible.deepCopy(): T? =
    Gson().fromJson(this.toJSON(), T::class.java)

inline fun <reified T : JSONConvertible> List<T>.deepCopy(): List<T>? =
    Gson().toJson(this).toObjectFromList<T>()

fun <T : JSONConvertible> List<T>.toJsonTree(): JsonElement {
    return Gson().toJsonTree(this)
}
