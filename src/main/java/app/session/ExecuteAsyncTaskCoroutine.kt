/*
 * Runs an AsyncTask-style sequence as a coroutine: the pre and post callbacks run in the scope's
 * context, doInBackground runs on Dispatchers.IO, and each publishProgress call switches to
 * Dispatchers.Main for onProgressUpdate.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <R> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: suspend (publishProgress: suspend (progress: Any?) -> Unit) -> R,
    onPostExecute: (result: R) -> Unit,
    onProgressUpdate: (progress: Any?) -> Unit
) = launch {
    onPreExecute()

    val result = withContext(Dispatchers.IO) {
        doInBackground {
            withContext(Dispatchers.Main) {
                onProgressUpdate.invoke(it)
            }
        }
    }
    onPostExecute(result)
}
