/*
 * Hosts the Hogs+ screens in one activity: a navigation graph supplies the screens, and the
 * activity owns the toolbar, the custom bottom bar and a sponsor logo around them. onCreate binds
 * the toolbar and bottom bar to the NavController. A destination listener then sets the chrome for
 * each screen. Fullscreen destinations hide both bars, tab destinations refresh the sponsor logo
 * and show a home icon, and every other screen gets a back arrow and a title from its "title"
 * argument. HPlusViewModel supplies the logo and its link, and the listener asks it to refresh the
 * logo on each tab visit.
 */
package com.quarivik.gameday.hogsplus

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.ActivityHogsPlusMainBinding
import com.quarivik.gameday.utils.WMTMenuItem
import com.bumptech.glide.Glide

class HogsPlusMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHogsPlusMainBinding
    private val vmHPlus: HPlusViewModel by viewModels()
    private lateinit var navController: NavController
    /**
     * Destinations that hide both the toolbar and the bottom bar.
     */
    private val fullscreens = listOf(
        R.id.hogsStartFragment,
        R.id.hogsLoginFragment,
        R.id.hogsPlayerFragment
    )
    /**
     * Top-level destinations, where the toolbar does not navigate up and the sponsor logo is
     * refreshed; the bar's third entry, arkansas_tab_id, is not one of them.
     */
    private val tabsSet = hashSetOf(R.id.homeHogsFragment, R.id.newReleasesFragment, R.id.hogsDownloadsFragment, R.id.hogsMoreFragment)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHogsPlusMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.hogsToolbar)


        // Looked up after setContentView, because the nav host fragment lives inside the inflated
        // layout.
        navController = findNavController(R.id.hogs_nav_host_fragment)
// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(tabsSet)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.hogsToolbar.apply {
            setupWithNavController(navController, appBarConfiguration)
        }

        setupBottomBar()
        binding.hogsBottomNavigation.setupWithNavController(navController)
        // Replaces the click handling installed by setupWithNavController, so on tab destinations
        // the home indicator does nothing and only other screens navigate up.
        binding.hogsToolbar.setNavigationOnClickListener {
            val currentDestination = navController.currentDestination

            if (currentDestination != null){
                if (currentDestination.id !in tabsSet) {
                    navController.navigateUp()
                }


            }
        }
        // Visibility depends on logoLabel, not on the URL: an empty label hides the logo even if
        // logoUrl is set.
        vmHPlus.sponsorLogo.observe(this){
            if (it.logoLabel != ""){
                binding.sponsorLogo.visibility = View.VISIBLE
                Glide.with(binding.sponsorLogo)
                    .load(it.logoUrl)
                    .into(binding.sponsorLogo)
            } else{
                binding.sponsorLogo.visibility = View.GONE
            }

        }
        // An empty link is ignored; any failure to start the view intent, such as no app handling
        // the URI, is printed and swallowed.
        binding.sponsorLogo.setOnClickListener {
            val sLink = vmHPlus.getSponsorLink()
            if (sLink != ""){
                try {
                    val openLink = Intent(Intent.ACTION_VIEW)
                    openLink.data = Uri.parse(sLink)
                    startActivity(openLink)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }

        // Order matters: the show*UI helpers set visibility first, and the block at the end then
        // overrides toolbar and bottom bar visibility from isFullscreen. For example, a tab
        // destination runs showTabsUI, leaves isFullscreen false and ends with both bars visible.
        navController.addOnDestinationChangedListener{ _, destination, arguments->
            var isFullscreen = false
            if (destination.id in fullscreens){
                isFullscreen = true
                showFullscreenUI()

            } else if (destination.id in tabsSet) {
                vmHPlus.updateSponsorLogo()
                showTabsUI()

            } else {
                // With no arguments or no "title" entry, the toolbar shows an empty title.
                val titleStr = arguments?.getString("title")?:""
                showNestedScreensUI(titleStr)
            }

            // Only the player and login screens drop the gradient; the start screen keeps it
            // although it is fullscreen.
            if (destination.id == R.id.hogsPlayerFragment || destination.id == R.id.hogsLoginFragment){
                binding.topGradient.visibility = View.GONE
            } else {
                binding.topGradient.visibility = View.VISIBLE
            }

            if (isInLandscapeMode() && destination.id == R.id.hogsPlayerFragment){
                isFullscreen = true
            }

            if (isFullscreen){
                binding.hogsToolbar.visibility = View.GONE
                binding.hogsBottomNavigation.visibility = View.GONE

            } else {
                binding.hogsToolbar.visibility = View.VISIBLE
                binding.hogsBottomNavigation.visibility = View.VISIBLE
            }
        }

    }


    private fun isInLandscapeMode():Boolean{
        val orientation = resources.configuration.orientation
        var isLandscapeMode = false

        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscapeMode = true

        }

        return isLandscapeMode
    }

    private fun showFullscreenUI(){
        with(binding){
            hogsToolbar.visibility = View.GONE
            hogsBottomNavigation.visibility = View.GONE
        }
    }
    /**
     * Forces the sponsor logo visible, but the sponsorLogo observer hides it again whenever the
     * refreshed label is empty. The title is cleared and the up indicator becomes the home icon.
     */
    private fun showTabsUI(){
        with(binding){
            hogsToolbar.visibility = View.VISIBLE
            hogsBottomNavigation.visibility = View.VISIBLE
            sponsorLogo.visibility = View.VISIBLE
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.title = null
            hogsToolbar.title = null
            supportActionBar?.setHomeAsUpIndicator(R.drawable.home_hogs_plus)
        }
    }
    /**
     * Nested screens hide the sponsor logo and set the title on both the action bar and the
     * toolbar, with a back arrow as the up indicator.
     */
    private fun showNestedScreensUI(title:String){
        with(binding){
            hogsToolbar.visibility = View.VISIBLE
            hogsBottomNavigation.visibility = View.VISIBLE
            sponsorLogo.visibility = View.GONE

            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = title
            hogsToolbar.title = title
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
        }
    }


    /**
     * On the home tab or the start screen, back closes the activity instead of popping the back
     * stack; elsewhere default back handling applies.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.homeHogsFragment ||
            navController.currentDestination?.id == R.id.hogsStartFragment){
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds five bar entries; the third, labelled go_back, points at arkansas_tab_id rather than
     * a Hogs+ destination.
     */
    private fun setupBottomBar(){

        val menuItems = arrayListOf<WMTMenuItem>()

        menuItems.add(
            WMTMenuItem(
                R.drawable.ic_hogs_plus_white,
                R.string.home_hogs,
                R.id.homeHogsFragment
            )
        )
        menuItems.add(
            WMTMenuItem(
                R.drawable.ic_new_releases,
                R.string.new_releases,
                R.id.newReleasesFragment
            )
        )


        menuItems.add(
            WMTMenuItem(
                R.drawable.home_logo_small,
                R.string.go_back,
                R.id.arkansas_tab_id
            )
        )
        menuItems.add(
            WMTMenuItem(
                R.drawable.ic_round_download_24,
                R.string.hogs_downloads,
                R.id.hogsDownloadsFragment
            )
        )
        menuItems.add(
            WMTMenuItem(
                R.drawable.ic_list_bulleted_white,
                R.string.more_hogs,
                R.id.hogsMoreFragment
            )
        )

        // The bar's middle button finishes this activity, returning to whatever started it.
        binding.hogsBottomNavigation.setOnMiddleBtnCallback {
           finish()
        }

        binding.hogsBottomNavigation.setMenuItems(menuItems, 0)


        // The callback is left empty, so reselecting the home tab triggers no extra action here.
        binding.hogsBottomNavigation.setHomeReselectedCallback {
        }


        binding.hogsBottomNavigation.setNavBgColor(
            ResourcesCompat.getColor(resources, R.color.bg_dark_grey, null)
        )
    }
}
