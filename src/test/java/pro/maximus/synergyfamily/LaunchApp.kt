package pro.maximus.synergyfamily

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pro.maximus.synergyfamily.intro.IntroActivity
import java.io.File

/**
 * Not a test: the README's start command. Launches the app from its launcher activity under
 * Robolectric, prints the texts the screen shows and saves it as target/screen.png. It talks to
 * the server named by -Dbackend.url, or starts the replacement server itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        if (System.getProperty("backend.url") == null) Backend.url
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        waitUntil { true }
        Thread.sleep(1500)
        waitUntil { true }
        val root = activity.window.decorView
        texts(root).forEach { println("SCREEN: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN: saved target/screen.png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
