package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravezo.zytb.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.TestServer
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The README's start: starts the API stand-in, launches the app's MAIN/LAUNCHER activity as Android's launcher
 * would, follows it to the screen it settles on, and for each screen writes target/start/N-Name.png and prints
 * the texts it shows. Run by `mvn -B -q clean test -Dtest=StartApp`; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        Logger.getLogger("").level = Level.WARNING // the app's OkHttp body log
        println("API stand-in: " + TestServer.server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/start").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        while (intent != null && count < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle(activity)
            count++
            show(activity, File(dir, "$count-${type.simpleName}.png"))
            if (activity is SplashActivity && activity.binding.privacyContainer.isShown) {
                // 首次启动：像用户一样点“同意”，启动页才继续
                println("-> 点击「${activity.binding.btnAgree.text}」")
                activity.binding.btnAgree.performClick()
                settle(activity)
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /** Runs the main looper until the screen opens another one, or is quiet (no work, no request) for 1.5 s. */
    private fun settle(activity: Activity) {
        val end = System.currentTimeMillis() + 15_000
        var quietSince = System.currentTimeMillis()
        var requests = TestServer.server.requestLog().size
        while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
            if (!shadowOf(Looper.getMainLooper()).isIdle || TestServer.server.requestLog().size != requests) {
                quietSince = System.currentTimeMillis()
                requests = TestServer.server.requestLog().size
            }
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() - quietSince > 1500 && !activity.isFinishing) return
            Thread.sleep(20)
        }
    }

    private fun show(activity: Activity, png: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} (${png.path})")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
