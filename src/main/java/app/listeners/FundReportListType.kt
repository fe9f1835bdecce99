package app.listeners

import com.elmelin.utility.models.FundReport
import com.google.gson.reflect.TypeToken

/**
 * Keeps ArrayList<FundReport> element type so Gson can build the list.
 */
class FundReportListType : TypeToken<ArrayList<FundReport>>()
