/*
 * A custom bottom navigation bar draws a white bar with a raised circular middle button and lays
 * out one tab view per menu item along the bottom. setMenuItems must run first: it builds the tab
 * views, decodes the middle icon and marks the menu initialized. Drawing, touch handling and
 * NavController wiring are all skipped or refused until then. onSizeChanged rebuilds the outline
 * path and the middle button's rectangles, and onDraw paints them. Tab clicks update the checked
 * state and navigate with a back stack popped to the first item's destination; a NavController
 * listener keeps the checked state in step with navigation.
 */
package com.quarivik.gameday.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions

import com.quarivik.gameday.R

import kotlin.math.PI
import kotlin.math.atan2

class WMTBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var menuItems = arrayListOf<WMTMenuItem>()
    /**
     * Position 2 is always the raised button: its tab view is hidden, and onDraw paints its icon
     * and label in its place.
     */
    private val middleItemIndex = 2
    private var middleIconBmp: Bitmap? = null
    private var isMenuInitialized = false
    private var path = Path()
    private var itemTextSize = 12f
    private var startDestination = R.id.tab_home
    private val shadowRadius = 12f
    private val shadowColor = Color.parseColor("#90000000")
    private val bgMiddleBtnColor = Color.parseColor("#fff3eced")
    private val middleBtnTextColor = Color.parseColor("#fff60e32")
    /**
     * Runs when an item whose destination is hogs_plus_tab_id or arkansas_tab_id is clicked; the
     * default does nothing.
     */
    internal var onMiddleButtonClick: (() -> Unit) = {}
    private var onHomeReselected: (() -> Unit) = {}
    internal lateinit var menuItemViews: Array<WMTBottomMenuItemView>

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // software layer so the shadow layer of the background paint is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The view is one and a half bar heights tall, and the extra half sits above the bar's top
     * edge for the raised circle. For example, a 60 px bar gives 90 px, with the bar top at 30 px.
     */
    private val bottomBarH = resources.getDimensionPixelSize(R.dimen.wmt_bottom_bar_height) * 1.5f
    internal var selectedItemIndex = 0
    private val textStartPoint = PointF()

    private val menuItemsTypeface: Typeface? =
        ResourcesCompat.getFont(
            context,
            R.font.interstate_reg
        )

    private val middleTextPaint = Paint().apply {
        color = middleBtnTextColor
        textSize = Utils.dpToPx(14).toFloat()
        typeface = menuItemsTypeface
    }

    private val bottomBarRect = RectF()
    private val middleItemOuterRect = RectF()
    private val iconBgRect = RectF()
    private val iconRect = RectF()
    private var bgColor = Color.WHITE
    private var bgPaint = Paint().apply {
        color = bgColor
        style = Paint.Style.FILL_AND_STROKE
        setShadowLayer(shadowRadius, 0f, 6f, shadowColor)
    }
    private val circlePaint = Paint().apply {
        color = bgMiddleBtnColor
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * An empty list leaves the menu uninitialized and keeps the old items. The list needs at least
     * three items for the middle icon to decode, and calculatePath later throws unless there are
     * exactly 3 or 5. Building new views replaces every child view.
     */
    fun setMenuItems(menuItems: ArrayList<WMTMenuItem>, selectedItemIndex: Int = 0) {
        if (menuItems.isEmpty()) {
            isMenuInitialized = false
            return
        }
        this.menuItems = menuItems
        // The first item's destination is the pop-up target for every navigation and the only
        // destination that fires onHomeReselected.
        startDestination = menuItems.getOrNull(0)?.destinationId ?: R.id.tab_home
        menuItemViews = Array(menuItems.size) {
            val view = WMTBottomMenuItemView(context)
            view.apply {
                setup(menuItems[it].icon, menuItems[it].label, itemTextSize)
            }
        }
        this.selectedItemIndex = selectedItemIndex
        isMenuInitialized = true
        middleIconBmp = BitmapFactory.decodeResource(context.resources, this.menuItems[middleItemIndex].icon)
        initializeBottomMenuViews()
        updateMenuItemViewsSelection(this.selectedItemIndex)
    }

    fun setupWithNavController(navController: NavController) {
        // Click listeners index menuItemViews, which exists only after a non-empty setMenuItems.
        if (!isMenuInitialized) throw RuntimeException("initialize menu by calling setMenuItems() before setting up with NavController")
        setupOnClickListeners(navController)
        // Only the checked state follows navigation; selectedItemIndex is left alone. When several
        // items match, each one is checked in turn, so the last matching item stays checked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (index in menuItems.indices) {
                if (matchDestination(destination, menuItems[index].destinationId)) {
                    updateMenuItemViewsSelection(index)
                }
            }
        }
    }

    /**
     * The method walks from the destination up through its parent graphs and returns true if any
     * level has the given id. This lets a tab stay checked while the user is on a screen nested
     * inside that tab's graph.
     */
    private fun matchDestination(destination: NavDestination, destinationId: Int): Boolean {
        var currentDestination: NavDestination? = destination
        while (currentDestination!!.id != destinationId && currentDestination.parent != null) {
            currentDestination = currentDestination.parent
        }
        return currentDestination.id == destinationId
    }

    fun setOnMiddleBtnCallback(callback: (() -> Unit)) {
        onMiddleButtonClick = callback
    }

    fun clearOnMiddleBtnCallback() {
        onMiddleButtonClick = {}
    }

    fun setHomeReselectedCallback(callback: (() -> Unit)) {
        onHomeReselected = callback
    }

    fun clearHomeReselectedCallback() {
        onHomeReselected = {}
    }

    internal fun navigateToDestination(navController: NavController, menuItem: WMTMenuItem) {
        // The value -1 marks a menu item with no destination.
        if (menuItem.destinationId == -1) {
            throw RuntimeException("please set a valid id, invalid navigation")
        }
        val currentDestination = navController.currentDestination
        // Tapping the tab that is already shown never navigates; only the start destination's tab
        // gets a reselect callback.
        if (currentDestination != null && currentDestination.id == menuItem.destinationId) {
            if (menuItem.destinationId == startDestination) onHomeReselected()
            return
        }
        //for animation
        val finalNavOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .apply {
                //similar to popBackStack (empty our stack)
                setPopUpTo(startDestination, false)
            }.build()
        // Navigation errors are logged and swallowed, so the checked tab can differ from the
        // screen actually shown.
        try {
            navController.navigate(menuItem.destinationId, null, finalNavOptions)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("WMTBottomNavigationView", "unable to navigate!", e)
        }
    }

    //we need to make a path like below
    //                            ...............
    //              ...............................
    //         ......                             ..
    //      ......                                 ...
    //    ...                                         ..
    //  ...                                            ...
    //  |                                                |
    //  ....                                          ..
    //      ....                                   ...
    //           .....................................
    //             ...................................
    private fun calculatePath(w: Int, h: Int) {
        // The middle icon and label come from the menu, so there is nothing to measure before
        // setMenuItems.
        if (!isMenuInitialized) return

        val bb_height = resources.getDimensionPixelSize(R.dimen.wmt_bottom_bar_height)
        val bb_radius = resources.getDimension(R.dimen.wmt_bottom_bar_radius).toInt()
        // With a 60 px bar, dashPadding is 90 - 60 = 30 px, which is the y of the bar's top edge.
        val dashPadding = bottomBarH - bb_height //new height - height

        //1. create rect for bottom bar
        bottomBarRect.set(0f, dashPadding, w.toFloat(), h.toFloat())

        //2. create rect for middle menu item
        val itemSize = when (menuItems.size) {
            3, 5 -> {
                resources.getDimensionPixelSize(R.dimen.wmt_bottom_bar_middle_btn_size) / 2f
            }
            else -> throw IllegalArgumentException("There should be 3 or 5 menu items")
        }
        //set rect area
        val itemStartX = (w / 2f)
        // The circle's top sits shadowRadius below the view's top, so the shadow above it is not
        // clipped. For example, an 80 px button gives a radius of 40 and a centre y of 52.
        val itemStartY = itemSize + shadowRadius
        middleItemOuterRect.set(
            itemStartX - itemSize,
            itemStartY - itemSize,
            itemStartX + itemSize,
            itemStartY + itemSize
        )

        //3. create rect for image inside, it should be little smaller than outer rect
        val padding = Utils.dpToPx(8) //button padding
        val innerPadding = Utils.dpToPx(10) //icon padding

        //circle inside the button, followed by icon
        iconBgRect.set(
            middleItemOuterRect.left + padding,
            middleItemOuterRect.top + padding,
            middleItemOuterRect.right - padding,
            middleItemOuterRect.bottom - padding
        )

        // The icon box is inset twice from the outer circle: first by the button padding to get
        // the tinted disc, then by the icon padding.
        iconRect.set(
            iconBgRect.left + innerPadding,
            iconBgRect.top + innerPadding,
            iconBgRect.right - innerPadding,
            iconBgRect.bottom - innerPadding
        )

        //fit image in circle by keeping aspect ratio
        middleIconBmp?.let {

            val bmpWidth = it.width
            val bmpHeight = it.height
            val maxWidth = iconRect.width()
            val maxHeight = iconRect.height()
            var newWidth = maxWidth
            var newHeight = maxHeight

            // The longer side is scaled to fit and the shorter one shrinks in proportion. A
            // 200×100 bitmap in a 44 px box gives 100 / (200 / 44) = 22 px of height. A square
            // bitmap keeps the full box.
            if (bmpWidth > bmpHeight) {
                newHeight = (bmpHeight / (bmpWidth / maxWidth))
            } else if (bmpHeight > bmpWidth) {
                newWidth = (bmpWidth / (bmpHeight / maxHeight))
            }

            val centerX = iconRect.centerX()
            val centerY = iconRect.centerY()

            iconRect.set(
                centerX - newWidth/2f,
                centerY - newHeight/2f,
                centerX + newWidth/2f,
                centerY + newHeight/2f
            )
        }

        //now get text start point
        val middleText = context.getString(menuItems.getOrNull(middleItemIndex)?.label ?: R.string.hogs_plus )
        val textWidth = middleTextPaint.measureText(middleText)
        // The label is centred under the circle, with its baseline one text size below the
        // circle's bottom.
        textStartPoint.set(
            middleItemOuterRect.centerX() - textWidth / 2f,
            middleItemOuterRect.bottom + middleTextPaint.textSize
        )

        //4. calculate the arc start and end angle where the bar top meets the middle item circle
        val angleStart =
            atan2(
                (dashPadding - itemStartY).toDouble(),
                (middleItemOuterRect.left - itemStartX).toDouble()
            ) * (180 / PI)
        // Both angles point from the circle's centre toward the bar's top edge at the circle's
        // left and right x. With dashPadding 30, centre y 52 and radius 40, atan2(-22, -40) is
        // about -151° and atan2(-22, 40) is about -29°.
        val angleEnd =
            atan2(
                (dashPadding - itemStartY).toDouble(),
                (middleItemOuterRect.right - itemStartX).toDouble()
            ) * (180 / PI)

        //5. make path
        path.reset()
        path.moveTo(bottomBarRect.left, bottomBarRect.bottom)
        path.lineTo(bottomBarRect.left, bottomBarRect.top - bb_radius)
        path.arcTo(
            bottomBarRect.left,
            bottomBarRect.top,
            bottomBarRect.left + 2f * bb_radius,
            bottomBarRect.top + 2f * bb_radius,
            180f, 90f, false
        )

        // The bar's top edge runs to the circle's left x. arcTo then adds a short line from here
        // to the arc's start on the circle.
        path.lineTo(middleItemOuterRect.left, dashPadding)

        //here we are taking advantage of arc "startAngle", "sweep angle"
        //startAngle can be negative for upper half of circle
        //sweep angle can be same as start angle but sign is +ve/-ve, depending upon clockwise/counter-clockwise
        path.arcTo(
            middleItemOuterRect, angleStart.toFloat(),
            -angleStart.toFloat() + angleEnd.toFloat()
        )

        // Both top corners are quarter arcs of a 2·radius square: 180° to 270° on the left, 270°
        // to 360° on the right.
        path.lineTo(bottomBarRect.right - bb_radius, bottomBarRect.top)
        path.arcTo(
            bottomBarRect.right - 2f * bb_radius,
            bottomBarRect.top,
            bottomBarRect.right,
            bottomBarRect.top + 2f * bb_radius,
            270f,
            90f,
            false
        )
        path.lineTo(bottomBarRect.right, bottomBarRect.bottom)
        path.lineTo(bottomBarRect.left, bottomBarRect.bottom)
        path.close()
    }

    //update selection state of menu item views
    internal fun updateMenuItemViewsSelection(position: Int) {
        if (!isMenuInitialized) return
        // Exactly one view is checked, or none if position is out of range.
        menuItemViews.forEachIndexed { index, view ->
            view.setChecked(index == position)
        }
    }

    //set click listener on menu item
    private fun setupOnClickListeners(navController: NavController) {
        if (!isMenuInitialized) return
        menuItems.forEachIndexed { index, menuItem ->
            menuItemViews[index].setOnClickListener {
                // These two destinations never navigate and never change selectedItemIndex. They
                // only call onMiddleButtonClick, and the selected item stays checked.
                if (menuItem.destinationId == R.id.hogs_plus_tab_id || menuItem.destinationId == R.id.arkansas_tab_id) {
                    // onTouchEvent checks the middle item before calling performClick, so this
                    // puts the check back on the previously selected tab.
                    updateMenuItemViewsSelection(selectedItemIndex)
                    onMiddleButtonClick()
                    return@setOnClickListener
                }
                // This index is the same as the loop's index, since each listener is attached to
                // menuItemViews[index].
                selectedItemIndex = menuItemViews.indexOf(it)
                updateMenuItemViewsSelection(selectedItemIndex)
                navigateToDestination(navController, menuItem)
            }
        }
    }

    //layout menu item views in bottom bar
    private fun initializeBottomMenuViews() {
        // Clear existing views
        this.removeAllViews()
        //add menu items in horizontal direction
        val parentContainer =  LinearLayout(context).apply{
            // Each tab gets weight 1 with zero width, so the bar is split into equal columns. The
            // middle column stays as an empty slot under the drawn button.
            orientation = LinearLayout.HORIZONTAL

            menuItems.forEachIndexed { index, menuItem ->
                val item = menuItemViews[index]
                if(index == middleItemIndex)
                    // An invisible view still takes up its slot but gets no touches itself.
                    // Touches there fall through to this layout's onTouchEvent.
                    item.visibility = View.INVISIBLE
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                }
                this.addView(item, params)
            }
        }

        //attach bottom bar to the parent container frame
        FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.wmt_bottom_bar_item_height).toInt(),
            Gravity.BOTTOM
        ).also {
            // The same padding on all sides also enlarges the fixed height in onMeasure, which
            // adds paddingTop and paddingBottom.
            val padding = resources.getDimension(R.dimen.wmt_bottom_bar_padding).toInt()
            this.setPadding(padding, padding, padding, padding)
            this.addView(parentContainer, it)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on the width and on the menu. If setMenuItems runs after the first
        // layout, the path is only built on the next size change.
        calculatePath(w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored: the height is always 1.5 bar heights plus vertical
        // padding, measured EXACTLY.
        val newH = (resources.getDimensionPixelSize(R.dimen.wmt_bottom_bar_height) * 1.5f)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                newH.toInt() + this.paddingTop + this.paddingBottom,
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isMenuInitialized) return
        // The path is painted with a shadow layer, which is why init switches to a software layer.
        canvas?.drawPath(path, bgPaint)
        val middleItemRadius =
            ((iconBgRect.right - iconBgRect.left) / 2f)
        // The disc is centred in iconBgRect, with its radius taken from the rect's width.
        canvas?.drawCircle(
            iconBgRect.left + middleItemRadius, iconBgRect.top + middleItemRadius,
            middleItemRadius, circlePaint
        )
        //draw image bitmap onto canvas
        middleIconBmp?.let { canvas?.drawBitmap(it, null, iconRect, null) }
        // The label comes from the middle menu item, or from hogs_plus if there is none. It is
        // looked up again on every draw.
        val middleText = context.getString(menuItems.getOrNull(middleItemIndex)?.label ?: R.string.hogs_plus )
        canvas?.drawText(
            middleText,
            textStartPoint.x,
            textStartPoint.y,
            middleTextPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val touchPoint = PointF(event.x, event.y)
            // The hit area is the square bounding the circle, so its corners count as hits too.
            // The check uses coordinates from the last calculatePath.
            if (middleItemOuterRect.contains(touchPoint.x, touchPoint.y)) {
                updateMenuItemViewsSelection(middleItemIndex)
                // This runs the middle view's listener from setupOnClickListeners, if one was set.
                // Without one, the press only moves the check mark.
                menuItemViews[middleItemIndex].performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The color is applied through a new paint that keeps the same shadow; onDraw uses bgPaint for
     * the bar's outline.
     */
    fun setNavBgColor(color: Int) {
        bgColor = color
        bgPaint = Paint().apply {
            this.color = bgColor
            style = Paint.Style.FILL_AND_STROKE
            setShadowLayer(shadowRadius, 0f, 6f, shadowColor)
        }
        this.forceLayout()
    }

    fun setItemTextSize(size: Float) {
    }

}
