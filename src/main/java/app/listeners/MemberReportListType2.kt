/*
 * Gson type token for reading JSON into ArrayList<MemberReport>.
 */
package app.listeners

import com.elmelin.utility.models.MemberReport
import com.google.gson.reflect.TypeToken

class MemberReportListType2 : TypeToken<ArrayList<MemberReport>>()
