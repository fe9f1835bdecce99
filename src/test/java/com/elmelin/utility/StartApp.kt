package com.elmelin.utility

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.IOException

/**
 * The README's start command, not a test (Surefire's name patterns leave it out of `mvn test`):
 * starts the stub server (port 8085, a free one when that is taken), points the app at it with
 * the retailer.server setting, launches the manifest's launcher activity, follows the screens it
 * opens until one stays, then prints that screen's visible texts and writes its screenshot to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = try {
            StubServer.start(StubServer.DEFAULT_PORT)
        } catch (e: IOException) {
            StubServer.start(0)
        }
        server.verbose(true)
        System.setProperty("retailer.server", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity
            do {
                println("[start] ${intent.component!!.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                run(5_000) { activity.isFinishing }
                intent = shadowOf(activity).nextStartedActivity ?: break
            } while (activity.isFinishing)
            run(2_000) { false }

            println("[start] screen: ${activity.javaClass.simpleName}, its visible texts:")
            texts(activity.window.decorView).forEach { println("  $it") }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start-screen.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] screenshot: $png")
        } finally {
            server.stop()
            System.clearProperty("retailer.server")
        }
    }

    /** Runs the main looper until [done] holds or [ms] have passed, while requests and images load. */
    private fun run(ms: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextInputLayout -> listOfNotNull(view.hint?.toString()?.let { "[$it] ${view.editText?.text ?: ""}" })
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
