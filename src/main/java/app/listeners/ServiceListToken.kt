/*
 * Gson type token that keeps the ArrayList<ServiceList> element type for deserializing.
 */
package app.listeners

import com.elmelin.utility.models.ServiceList
import com.google.gson.reflect.TypeToken

class ServiceListToken : TypeToken<ArrayList<ServiceList>>()
