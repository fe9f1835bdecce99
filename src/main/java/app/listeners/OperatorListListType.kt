/*
 * Gson type token for reading JSON into ArrayList<OperatorList>.
 */
package app.listeners

import com.elmelin.utility.models.OperatorList
import com.google.gson.reflect.TypeToken

class OperatorListListType : TypeToken<ArrayList<OperatorList>>()
