/*
 * Gson type token that keeps the ArrayList<BillerCategory> element type for deserializing.
 */
package app.listeners

import com.elmelin.utility.models.BillerCategory
import com.google.gson.reflect.TypeToken

class BillerCategoryListToken : TypeToken<ArrayList<BillerCategory>>()
