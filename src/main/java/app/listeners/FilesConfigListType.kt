/*
 * Gson type token for reading JSON into ArrayList<FilesConfig>.
 */
package app.listeners

import com.elmelin.utility.models.FilesConfig
import com.google.gson.reflect.TypeToken

class FilesConfigListType : TypeToken<ArrayList<FilesConfig>>()
