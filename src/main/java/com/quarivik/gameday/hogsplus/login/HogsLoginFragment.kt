/*
 * Shows a login form with a splash image loaded from the login view model's URL. It checks that
 * the email and password are filled in and passes them to AuthRepository. On success the fragment
 * moves to the tabs screen; on failure the message is shown as HTML in the error text. The
 * repository is built in onAttach, so it exists before any click handler set in onCreateView can
 * run.
 */
package com.quarivik.gameday.hogsplus.login

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.quarivik.gameday.databinding.FragmentHogsLoginBinding
import com.quarivik.gameday.hogsplus.repo.AuthRepository
import com.bumptech.glide.Glide

class HogsLoginFragment : Fragment() {

    private lateinit var repoAuth: AuthRepository

    // login
    private val vmLogin: HogsLoginViewModel by viewModels()

    private lateinit var binding: FragmentHogsLoginBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        repoAuth = AuthRepository(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHogsLoginBinding.inflate(inflater, container, false)

        hideError()

        vmLogin.splashUrl.observe(viewLifecycleOwner) {
            Glide.with(binding.ivSplash)
                .load(it)
                .into(binding.ivSplash)
        }

        binding.btnLogin.setOnClickListener {
            // Validation shows its own error message, so a failed check simply stops here.
            if (dataIsValid()) startLoginFlow()
        }
        binding.btnClose.setOnClickListener {
            activity?.finish()
        }
        return binding.root
    }

    private fun dataIsValid(): Boolean {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        // The checks run in order, so only the first empty field is reported; the email is trimmed
        // but the password is taken exactly as typed.
        when {
            email.isEmpty() -> showError("Email cannot be empty")
            password.isEmpty() -> showError("Password cannot be empty")
            else -> return true
        }
        return false
    }

    private fun startLoginFlow() {
        hideError()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()

        binding.progress.visibility = View.VISIBLE

        repoAuth.login(email, password, {
            binding.progress.visibility = View.GONE
            // Navigation runs only while the fragment is still added to its activity.
            if (isAdded) {
                val action = HogsLoginFragmentDirections.actionHogsLoginFragmentToNavigationHogsTabs()
                findNavController().navigate(action)
            }
        }, {
            binding.progress.visibility = View.GONE
            // A null message from the repository is replaced with a generic one.
            showError(it ?: "Unknown error")
        })
    }

    private fun hideError() {
        binding.tvError.text = ""
        binding.tvError.visibility = View.GONE
    }

    private fun showError(error: String) {
        binding.tvError.text = Html.fromHtml(error)
        binding.tvError.visibility = View.VISIBLE
    }
}
