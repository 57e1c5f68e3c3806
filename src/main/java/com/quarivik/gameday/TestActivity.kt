/*
 * Inflates a test layout through view binding and fills its bottom menu with five entries, each
 * pairing an icon, a label string and a destination id.
 */
package com.quarivik.gameday

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quarivik.gameday.databinding.ActivityTestBinding
import com.quarivik.gameday.utils.WMTMenuItem

class TestActivity : AppCompatActivity() {
    /**
     * lateinit is assigned in onCreate before any use, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTestBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The list is built fresh on each onCreate, so a recreated activity rebuilds the same five
        // entries instead of keeping old ones.
        val list = arrayListOf<WMTMenuItem>()
        list.add(
            WMTMenuItem(
                icon = R.drawable.ic_home2,
                label = R.string.home,
                destinationId = R.id.tab_home
            )
        )
        list.add(
            WMTMenuItem(
                icon = R.drawable.ic_tickets2,
                label = R.string.tab_tickets,
                destinationId = R.id.tab_tickets
            )
        )
        list.add(
            WMTMenuItem(
                icon =R.drawable.ic_hphones,
                label = R.string.live,
                destinationId = R.id.tab_teams
            )
        )
        list.add(
            WMTMenuItem(
                icon = R.drawable.ic_remote,
                label = R.string.content,
                destinationId = R.id.tab_content
            )
        )
        list.add(
            WMTMenuItem(
                icon = R.drawable.ic_shop,
                label = R.string.shop,
                destinationId = R.id.tab_more
            )
        )
        // Hands over the whole list at once, with 0 as the second argument, after all five entries
        // are added.
        binding.bottomMenu.setMenuItems(list, 0)
    }
}
