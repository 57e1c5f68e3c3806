/*
 * Sizes a LinearLayout like the shop block, but with 8dp gaps and a height 1.5 times the width.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout

class SportBlockContainerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val onLandscapeOrientation = resources != null && resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val ratio: Float = if (onLandscapeOrientation) 6.5F else 3.5F
        val matchNum: Int = if (onLandscapeOrientation) 6 else 3

        // For example, with widthPixels 1080 in portrait, and if dpToPx(16) gives 32 and dpToPx(8)
        // gives 16, the width is (1080 - 64 - 48) / 3.5 ≈ 276.6. That yields 276 wide and 414
        // tall.
        val viewSize: Float = (widthPixels - Utils.dpToPx(16) * 2 - matchNum * Utils.dpToPx(8)) / ratio

        setMeasuredDimension(viewSize.toInt(), (viewSize * 1.5F).toInt())
    }
}
