/*
 * Gson type token that keeps the ArrayList<OperatorList> element type for deserializing.
 */
package app.listeners

import com.elmelin.utility.models.OperatorList
import com.google.gson.reflect.TypeToken

class OperatorListToken2 : TypeToken<ArrayList<OperatorList>>()
