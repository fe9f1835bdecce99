/*
 * Carries the generic type ArrayList<KeyValue> so Gson can deserialize a JSON array into that
 * list.
 */
package app.listeners

import com.elmelin.utility.models.KeyValue
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class KeyValueListType : TypeToken<ArrayList<KeyValue>>()
