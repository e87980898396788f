/*
 * Walks the same launcher chain without asserting anything. Each screen is launched, run for 1.5 s
 * and printed, and the next started intent is awaited for up to 15 s. When none comes, the last
 * screen runs for 3 s more, is printed again and is drawn to a PNG. NATIVE graphics mode lets the
 * decor view render real pixels for that picture.
 */
package com.pelreto.rudoplaylist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches the app as the launcher would and lets it run, printing what
 * each screen shows and saving a picture of the last one. An example, not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.applicaster.pe.frecuencia", WelcomeVideoActivity::class.java.name)
        var screen: Activity? = null
        // The loop ends when nextStartedActivity returns null within its wait, so screen is left
        // holding the one that started nothing further.
        while (intent != null) {
            screen = AppDriver.launch(intent).get()
            AppDriver.run(1_500)
            show(screen)
            intent = AppDriver.nextStartedActivity(15_000)
        }
        screen?.let {
            AppDriver.run(3_000)
            show(it)
            save(it)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        AppDriver.visibleTexts(activity).forEach { println("   $it") }
    }

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // coerceAtLeast(1) is needed because createBitmap rejects a zero width or height, which a
        // view that never laid out would report.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The start.picture system property overrides the output path.
        val file = File(System.getProperty("start.picture", "target/start/last-screen.png"))
        // Parent folders are created first so that the stream can open inside an empty build
        // directory.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture of the last screen: ${file.absolutePath}")
    }
}
