package app.listeners

import com.elmelin.utility.models.Plan
import com.google.gson.reflect.TypeToken

/**
 * Gson type token that keeps the generic ArrayList<Plan> type at runtime.
 */
class PlanListToken : TypeToken<ArrayList<Plan>>()
