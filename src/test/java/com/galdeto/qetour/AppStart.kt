package com.galdeto.qetour

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.splash.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README), not a test: plays the phone's part. It starts the API replacement,
 * launches the launcher Activity, hands its intent on to MainActivity after the splash delay, waits
 * for the home screen's lists, then prints the visible texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        println("API replacement at " + StubApi.url)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val root = main.window.decorView
        waitFor("home lists") {
            listOf(R.id.recyclerViewPromotion, R.id.recyclerViewProgramTour).all {
                (main.findViewById<RecyclerView>(it).adapter?.itemCount ?: 0) > 0
            }
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        visibleTexts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
