package com.brivazo.otrafficrules

import android.graphics.Bitmap
import android.graphics.Canvas
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user's first start: the stub server, then SubApplication and MainActivity
 * under Robolectric. Prints the texts on screen (the catalog and the country picker over it), picks
 * the first country, prints the screen the app comes back with and writes
 * target/screenshots/start.png of it. Not a test: its name is outside surefire's default includes,
 * so it runs only when asked for: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        val first = launchMain().get()
        // The picker is told apart from other lists by its first item being a Country.
        val picker = recyclerIn(first) { (it.adapter as? CustomAdapter<*>)?.getItem(0) is Country }
        println("First start: " + texts(first))
        dialogs(first).forEach { println("  the country picker over it: " + texts(it.dialog!!.window!!.decorView)) }
        // The user picks the first country; the app comes back in it.
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking a country finishes this activity and starts MainActivity again.
        waitUntil("the restart in the first country") { first.isFinishing }
        val main = started(first, MainActivity::class.java).get()
        // More than four texts means the catalog's sections have loaded.
        waitUntil("the catalog's sections") { texts(main.catalogFragment!!.requireView()).size > 4 }
        val screen = main.window.decorView
        val sheets = dialogs(main).map { it.dialog!!.window!!.decorView }
        println("Screen: " + texts(screen))
        sheets.forEach { println("  sheet over it: " + texts(it)) }

        // Sheets are separate windows, not inside decorView, so each is drawn onto the same canvas
        // after the screen.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        sheets.forEach { it.draw(canvas) }
        // Falls back to target when no buildDir property is given.
        val png = File(System.getProperty("buildDir") ?: "target", "screenshots/start.png")
        // Creates screenshots/ on a first run so the write does not fail.
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
