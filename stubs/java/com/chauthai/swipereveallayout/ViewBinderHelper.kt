// Stand-in for the swipereveallayout library (not served): remembers which rows are swiped open,
// by row id, so a recycled SwipeRevealLayout shows the state of the row it is bound to.
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private val openIds = HashSet<String>()

    fun bind(swipeLayout: SwipeRevealLayout, id: String) {
        swipeLayout.onStateChanged = null
        if (id in openIds) swipeLayout.open(false) else swipeLayout.close(false)
        swipeLayout.onStateChanged = { opened -> if (opened) openIds.add(id) else openIds.remove(id) }
    }
}
