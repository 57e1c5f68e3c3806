/*
 * Animates expandable views. expand measures the view's full content height, shrinks it to zero,
 * makes it visible and grows it frame by frame; collapse shrinks it from its current measured
 * height and then hides it. Both write layoutParams.height on every frame and call requestLayout,
 * so the view needs layout params. Duration is one millisecond per dp of height.
 */
package com.quarivik.gameday.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class Animations {
    companion object {

        /**
         * Rotation is set to an absolute angle (90 when expanded, 0 otherwise), so repeated calls
         * with the same flag leave the arrow where it is.
         */
        fun toggleArrow(view: View, isExpanded: Boolean) {
            if (isExpanded) {
                view.animate().setDuration(200).rotation(90f)
            } else {
                view.animate().setDuration(200).rotation(0f)
            }
        }

        fun expand(view: View) {
            val animation: Animation = expandAction(view)
            view.startAnimation(animation)
        }

        fun collapse(view: View) {
            // The start height is captured once; each frame sets height to actualHeight times (1 -
            // t), so 300 px at t = 0.5 gives 150 px.
            val actualHeight = view.measuredHeight

            val animation: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation
                ) {
                    // On the final frame the view is set to GONE rather than given height 0, so
                    // the space it took is released.
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height =
                            (actualHeight * (1f - interpolatedTime)).toInt()
                        view.requestLayout()
                    }
                }
            }
            // Pixels divided by density give dp, used as milliseconds: 300 px at density 2.0 gives
            // 150 ms. A zero-height view gets a zero duration.
            animation.duration =
                (actualHeight / view.context.resources.displayMetrics.density).toInt()
                    .toLong()
            view.startAnimation(animation)
        }

        private fun expandAction(view: View): Animation {
            // Measuring at the parent's inner width, exactly, gives wrapped content its real
            // height; with no parent View, width is left unspecified.
            val parent = view.parent as? View
            val widthSpec = if (parent != null) View.MeasureSpec.makeMeasureSpec(
                parent.width - parent.paddingLeft - parent.paddingRight,
                View.MeasureSpec.EXACTLY
            ) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(
                widthSpec,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val actualHeight = view.measuredHeight
            // Height is zeroed before the view becomes visible so it does not appear at full size
            // before the first frame.
            view.layoutParams.height = 0

            view.visibility = View.VISIBLE
            val animation: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation
                ) {
                    // The last frame restores WRAP_CONTENT instead of a fixed pixel height, so the
                    // view can still resize when its content changes.
                    view.layoutParams.height =
                        if (interpolatedTime == 1f) LinearLayout.LayoutParams.WRAP_CONTENT
                        else (actualHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            animation.duration =
                (actualHeight / view.context.resources.displayMetrics.density).toInt()
                    .toLong()

            return animation
        }
    }
}
