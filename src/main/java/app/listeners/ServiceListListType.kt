/*
 * Gson type token for reading JSON into ArrayList<ServiceList>.
 */
package app.listeners

import com.elmelin.utility.models.ServiceList
import com.google.gson.reflect.TypeToken

class ServiceListListType : TypeToken<ArrayList<ServiceList>>()
