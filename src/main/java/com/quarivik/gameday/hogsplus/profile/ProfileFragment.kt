/*
 * Shows the signed-in user's profile and lets them sign out. The fragment's view model loads the
 * account. Each response it emits switches between a progress indicator and the content group,
 * then fills the text fields and the photo from whatever data that response carries. Sign-out
 * builds an auth repository and calls logout with a success and a failure callback. On success,
 * and only while the fragment is still attached, it clears the stored token and navigates to the
 * start destination.
 */
package com.quarivik.gameday.hogsplus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentHProfileBinding
import com.quarivik.gameday.hogsplus.repo.AuthRepository
import com.quarivik.gameday.hogsplus.repo.UserAccount
import com.quarivik.gameday.utils.Prefs
import com.quarivik.gameday.utils.Response
import com.quarivik.gameday.utils.Status
import com.bumptech.glide.Glide

class ProfileFragment : Fragment() {

    lateinit var binding : FragmentHProfileBinding

    /**
     * viewModels() scopes the model to this fragment, so the load started in its init runs once
     * per fragment instance and survives configuration changes.
     */
    private val vmProfile: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHProfileBinding.inflate(inflater, container, false)

        binding.btnSignOut.setOnClickListener {
            getContext()?.let {
                val repo = AuthRepository(it)
                // The progress bar stays visible until one of the two logout callbacks hides it
                // again.
                binding.progress.visibility = View.VISIBLE
                repo.logout({
                    // The callback can arrive after the fragment is detached. In that case the
                    // token removal and navigation are skipped, but the progress bar is still
                    // hidden.
                    if(isAdded) {
                        Prefs.removeUserToken(it)
                        val directions =
                            ProfileFragmentDirections.actionGlobalHogsStartFragment()
                        findNavController().navigate(directions)
                    }
                    binding.progress.visibility = View.GONE
                }, {
                    binding.progress.visibility = View.GONE
                })
            }
        }

        // The content starts hidden behind the progress bar, so empty fields are not shown before
        // the first response arrives.
        binding.contentGroup.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // gets a fresh observer and receives the latest value again.
        vmProfile.account.observe(viewLifecycleOwner, { response ->
            if (response.mStatus == Status.LOADING) {
                binding.contentGroup.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.contentGroup.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
            }

            // This also runs for LOADING responses, whose data is null, so every field is blanked
            // and the photo hidden while loading.
            setupViews(response.mData)
        })

        return binding.root
    }


    /**
     * Each value is trimmed and falls back to an empty string when the account or the field is
     * null. For example, an imageUrl of "  " becomes "" and hides the photo.
     */
    private fun setupViews(userAccount: UserAccount?) {
        //Get phone
        val phone = userAccount?.phone?.trim() ?: ""

        val photoUrl = userAccount?.imageUrl?.trim() ?: ""

        if (photoUrl == "") {
            binding.ivProfilePhoto.visibility = View.GONE
        } else {
            binding.ivProfilePhoto.visibility = View.VISIBLE
            // Glide loads the URL asynchronously and crops it to fill the image view.
            Glide.with(binding.ivProfilePhoto)
                .load(photoUrl)
                .centerCrop()
                .fallback(R.drawable.img_hogs_placeholder)
                .into(binding.ivProfilePhoto)
        }

        val firstName = userAccount?.firstName?.trim() ?: ""
        val lastName = userAccount?.lastName?.trim() ?: ""
        val email = userAccount?.email?.trim() ?: ""

        binding.firstNameValue.text = firstName
        binding.lastNameValue.text = lastName
        binding.emailValue.text = email
        binding.phoneValue.text = phone
    }
}
