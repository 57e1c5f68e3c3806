/*
 * Shows a progress indicator while the sign-in state is checked, then routes either to the tabs
 * screen or to the login screen through the navigation graph.
 */
package com.quarivik.gameday.hogsplus.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.databinding.FragmentHogsStartBinding
import com.quarivik.gameday.hogsplus.repo.AuthRepository

class HogsStartFragment : Fragment() {

    private lateinit var binding: FragmentHogsStartBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = FragmentHogsStartBinding.inflate(inflater, container, false)

        // The indicator stays visible until one of the two callbacks hides it; when context is
        // null no check runs and it is never hidden.
        binding.progress.visibility = View.VISIBLE
        context?.let {
            // The first callback leads to the tabs destination and the second to the login
            // fragment, and each hides the progress before navigating.
            AuthRepository(it).checkUserSignedIn({
                binding.progress.visibility = View.GONE
                val action=HogsStartFragmentDirections.actionHogsStartFragmentToNavigationHogsTabs()
                findNavController().navigate(action)
            },{
                binding.progress.visibility = View.GONE
                val action=HogsStartFragmentDirections.actionHogsStartFragmentToHogsLoginFragment()
                findNavController().navigate(action)
            })
        }
        return binding.root
    }

}
