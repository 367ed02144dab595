/*
 * Edits one reading quiz entry at a time. Four text fields push the correct character and three
 * wrong characters into EditMakeQuizReadingViewModel on each text change, and buttons ask the view
 * model to move to the previous or next entry or to delete the current one. Two flows from the
 * view model drive the screen: each emitted order redraws the fields and the navigation buttons,
 * and each reading change refreshes the error panel and field colours. The binding exists only
 * between onCreateView and onDestroyView. Both collectors run only while the view is at least
 * started.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.EditMakeQuizReadingFragmentBinding
import com.ixnevel.quiz.utils.popBackStack
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.collect
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

@AndroidEntryPoint(Fragment::class)
class EditMakeQuizReadingFragment : Hilt_EditMakeQuizReadingFragment() {

    companion object {
        /**
         * Storing the starting order in the arguments bundle lets it survive fragment recreation.
         */
        fun newInstance(currentOrder: Int): EditMakeQuizReadingFragment =
            EditMakeQuizReadingFragment().apply {
                arguments = bundleOf(ARG_EDIT_MAKE_QUIZ_READING_CURRENT_ORDER to currentOrder)
            }
    }

    private var _binding: EditMakeQuizReadingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val viewModel: EditMakeQuizReadingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditMakeQuizReadingFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment outlives
        // its view.
        _binding = null
    }

    private fun setupView() {
        with(binding) {
            correctEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // The field is read directly rather than through s. The setText calls in
                // updateView also fire this listener, so showing an entry writes the same text
                // back to the view model.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setCorrectChar(binding.correctEditText.text.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            wrong1EditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setWrongChar1(binding.wrong1EditText.text.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            wrong2EditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setWrongChar2(binding.wrong2EditText.text.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            wrong3EditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setWrongChar3(binding.wrong3EditText.text.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            prevButton.setOnClickListener {
                viewModel.prev()
            }

            nextButton.setOnClickListener {
                viewModel.next()
            }

            deleteButton.setOnClickListener {
                viewModel.delete()
            }

            backgroundView.setOnClickListener {
                // The keyboard is hidden before popping, while requireView still returns the view.
                UIUtil.hideKeyboard(requireContext(), requireView())
                popBackStack()
            }
        }
    }

    @InternalCoroutinesApi
    internal fun updateView(currentOrder: Int) {
        val readings = viewModel.readings
        val currentReading = viewModel.currentReading
        // With no current reading there is nothing to edit, so the screen closes.
        if (currentReading == null) {
            popBackStack()
            return
        }

        with(binding) {
            // The order is zero-based but shown one-based: currentOrder 0 with 3 readings formats
            // as 1 and 3.
            readingNumTextView.text = getString(R.string.num_per_max).format(currentOrder + 1, readings.size)

            correctEditText.setText(currentReading.correctChar)
            wrong1EditText.setText(currentReading.wrongChar1)
            wrong2EditText.setText(currentReading.wrongChar2)
            wrong3EditText.setText(currentReading.wrongChar3)

            prevButton.visibility = if (currentOrder > 0) View.VISIBLE else View.GONE
            // On the last entry the button shows the add icon. With 3 readings, orders 0 and 1
            // show next, and order 2 shows add.
            nextButton.setImageResource(if (currentOrder < readings.size - 1) R.drawable.next else R.drawable.add)
        }
    }

    @InternalCoroutinesApi
    internal fun updateErrorView() {
        // Nothing is shown without a current reading; updateView handles closing the screen in
        // that case.
        val currentReading = viewModel.currentReading ?: return
        val context = requireContext()

        with (binding) {
            errorView.visibility = if (currentReading.hasValidationError()) View.VISIBLE else View.GONE
            // Every error message is listed, one per line. An empty list leaves the text blank.
            errorTextView.text = currentReading.errors().joinToString("\n") { it.description(context) }

            // Each field turns red only when its own error is set, independently of the error
            // panel's visibility.
            correctEditText.setTextColor(ContextCompat.getColor(context, if (currentReading.correctCharError == null) R.color.black else R.color.colorRed))
            wrong1EditText.setTextColor(ContextCompat.getColor(context, if (currentReading.wrongChar1Error == null) R.color.black else R.color.colorRed))
            wrong2EditText.setTextColor(ContextCompat.getColor(context, if (currentReading.wrongChar2Error == null) R.color.black else R.color.colorRed))
            wrong3EditText.setTextColor(ContextCompat.getColor(context, if (currentReading.wrongChar3Error == null) R.color.black else R.color.colorRed))
        }
    }

    @ExperimentalCoroutinesApi
    @InternalCoroutinesApi
    private fun bindViewModel() {
        // launchWhenStarted pauses collection below STARTED and cancels it when the view lifecycle
        // is destroyed, so updates run only while the binding exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.currentOrder.collect {
                updateView(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the signal matters here: the emitted value is ignored and the current reading
            // is read again.
            viewModel.onReadingChanged.collect {
                updateErrorView()
            }
        }
    }
}
