/*
 * Checks JsonView.generateLayoutParams, which fills a view's current layout params from a JSON
 * object. The cases cover dp sizes and margins, size-constant names, gravity names and weight, and
 * flexbox keys. Each case passes params of one parent kind, so the tests also show which keys
 * apply to which class.
 */
package com.quatezo.skull.wallpaper

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.quatezo.skull.wallpaper.ui.page.JsonView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi") // 2 px a dp
class JsonViewTest {
    /**
     * The params are attached to a throwaway view, and the result is cast back to the type passed
     * in.
     */
    private fun <T : ViewGroup.LayoutParams> params(params: T, json: String): T {
        val view = View(RuntimeEnvironment.getApplication()).apply { layoutParams = params }
        @Suppress("UNCHECKED_CAST")
        return JsonView.generateLayoutParams(view, JSONObject(json), null) as T
    }

    @Test fun sizesAndMarginsInDp() {
        // At 2 px a dp, height 20 becomes 40. Margin 4 sets all four sides to 8, then marginLeft
        // 10 and marginBottom 1 override two of them as 20 and 2.
        val lp = params(ViewGroup.MarginLayoutParams(1, 1), """{"width":"MATCH_PARENT","height":20,"margin":4,"marginLeft":10,"marginBottom":1}""")
        assertEquals(listOf(MATCH_PARENT, 40), listOf(lp.width, lp.height))
        assertEquals(listOf(20, 8, 8, 2), listOf(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin))
        assertEquals(WRAP_CONTENT, params(ViewGroup.MarginLayoutParams(1, 1), """{"height":"WRAP_CONTENT"}""").height)
    }

    @Test fun gravityNamesAndWeightByParentKind() {
        assertEquals(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM,
            params(FrameLayout.LayoutParams(1, 1), """{"layoutGravity":["CENTER_HORIZONTAL","BOTTOM"]}""").gravity)
        val linear = params(LinearLayout.LayoutParams(1, 1), """{"layoutGravity":["END"],"weight":2}""")
        assertEquals(Gravity.END to 2f, linear.gravity to linear.weight)
    }

    @Test fun flexKeysOnlyForFlexItems() {
        // flexBasis 50 is stored as the fraction 0.5.
        val lp = params(FlexboxLayoutManager.LayoutParams(1, 1), """{"flexBasis":50,"flexGrow":2,"flexShrink":0,"flexWrapBefore":true}""")
        assertEquals(listOf(0.5f, 2f, 0f, true), listOf(lp.flexBasisPercent, lp.flexGrow, lp.flexShrink, lp.isWrapBefore))
        // On FrameLayout params flexGrow has no effect, while width 3 still becomes 6 px.
        val frame = params(FrameLayout.LayoutParams(1, 1), """{"flexGrow":2,"width":3}""")
        assertEquals(6, frame.width)
    }
}
