/*
 * Gson type token for reading JSON into ArrayList<BBPSReport>.
 */
package app.listeners

import com.elmelin.utility.models.BBPSReport
import com.google.gson.reflect.TypeToken

class BBPSReportListType : TypeToken<ArrayList<BBPSReport>>()
