/*
 * Carries the generic type ArrayList<MemberReport> so Gson can deserialize a JSON array into that
 * list.
 */
package app.listeners

import com.elmelin.utility.models.MemberReport
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class MemberReportListType : TypeToken<ArrayList<MemberReport>>()
