/*
 * Gson type token that keeps the generic ArrayList<FormJsonItem> type at runtime.
 */
package app.listeners

import com.elmelin.utility.models.FormJsonItem
import com.google.gson.reflect.TypeToken

class FormItemListToken : TypeToken<ArrayList<FormJsonItem>>()
