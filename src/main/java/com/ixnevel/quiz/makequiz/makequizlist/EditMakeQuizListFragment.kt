/*
 * A dialog that cannot be cancelled lets the user enter a quiz list name and save it through the
 * view model. newInstance puts the mode and an optional list into the arguments. onViewCreated
 * first attaches the input listeners, then fills in the title and any existing name and starts
 * collecting the error and save flows. Save results show or hide a progress dialog, close this
 * dialog, or offer a retry.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.databinding.EditMakeQuizListFragmentBinding
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

@AndroidEntryPoint(DialogFragment::class)
class EditMakeQuizListFragment : Hilt_EditMakeQuizListFragment() {
    /**
     * Nullable because onDestroyView clears it. Reading binding before onCreateView or after
     * onDestroyView throws.
     */
    private var _binding: EditMakeQuizListFragmentBinding? = null
    private val binding: EditMakeQuizListFragmentBinding
        get() = _binding!!

    private val viewModel by viewModels<EditMakeQuizListViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and taps outside do not close it. Only the cancel button or a
            // successful save dismisses it.
            isCancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditMakeQuizListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView must run before bindViewModel. The TextWatcher is then already attached when
        // setText puts in the existing name, so that name also reaches setQuizListName.
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        binding.quizListNameEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the Done action after hiding the keyboard. Other actions
                // fall through to the default handling.
                UIUtil.hideKeyboard(requireContext(), requireView())
                true
            } else {
                false
            }
        }
        binding.quizListNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current field text on every change, not only the edited range,
                // so the view model always holds the full name.
                viewModel.setQuizListName(binding.quizListNameEditText.text.toString())
            }
        })
        // Invisible rather than gone keeps the layout from jumping when an error appears later.
        binding.errorView.isInvisible = true
        binding.saveButton.setOnClickListener {
            viewModel.save()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindViewModel() {
        binding.titleTextView.text = viewModel.getTitle()
        // Prefills only when the view model has a list whose name is not null. Otherwise the field
        // stays empty.
        viewModel.getQuizList()?.name?.let { quizListName ->
            binding.quizListNameEditText.setText(quizListName)
        }
        // Collection is tied to the view lifecycle, so it pauses below STARTED and ends when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getErrorFlow().collectLatest { errorText ->
                binding.errorView.isInvisible = errorText == null
                binding.errorTextView.text = errorText
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getSaveQuizList().collect {
                when (it) {
                    is Resource.Load -> {
                        // Loading opens the shared progress dialog and EndLoading closes it.
                        when (it.loadState) {
                            is LoadState.Loading -> showProgressDialog(this@EditMakeQuizListFragment, R.string.wait_a_moment)
                            is LoadState.EndLoading -> dismissProgressDialog(this@EditMakeQuizListFragment)
                        }
                    }
                    is Resource.Success -> dismiss()
                    is Resource.Error -> showNetworkErrorDialog(this@EditMakeQuizListFragment, {
                        // Retrying calls save again with the name the view model currently holds.
                        viewModel.save()
                    })
                }
            }
        }
    }

    companion object {
        fun newInstance(mode: EditMakeQuizListViewModel.Mode, makeQuizList: MakeQuizList? = null) =
            EditMakeQuizListFragment().apply {
                // bundleOf accepts only types a Bundle can store, so mode and MakeQuizList must be
                // serializable or parcelable, or this throws.
                arguments = bundleOf(
                    ARG_EDIT_MAKE_QUIZ_LIST_MODE to mode,
                    ARG_EDIT_MAKE_QUIZ_LIST_QUIZ_LIST to makeQuizList
                )
            }
    }
}
