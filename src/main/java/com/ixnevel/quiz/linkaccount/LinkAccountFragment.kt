/*
 * Shows which of three sign-in providers, Twitter, Facebook and Google, are linked to the account,
 * and starts linking one when its button is tapped. The fragment inflates a view binding, hides
 * the three "linked" markers, then launches coroutines that collect the view model's flows: one
 * initial load, one result flow per provider and an update flow. Each emitted Resource either
 * toggles a loading indicator, refreshes the markers from isLinkedWith, or shows an error dialog
 * that finishes the activity. Activity results are passed to the view model, Facebook first and
 * Google only when Facebook declines them.
 */
package com.ixnevel.quiz.linkaccount

import android.content.Intent
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.databinding.LinkAccountFragmentBinding
import com.ixnevel.quiz.linkaccount.model.LinkAccountProvider
import com.ixnevel.quiz.utils.dismissLoading
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.showDisableCancelDialog
import com.ixnevel.quiz.utils.showLoading
import com.ixnevel.quiz.utils.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import com.ixnevel.quiz.utils.lifecycleActivity

@AndroidEntryPoint(Fragment::class)
class LinkAccountFragment : Hilt_LinkAccountFragment() {
    companion object {
        fun newInstance() = LinkAccountFragment()
    }

    private var _binding: LinkAccountFragmentBinding? = null
    /**
     * Non-null view of _binding; it throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: LinkAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LinkAccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views; later binding access throws.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Facebook handler returns whether it consumed the result, so the Google handler runs
        // only when it returns false.
        if (!viewModel.onActivityResultFacebook(requestCode, resultCode, data)) {
            viewModel.onActivityResultGoogle(requestCode, data)
        }
    }

    private fun setupView() {
        binding.apply {
            // Markers stay hidden until a successful load or update calls updateView.
            twitterLinkedView.visibility = View.GONE
            facebookLinkedView.visibility = View.GONE
            googleLinkedView.visibility = View.GONE

            twitterButton.setOnClickListener { viewModel.twitter(requireActivity()) }
            facebookButton.setOnClickListener { viewModel.facebook(requireActivity()) }
            googleButton.setOnClickListener { viewModel.google(requireActivity()) }
        }
    }

    private fun bindViewModel() {
        // Tied to the view lifecycle, so collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.load.collect { resource ->
                when (resource) {
                    is Resource.Load -> {
                        // The initial load uses showLoading/dismissLoading, unlike the provider
                        // flows, which use a progress dialog.
                        when (resource.loadState) {
                            is LoadState.Loading -> showLoading()
                            is LoadState.EndLoading -> dismissLoading()
                        }
                    }
                    is Resource.Success -> updateView()
                    is Resource.Error -> showDisableCancelDialog(
                            getString(R.string.error),
                            resource.error.message!!
                    ) {
                        // The dialog's only action closes the host activity, so a failed load
                        // leaves the screen.
                        requireActivity().finish()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.twitter.collect {
                onCollect(LinkAccountProvider.Twitter, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.facebook.collect {
                onCollect(LinkAccountProvider.Facebook, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.google.collect {
                onCollect(LinkAccountProvider.Google, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.update.collect {
                updateView()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Launched after the collector coroutines so the load starts from its own
            // started-state coroutine.
            viewModel.load()
        }
    }

    /**
     * Each marker follows isLinkedWith for its provider; for example, if only Google is linked,
     * only googleLinkedView is visible.
     */
    internal fun updateView() {
        binding.apply {
            twitterLinkedView.visibility =
                if (viewModel.isLinkedWith(LinkAccountProvider.Twitter)) View.VISIBLE else View.GONE
            facebookLinkedView.visibility =
                if (viewModel.isLinkedWith(LinkAccountProvider.Facebook)) View.VISIBLE else View.GONE
            googleLinkedView.visibility =
                if (viewModel.isLinkedWith(LinkAccountProvider.Google)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shared handler for the three provider flows; provider is used only on success, to pick the
     * confirmation dialog.
     */
    internal fun onCollect(provider: LinkAccountProvider, resource: Resource<Unit>) {
        when (resource) {
            is Resource.Load -> {
                when (resource.loadState) {
                    is LoadState.Loading -> showProgressDialog(R.string.wait_a_moment)
                    is LoadState.EndLoading -> dismissProgressDialog()
                }
            }
            is Resource.Success -> {
                updateView()
                // Safe cast: under any other host activity the markers still refresh but no dialog
                // fragment is shown.
                val activity = lifecycleActivity as? LinkAccountActivity
                activity?.also {
                    // Puts the provider's LinkAccountDialogFragment into the activity's
                    // full-screen container.
                    replaceFragment(
                            it.binding.fullScreenContainer.id,
                            LinkAccountDialogFragment.newInstance(provider)
                    )
                }
            }
            is Resource.Error -> {
                showDisableCancelDialog(
                        getString(R.string.error),
                        resource.error.message!!
                ) {
                    // As with the load error, this finishes the whole activity.
                    requireActivity().finish()
                }
            }
        }
    }
}
