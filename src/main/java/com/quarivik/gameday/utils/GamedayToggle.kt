/*
 * Draws a fixed-size pill-shaped switch by hand and flips it between two home page modes on touch.
 * The mode lives in mState, which setMode and the touch handler write and onDraw reads after each
 * invalidate. In DEFAULT mode the pill is red, with the knob and stadium icon on the left and a
 * label of up to two lines beside it. In any other mode it is black, with the knob and home icon
 * on the right and a centered "back". Only a touch calls the registered listener.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.quarivik.gameday.R
import com.quarivik.gameday.model.HOME_PAGE_MODE
import org.apache.commons.text.WordUtils

class GamedayToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mWidth: Int = Utils.dpToPx(88)
    private val mHeight: Int = Utils.dpToPx(38)
    private val mRoundedCornersRadius: Float = Utils.dpToPx(22).toFloat()
    private val mPadding: Int = Utils.dpToPx(2)
    private val mIconPadding: Int = Utils.dpToPx(8)
    /**
     * Knob radius is half the inner height: (38dp − 2·2dp) / 2 = 17dp, so the knob fills the pill
     * top to bottom inside the padding.
     */
    private val mToggleRadius: Float = (mHeight - 2 * mPadding).toFloat() / 2

    private var mState: HOME_PAGE_MODE = HOME_PAGE_MODE.DEFAULT

    /**
     * Holds a single callback, and addOnToggleChangedListener replaces it rather than adding
     * another; the default does nothing.
     */
    private var onToggleChanged: ((mode: HOME_PAGE_MODE) -> Unit) = {}

    private val gamedayLabelDefault = "switch to gameday"

    private var gamedayLabel = gamedayLabelDefault

    /**
     * Toggle view paints
     */
    private val paintBgRed = Paint().apply {

        this.color = ResourcesCompat.getColor(context.resources, R.color.red_bg_toggle, null)
        this.style = Paint.Style.FILL

    }

    private val paintFgRed = Paint().apply {

        this.color = ResourcesCompat.getColor(context.resources, R.color.red_main2, null)
        this.style = Paint.Style.FILL

    }

    private val paintBgBlack = Paint().apply {

        this.color = ResourcesCompat.getColor(context.resources, R.color.black, null)
        this.style = Paint.Style.FILL

    }

    private val paintFgBlack = Paint().apply {

        this.color = ResourcesCompat.getColor(context.resources, R.color.black_fg_toggle, null)
        this.style = Paint.Style.FILL

    }

    ///////////////////////////
    private val rectBg: RectF = RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
    ///////////////////////////

    /////////////////////////////
    private val icStadium: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_stadium)
    private val icHome: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_red_home)

    /**
     * Icon box inside the left knob: edges at 2dp padding + 8dp icon padding = 10dp and 2 + 34 − 8
     * = 28dp, an 18dp square.
     */
    private val rectIcon0: RectF = RectF(
        rectBg.left + mPadding + mIconPadding,
        rectBg.top + mPadding + mIconPadding,
        rectBg.left + mPadding + 2 * mToggleRadius - mIconPadding,
        rectBg.top + mPadding + 2 * mToggleRadius - mIconPadding
    )

    private val iconW: Float = 2 * (mToggleRadius - mIconPadding)

    /**
     * Mirror of rectIcon0 inside the right knob, using iconW = 2·(17 − 8) = 18dp: x runs from 88 −
     * 2 − 8 − 18 = 60dp to 78dp, y from 10dp to 28dp.
     */
    private val rectIcon1: RectF = RectF(
        rectBg.right - mPadding - mIconPadding - iconW,
        rectBg.top + mPadding + mIconPadding,
        rectBg.right - mPadding - mIconPadding,
        rectBg.bottom - mPadding - mIconPadding
    )

    /////////////////////////////
    private val toggleTextSize: Float = Utils.dpToPx(12).toFloat()

    private val typefaceInterstateLCond: Typeface? =
        ResourcesCompat.getFont(context, R.font.interstate_lc)

    private val textPaint = Paint().apply {
        this.color = Color.WHITE
        this.textSize = toggleTextSize
        this.typeface = typefaceInterstateLCond
    }


    /**
     * An empty string is ignored, so the previous label stays shown.
     */
    fun setGamedayLabel(label: String) {
        if (label != "") {
            gamedayLabel = label
            this.invalidate()
            this.requestLayout()
        }
    }

    private fun getGamedayLabelLines(): Array<String> {
        // Breaks the label at 9 characters with "$" as the line marker and splits longer words;
        // the default "switch to gameday" becomes "switch to" and "gameday".
        val wrappedText = WordUtils.wrap(gamedayLabel, 9, "$", true)
        val lines: Array<String> = wrappedText.split("$").map { it.trim() }.toTypedArray()
        // At most two lines are kept and a missing line becomes "", so onDraw always gets two
        // entries.
        return arrayOf(lines.getOrElse(0) { "" }, lines.getOrElse(1) { "" })
    }

    fun addOnToggleChangedListener(listener: ((mode: HOME_PAGE_MODE) -> Unit)) {
        onToggleChanged = listener
    }

    fun getMode(): HOME_PAGE_MODE {
        return mState
    }

    /**
     * Sets the mode and repaints without calling the listener.
     */
    fun setMode(mode: HOME_PAGE_MODE) {
        mState = mode
        this.invalidate()
        this.requestLayout()
    }

    /**
     * Ignores the parent's measure specs and always reports 88dp by 38dp, the size of rectBg.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas != null) {
            if (mState == HOME_PAGE_MODE.DEFAULT) {
                canvas.drawRoundRect(
                    rectBg, mRoundedCornersRadius, mRoundedCornersRadius, paintBgRed
                )
                canvas.drawCircle(
                    mPadding + mToggleRadius,
                    mPadding + mToggleRadius,
                    mToggleRadius,
                    paintFgRed
                )
                canvas.drawBitmap(icStadium, null, rectIcon0, null)

                // Text starts 5 raw pixels right of the knob's edge at padding + 2·radius; textY
                // sits at 45% of the height.
                var textX = mPadding + 2 * mToggleRadius + 5
                var textY = mHeight * 0.45f

                var labels = getGamedayLabelLines()

                var label1 = labels.getOrElse(0) { "" }
                var label2 = labels.getOrElse(1) { "" }

                // A single line puts its baseline 0.4 text sizes below textY to sit near the
                // middle; two lines put the first baseline 2.5px above textY and the second one
                // text size plus 2.5px below it.
                if (label2 == "") {
                    if(label1 != "") canvas.drawText(label1, textX, textY + toggleTextSize * 0.4f, textPaint)
                }else{
                    if(label1 != "") canvas.drawText(label1, textX, textY - 2.5f, textPaint)
                    if(label2 != "") canvas.drawText(label2, textX, textY + 2.5f + toggleTextSize, textPaint)
                }

            } else {
                canvas.drawRoundRect(
                    rectBg,
                    mRoundedCornersRadius,
                    mRoundedCornersRadius,
                    paintBgBlack
                )
                canvas.drawCircle(
                    mWidth - mPadding - mToggleRadius,
                    mPadding + mToggleRadius,
                    mToggleRadius,
                    paintFgBlack
                )
                canvas.drawBitmap(icHome, null, rectIcon1, null)
                // Width of the free area between the left inset (padding + 15px) and the knob's
                // left edge at mWidth − padding − 2·radius; "back" is centered in it.
                val textX = (mWidth - 2 * mPadding - 15 - 2 * mToggleRadius)
                val textW = textPaint.measureText("back")
                canvas.drawText(
                    "back",
                    mPadding + 15 + (textX / 2) - (textW / 2),
                    mHeight / 2f + toggleTextSize / 2,
                    textPaint
                )
            }
        };

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            if (mState == HOME_PAGE_MODE.DEFAULT) {
                mState = HOME_PAGE_MODE.GAMEDAY
            } else {
                mState = HOME_PAGE_MODE.DEFAULT
            }
            // The listener sees the new mode before performClick runs click listeners and sends
            // the accessibility click event.
            onToggleChanged(mState)

            performClick()

            this.invalidate()
            this.requestLayout()
            // Claiming the down event keeps the rest of the gesture coming here; those later
            // events are not ACTION_DOWN and go to the default handling.
            return true
        }
        return super.onTouchEvent(event)
    }


}
