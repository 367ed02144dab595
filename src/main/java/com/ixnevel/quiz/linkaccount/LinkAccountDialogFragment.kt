/*
 * Shows one player card for a single provider, lays it out by viewModel.mode, and reports the
 * outcome of the link, unlink, provider-link and import actions. setupView fills the card, hides
 * the buttons that do not apply, and wires clicks to the view model. Unlink and import first ask
 * for confirmation. bindViewModel starts one collector per view-model flow. In each, Load opens or
 * closes a progress dialog, Success shows a message and then pops the fragment or finishes the
 * activity, and Error shows a dialog. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.ixnevel.quiz.linkaccount

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.databinding.LinkAccountDialogFragmentBinding
import com.ixnevel.quiz.linkaccount.model.LinkAccountMode
import com.ixnevel.quiz.linkaccount.model.LinkAccountProvider
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.showDisableCancelDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

/**
 * Holds the same value as the literal key used in newInstance.
 */
const val ARG_LINK_ACCOUNT_DIALOG_PROVIDER = "provider"

@AndroidEntryPoint(Fragment::class)
class LinkAccountDialogFragment : Hilt_LinkAccountDialogFragment() {
    companion object {
        fun newInstance(provider: LinkAccountProvider) =
            LinkAccountDialogFragment().apply {
                // bundleOf accepts only types a Bundle can hold, so LinkAccountProvider must be
                // one of them or this throws IllegalArgumentException.
                arguments = bundleOf("provider" to provider)
            }
    }

    private var _binding: LinkAccountDialogFragmentBinding? = null
    /**
     * Throws NullPointerException outside the view lifecycle. The collectors run in
     * viewLifecycleOwner's scope, so they are cancelled before _binding is cleared.
     */
    private val binding get() = _binding!!

    internal val viewModel by viewModels<LinkAccountDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LinkAccountDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view alive while it
        // sits on the back stack.
        _binding = null
    }

    private fun setupView() {
        val context = requireContext()
        // Link and LinkProvider share one layout showing the local player from SharedUtils. Import
        // shows the player held by the view model instead.
        when (viewModel.mode) {
            is LinkAccountMode.Link,
            is LinkAccountMode.LinkProvider -> {
                binding.playerImageView.setPlayerImage()
                binding.playerNameTextView.text = SharedUtils.string(context, "playerName")
                binding.codeTextView.text = SharedUtils.string(context, "playerCode")
                binding.descriptionTextView.text =
                    getString(R.string.link_account_description).format(viewModel.provider.description)
                // In these two modes only the link and cancel buttons remain.
                binding.unlinkButton.isGone = true
                binding.importButton.isGone = true
            }

            is LinkAccountMode.Unlink -> {
                binding.playerImageView.setPlayerImage()
                binding.playerNameTextView.text = SharedUtils.string(context, "playerName")
                binding.codeTextView.text = SharedUtils.string(context, "playerCode")
                binding.descriptionTextView.text =
                    getString(R.string.unlink_account_description).format(viewModel.provider.description)
                binding.linkButton.isGone = true
                binding.importButton.isGone = true
            }

            is LinkAccountMode.Import -> {
                // With no player, setupView returns here, before any click listener below is
                // attached.
                val player = viewModel.player ?: return
                binding.playerImageView.setPlayerImage(player.image)
                binding.playerNameTextView.text = player.name
                binding.codeTextView.text = player.code
                binding.descriptionTextView.text =
                    getString(R.string.import_account_description).format(viewModel.provider.description)
                // Only the link button is hidden here, so unlink and import both stay visible.
                binding.linkButton.isGone = true
            }
        }
        // Link starts at once. Unlink and import run only after OK in a confirmation dialog.
        binding.linkButton.setOnClickListener {
            viewModel.link(requireActivity())
        }
        binding.unlinkButton.setOnClickListener {
            showOkCancelDialog(R.string.link_account, R.string.unlink_account_confirm) {
                viewModel.unlink()
            }
        }
        binding.importButton.setOnClickListener {
            showOkCancelDialog(R.string.link_account, R.string.import_account_confirm) {
                viewModel.import()
            }
        }
        binding.cancelButton.setOnClickListener { popBackStack() }
        // A tap outside the card closes the screen the same way as cancel.
        binding.backgroundView.setOnClickListener { popBackStack() }
    }

    private fun bindViewModel() {
        // launchWhenStarted pauses collection while the view is below STARTED, so dialogs are not
        // shown while stopped. The view lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.linkAccount.collect { resource ->
                when {
                    resource is Resource.Load -> {
                        // Loading and EndLoading open and close the same progress dialog, so every
                        // Loading is expected to be followed by an EndLoading.
                        when (resource.loadState) {
                            is LoadState.Loading -> showProgressDialog(R.string.wait_a_moment)
                            is LoadState.EndLoading -> dismissProgressDialog()
                        }
                    }

                    resource is Resource.Success -> {
                        showOkDialog(
                            getString(R.string.link_account),
                            getString(R.string.link_account_completed)
                                .format(viewModel.provider.description)
                        )
                        // The fragment is popped right after the success dialog is shown,
                        // returning to the previous screen underneath it.
                        popBackStack()
                    }

                    resource is Resource.Error -> {
                        // The dialog cannot be cancelled, and its only action finishes the whole
                        // activity. The !! throws if the error carries no message.
                        showDisableCancelDialog(
                            getString(R.string.error),
                            resource.error.message!!
                        ) { requireActivity().finish() }
                    }
                }
            }
        }

        // Same handling as the link flow, with the unlink completion text.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.unlinkAccount.collect { resource ->
                when {
                    resource is Resource.Load -> {
                        when (resource.loadState) {
                            is LoadState.Loading -> showProgressDialog(R.string.wait_a_moment)
                            is LoadState.EndLoading -> dismissProgressDialog()
                        }
                    }

                    resource is Resource.Success -> {
                        showOkDialog(
                            getString(R.string.link_account),
                            getString(R.string.unlink_account_completed)
                                .format(viewModel.provider.description)
                        )
                        popBackStack()
                    }

                    resource is Resource.Error -> {
                        showDisableCancelDialog(
                            getString(R.string.error),
                            resource.error.message!!
                        ) { requireActivity().finish() }
                    }
                }
            }
        }

        // Provider linking reuses the link completion text, formatted with the provider
        // description.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.linkProvider.collect { resource ->
                when {
                    resource is Resource.Load -> {
                        when (resource.loadState) {
                            is LoadState.Loading -> showProgressDialog(R.string.wait_a_moment)
                            is LoadState.EndLoading -> dismissProgressDialog()
                        }
                    }

                    resource is Resource.Success -> {
                        showOkDialog(
                            getString(R.string.link_account),
                            getString(R.string.link_account_completed)
                                .format(viewModel.provider.description)
                        )
                        popBackStack()
                    }

                    resource is Resource.Error -> {
                        showDisableCancelDialog(
                            getString(R.string.error),
                            resource.error.message!!
                        ) { requireActivity().finish() }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.importAccount.collect { resource ->
                when {
                    resource is Resource.Load -> {
                        when (resource.loadState) {
                            is LoadState.Loading -> showProgressDialog(R.string.wait_a_moment)
                            is LoadState.EndLoading -> dismissProgressDialog()
                        }
                    }

                    // Unlike the other flows, a successful import does not pop back. The activity
                    // finishes once the dialog is acknowledged.
                    resource is Resource.Success -> {
                        showDisableCancelDialog(
                            R.string.link_account,
                            R.string.import_account_completed
                        ) { requireActivity().finish() }
                    }

                    resource is Resource.Error -> {
                        // An import error offers a retry that calls import again instead of
                        // finishing the activity.
                        showNetworkErrorDialog { viewModel.import() }
                    }
                }
            }
        }
    }
}
