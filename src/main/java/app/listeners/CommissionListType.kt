package app.listeners

import com.elmelin.utility.models.Commission
import com.google.gson.reflect.TypeToken

/**
 * Keeps ArrayList<Commission> element type available for Gson deserialization.
 */
class CommissionListType : TypeToken<ArrayList<Commission>>()
