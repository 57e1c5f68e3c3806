/*
 * A base fragment for tab screens that keeps the inbox menu icon and the profile image current.
 * Subclasses assign ivProfile and inboxMenuItem. onStart observes TabViewModel's new-message count
 * and swaps the inbox icon; onResume reloads the signed-in user's photo. If the count arrives
 * before the menu item exists, nothing is shown, so updateInboxIcon lets subclasses reapply it
 * later.
 */
package com.quarivik.gameday.utils

import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quarivik.gameday.R
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth

open class TabFragment : Fragment() {

    private val vmTab: TabViewModel by viewModels()
    protected var ivProfile: AppCompatImageView? = null
    protected var inboxMenuItem: MenuItem? = null

    override fun onStart() {
        super.onStart()

        // inbox observer
        vmTab.newMessagesCount.removeObservers(viewLifecycleOwner)
        vmTab.newMessagesCount.observe(viewLifecycleOwner, Observer { counter ->
            if (counter > 0) {
                inboxMenuItem?.setIcon(R.drawable.ic_inbox_new)
            } else {
                inboxMenuItem?.setIcon(R.drawable.ic_inbox_empty)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        updateUserImage()
    }

    protected fun updateInboxIcon() {
        // A count that has not been set yet is treated as 0, which shows the empty inbox icon.
        val counter = vmTab.newMessagesCount.value ?: 0
        if (counter > 0) {
            inboxMenuItem?.setIcon(R.drawable.ic_inbox_new)
        } else {
            inboxMenuItem?.setIcon(R.drawable.ic_inbox_empty)
        }
    }

    protected fun updateUserImage() {
        val fb = FirebaseAuth.getInstance()
        // The URL is null when no user is signed in or the user has no photo; Glide then shows the
        // fallback drawable.
        val url = fb.currentUser?.photoUrl

        // Skipped until a subclass assigns ivProfile.
        ivProfile?.let { img: AppCompatImageView ->
            Glide
                    .with(img)
                    .load(url)
                    .fallback(R.drawable.ic_profile)
                    .placeholder(R.drawable.ic_profile)
                    .circleCrop()
                    .into(img)
        }

    }
}
