/*
 * Shows splash and logo images from the images config while the app config loads, then moves on
 * once loading has ended, whether it succeeded or failed. The load starts in onCreate, so it runs
 * once per fragment instance. The images observer both paints the images and decides when to
 * leave. A first launch goes to team picking, and any later launch goes straight to the main
 * navigation.
 */
package com.quarivik.gameday.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentSplashBinding
import com.quarivik.gameday.model.ImagesConfig
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Status

class SplashFragment : Fragment() {
    private lateinit var binding: FragmentSplashBinding
    private val vmSplash: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vmSplash.loadAppConfig2()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSplashBinding.inflate(inflater, container, false)

        vmSplash.imagesConfig.observe(viewLifecycleOwner) { response ->
            showImages(response.mData)
            // The stored config shows while the fresh one loads; success or error moves on.
            binding.progressBar.isVisible = response.mStatus == Status.LOADING
            if (response.mStatus != Status.LOADING) {
                // This also runs for every later non-loading emission; the destination check in
                // goNext makes those calls do nothing once the splash has been left.
                goNext()
            }
        }

        return binding.root
    }

    private fun showImages(config: ImagesConfig?) {
        // A downloaded file wins over its URL, as on the Hogs+ login screen.
        val splash = config?.splash_image_path ?: config?.splash_image_url
        val logo = config?.logo_image_path ?: config?.logo_image_url
        // With neither a path nor a URL, the view keeps whatever the layout set; Glide loads a
        // file path and an http URL alike.
        splash?.let { Glide.with(binding.ivBackground).load(it).centerCrop().into(binding.ivBackground) }
        logo?.let { Glide.with(binding.logoImage).load(it).into(binding.logoImage) }
    }

    private fun goNext() {
        // A deep link may already have moved the app on from the splash.
        if (findNavController().currentDestination?.id != R.id.splashFragment) return
        // The flag is only read here, so every launch goes to team picking until something else
        // clears it.
        val directions = if (Prefs.isFirstLaunch(context)) {
            SplashFragmentDirections.actionSplashFragmentToPickTeamsFragment()
        } else {
            SplashFragmentDirections.actionSplashFragmentToNavigation()
        }
        findNavController().navigate(directions)
    }
}
