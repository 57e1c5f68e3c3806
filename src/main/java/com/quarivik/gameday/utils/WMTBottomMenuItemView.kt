/*
 * Vertical, centred LinearLayout that shows an icon above a single-line label for a bottom menu
 * entry. setup stores the resource IDs and text size and rebuilds the child views, and setChecked
 * dims or restores them by changing alpha. Because initializeViews does not apply the checked
 * state, call setChecked after setup; until setup runs, setChecked has nothing to change.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.quarivik.gameday.R

class WMTBottomMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): LinearLayout(context, attrs, defStyleAttr) {

    private var icon: Int = -1
    private var label: Int = -1
    private var textSize: Float = 12f

    private var iconView: View? = null
    private var labelView: AppCompatTextView? = null
    private var isChecked: Boolean = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    fun setup(icon: Int, label: Int, textSize: Float = 12f) {
        this.icon = icon
        this.label = label
        this.textSize = textSize
        // -1 means the resource is absent. Views are rebuilt only if at least one is given, so
        // with both set to -1 any existing children stay.
        if (icon != -1 || label != -1) {
            initializeViews()
        }
    }

    fun setChecked(state: Boolean) {
        isChecked = state
        updateCheckedState()
    }

    private fun updateCheckedState() {
        if (isChecked) {
            iconView?.alpha = 1f
            labelView?.alpha = 1f
        } else {
            // Unchecked items fade the icon more than the label: 0.3 against 0.5.
            iconView?.alpha = 0.3f
            labelView?.alpha = 0.5f
        }
    }

    private fun initializeViews() {
        // Clears earlier children so that calling setup again replaces the icon and label instead
        // of stacking new ones.
        removeAllViews()

        // Without an icon, a plain View still takes up the icon-sized slot, so the label stays at
        // the same height as in items that have icons.
        iconView =
            if (icon > -1){
                val icon = AppCompatImageView(context)
                icon.setImageResource(this.icon)
                icon
            } else {
                View(context)
            }
        val size = resources.getDimension(R.dimen.wmt_bottom_bar_icon_size).toInt()
        val iconLp = LayoutParams(size, size)
        addView(iconView, iconLp)

        labelView = AppCompatTextView(context)
        // With label -1 the text view is still added but stays empty.
        if (label > -1) {
            labelView?.setText(label)
        }
        labelView?.typeface = ResourcesCompat.getFont(context, R.font.interstate_light_reg)
        labelView?.maxLines = 1
        labelView?.ellipsize = TextUtils.TruncateAt.END
        labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        val labelLp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Utils.dpToPx converts 8 dp into pixels for the gap between icon and label.
        labelLp.topMargin = Utils.dpToPx(8)
        addView(labelView, labelLp)
    }
}
