/*
 * Base RecyclerView holder built on a view binding's root; subclasses fill the row in bind.
 */
package com.quarivik.gameday.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class WMTHolder<T>(binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
