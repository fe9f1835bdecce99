/*
 * Gson type token that keeps the ArrayList<LayoutConfig> element type for deserializing.
 */
package app.listeners

import com.elmelin.utility.models.LayoutConfig
import com.google.gson.reflect.TypeToken

class LayoutConfigListToken : TypeToken<ArrayList<LayoutConfig>>()
