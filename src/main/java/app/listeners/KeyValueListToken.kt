/*
 * Gson type token that keeps the ArrayList<KeyValue> element type for deserializing.
 */
package app.listeners

import com.elmelin.utility.models.KeyValue
import com.google.gson.reflect.TypeToken

class KeyValueListToken : TypeToken<ArrayList<KeyValue>>()
