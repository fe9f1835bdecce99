package app.listeners

import com.elmelin.utility.models.Operator
import com.google.gson.reflect.TypeToken

/**
 * Gson type token that keeps the generic ArrayList<Operator> type at runtime.
 */
class OperatorListToken : TypeToken<ArrayList<Operator>>()
