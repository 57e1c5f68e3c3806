/*
 * Holds the views of one calendar day cell, found once by id when the container is built, along
 * with two colours for drawing that cell.
 */
package com.quarivik.gameday.schedule_sport

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.quarivik.gameday.R
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(view: View) : ViewContainer(view) {

    /**
     * Both colours are resolved once per container with no theme, so cells can switch between them
     * without another lookup.
     */
    val redColor = ResourcesCompat.getColor(view.context.resources, R.color.red_main_dark, null)
    val blackColor = ResourcesCompat.getColor(view.context.resources, R.color.black_font, null)

    val tvDate = view.findViewById<AppCompatTextView>(R.id.tv_date)
    val tvMonth = view.findViewById<AppCompatTextView>(R.id.tv_month)
    val ivDot = view.findViewById<AppCompatImageView>(R.id.iv_dot)
}
