// Stand-in for the swipereveallayout library (not served): a FrameLayout whose top (last) child
// slides sideways on a horizontal swipe and reveals the child beneath it.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var dragging = false

    var isOpened = false
        private set
    internal var onStateChanged: ((Boolean) -> Unit)? = null

    private val mainView: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val revealWidth: Float get() = (if (childCount > 1) getChildAt(0).width else 0).toFloat()

    fun open(animate: Boolean) = moveTo(true, animate)

    fun close(animate: Boolean) = moveTo(false, animate)

    private fun moveTo(open: Boolean, animate: Boolean) {
        val main = mainView ?: return
        // This stub only slides the top child left, by the first child's width, and reads no
        // attributes of its own; the library's layout also takes a drag edge and a mode from its
        // attributes.
        val target = if (open) -revealWidth else 0f
        if (animate) main.animate().translationX(target).start() else main.translationX = target
        if (isOpened != open) {
            isOpened = open
            onStateChanged?.invoke(open)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                startTranslation = mainView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val main = mainView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = main.translationX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                main.translationX = (startTranslation + event.x - downX).coerceIn(-revealWidth, 0f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                moveTo(main.translationX < -revealWidth / 2, true)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
