// The start: runs the app in Robolectric, its host. It launches the manifest's launcher activity
// through the Application class, with the backend stand-in on loopback, prints the texts on the
// visible screen and saves a PNG of it under target/, then leaves the guide for the main screen
// and does the same for it. Run with: mvn -q test -Dtest=AppStart
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes root.draw paint real pixels; without it the saved PNG comes out
 * blank.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Started before any activity is built, so requests made during the launcher's onCreate
        // already have a server to reach.
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        // Fails at once if the manifest declares no launcher activity.
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val guide = open(launch)
        show(guide, "start")
        // Back on the guide leaves for the main screen, as a user's back press does.
        guide.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // nextStartedActivity is the intent the guide fired on leaving. It is null if the guide
        // started nothing, and open then throws.
        show(open(shadowOf(app).nextStartedActivity), "main")
    }

    /**
     * The class comes from the intent's component, so any manifest activity works. setup() drives
     * it through create, start, resume and visible, which gives the decor view a size.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun show(activity: Activity, name: String) {
        // 50 rounds of 20 ms, about one second of wall time. This lets replies from other threads
        // land and the main-looper tasks they post run before the screen is read.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // createBitmap throws when the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Resolved against the working directory. The target directory must already exist, or
        // outputStream throws.
        val png = File("target/$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden or fully clipped view yields nothing, and its children are not visited.
        !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
