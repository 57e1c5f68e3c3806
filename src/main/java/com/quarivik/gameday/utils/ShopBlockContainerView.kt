/*
 * Sizes a LinearLayout to a fixed share of the full display width, ignoring the parent's measure
 * specs. The divisor and the reserved gaps depend on orientation, and the height is 1.25 times the
 * width.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout

class ShopBlockContainerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val onLandscapeOrientation = resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val ratio: Float = if (onLandscapeOrientation) 6.5F else 3.5F
        val matchNum: Int = if (onLandscapeOrientation) 6 else 3

        // For example, with widthPixels 1080 in portrait, and if dpToPx(16) gives 32 and
        // dpToPx(12) gives 24, the width is (1080 - 64 - 72) / 3.5 ≈ 269.7. That yields 269 wide
        // and 337 tall.
        val viewSize: Float = (widthPixels - Utils.dpToPx(16) * 2 - matchNum * Utils.dpToPx(12)) / ratio

        setMeasuredDimension(viewSize.toInt(), (viewSize * 1.25F).toInt())
    }
}
