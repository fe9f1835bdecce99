/*
 * TimerTask that runs its runnable on the handler's thread, not the timer thread.
 */
package app.listeners

import android.os.Handler
import java.util.TimerTask

class HandlerPostTask(private val handler: Handler, private val task:Runnable) : TimerTask() {
    override fun run() {
        handler.post(task)
    }
}
