/*
 * Gson type token that keeps the ArrayList<KeyValue> element type at runtime.
 */
package app.listeners

import com.elmelin.utility.models.KeyValue
import com.google.gson.reflect.TypeToken

class KeyValueListTypeToken: TypeToken<ArrayList<KeyValue>>()
