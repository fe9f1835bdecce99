/*
 * Gson type token that keeps the generic ArrayList<Banners> type at runtime.
 */
package app.listeners

import com.elmelin.utility.models.Banners
import com.google.gson.reflect.TypeToken

class BannerListToken : TypeToken<ArrayList<Banners>>()
