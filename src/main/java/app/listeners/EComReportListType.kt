/*
 * Carries the generic type ArrayList<EComReport> so Gson can deserialize a JSON array into that
 * list.
 */
package app.listeners

import com.elmelin.utility.models.EComReport
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class EComReportListType : TypeToken<ArrayList<EComReport>>()
