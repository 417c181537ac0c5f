/*
 * Checks three view helpers on real Robolectric views. CheckModuleTitle hides a TextView for a
 * null title and shows it for an empty one. ImposeModuleSettingsHelper applies a module's text
 * size in sp and its colour, and leaves the view's values alone when they are unset.
 * AspectImageView derives its height from the width it is measured with.
 */
package com.velrotor.reader.base.view

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.view.helpers.ImposeModuleSettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The manifest's Application is not in the build yet.
@Config(application = android.app.Application::class)
class ModuleTitleHelpersTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun `a missing title hides the view, an empty one shows it blank`() {
        val title = TextView(context).apply { text = "old" }
        // A null title hides the view; the old text is not checked here.
        CheckModuleTitle().check(null, title)
        assertEquals(View.GONE, title.visibility)
        // An empty title makes the view visible again and replaces "old" with empty text.
        CheckModuleTitle().check("", title)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("", title.text.toString())
    }

    @Test
    fun `module text size and colour are applied, unset ones keep the view's`() {
        val text = TextView(context)
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // 22 is taken in sp, so the pixel size becomes 22 × scaledDensity; the colour string
        // "#FF0000" gives Color.RED.
        ImposeModuleSettingsHelper().imposeTextSettings(context, text, 22, null, "#FF0000")
        assertEquals(22 * scaledDensity, text.textSize, 0.01f)
        assertEquals(Color.RED, text.currentTextColor)
        // A null size and empty strings must leave the size and the red colour from the call above
        // in place.
        ImposeModuleSettingsHelper().imposeTextSettings(context, text, null, "", "")
        assertEquals(22 * scaledDensity, text.textSize, 0.01f)
        assertEquals(Color.RED, text.currentTextColor)
    }

    @Test
    fun `the aspect ratio sets the height from the width, a 0 side keeps the measured height`() {
        val image = AspectImageView(context)
        val width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        // With 4:3 on an exact 400px width, the height is 400 × 3 / 4 = 300px, even though the
        // height spec is UNSPECIFIED with 0.
        image.setAspectRatio(4, 3)
        image.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(300, image.measuredHeight)
        // With a 0 side no ratio is applied, so the exact 50px height spec decides the height.
        image.setAspectRatio(0, 0)
        image.measure(width, View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        assertEquals(50, image.measuredHeight)
    }
}
