/*
 * Hosts the screen for writing a new quiz or for requesting an amendment to an archived one, with
 * question and answer fields, a list of readings, web-search buttons and save, post, delete and
 * send-amendment actions. Edits flow into AddMakeQuizViewModel through text watchers and click
 * listeners. Results come back through flows that bindViewModel collects, each in its own
 * coroutine tied to the view lifecycle. Extension functions and helper classes elsewhere in the
 * package receive this fragment and so reach its internal binding, viewModel and adapter.
 * setupView must run before bindViewModel, because the collectors use the adapter that setupView
 * creates.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.content.Intent
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.quiz.ArchiveQuizEntity
import com.ixnevel.quiz.databinding.AddMakeQuizFragmentBinding
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.showWeb
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

/**
 * Argument key for the MakeQuiz given to the new-quiz newInstance; it equals the literal that
 * overload writes into the bundle.
 */
const val ARG_ADD_MAKE_QUIZ_QUIZ = "quiz"

/**
 * Argument key for the ArchiveQuizEntity given to the amendment newInstance, equal to the literal
 * that overload writes.
 */
const val ARG_ADD_MAKE_QUIZ_AMEND_QUIZ = "amendQuiz"

/**
 * Hilt wires injection through the Hilt_AddMakeQuizFragment superclass, with Fragment as the
 * declared base, so viewModels() gets a Hilt-aware factory for AddMakeQuizViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class AddMakeQuizFragment : Hilt_AddMakeQuizFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so no callback may touch it after the view is gone.
     */
    private var _binding: AddMakeQuizFragmentBinding? = null
    internal val binding get() = _binding!!
    internal val viewModel: AddMakeQuizViewModel by viewModels()

    /**
     * Assigned only in setupView when the host is MakeQuizActivity; updateView and the readings
     * collector read it, so they require that branch to have run.
     */
    internal lateinit var adapter: AddMakeQuizReadingAdapter

    companion object {
        /** 新規作成用 */
        fun newInstance(quiz: MakeQuiz): AddMakeQuizFragment =
                AddMakeQuizFragment().apply {
                    // bundleOf accepts the MakeQuiz only if Bundle can store its type; otherwise
                    // it throws IllegalArgumentException.
                    arguments = bundleOf(
                            "quiz" to quiz
                    )
                }

        /** 訂正用 */
        fun newInstance(amendQuiz: ArchiveQuizEntity): AddMakeQuizFragment =
                AddMakeQuizFragment().apply {
                    arguments = bundleOf(
                            "amendQuiz" to amendQuiz
                    )
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = AddMakeQuizFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView creates the adapter before bindViewModel starts the collectors that use it.
        setupView()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be freed while the fragment instance stays
        // alive, for example on the back stack; the view-lifecycle scope is cancelled as the view
        // is destroyed.
        _binding = null
    }

    private fun setupView() {
        (activity as? MakeQuizActivity)?.also { makeQuizActivity ->
            makeQuizActivity.binding.addQuizButton.hide()

            // Tapping a reading opens EditMakeQuizReadingFragment for it in the activity's
            // full-screen container, not inside this fragment's own layout.
            adapter = AddMakeQuizReadingAdapter(
                    { reading ->
                        replaceFragment(makeQuizActivity.binding.fullScreenContainer.id, EditMakeQuizReadingFragment.newInstance(reading))
                    }
            )
            binding.readingRecyclerView.adapter = this@AddMakeQuizFragment.adapter
            // Shows 0% until updateView computes the rate from the loaded quiz.
            binding.correctRateTextView.text = getString(R.string.correct_rate_percent).format(0)

            // New-quiz mode: delete is enabled only when the quiz already carries a makeQuizId;
            // observeSave enables it later after a successful save.
            viewModel.makeQuiz?.also { makeQuiz ->
                binding.saveButtonsView.visibility = View.VISIBLE
                binding.amendActionView.visibility = View.GONE
                binding.deleteButton.isEnabled = (makeQuiz.makeQuizId != null)

            }
            // Amendment mode swaps the save buttons for the amendment controls; because it runs
            // after the block above, it wins if both quizzes are set.
            viewModel.amendQuiz?.also { _ ->
                makeQuizActivity.title = getString(R.string.update_quiz_request)
                binding.saveButtonsView.visibility = View.GONE
                binding.amendActionView.visibility = View.VISIBLE
            }

            binding.questionEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The whole current text is pushed on every change, so the view model follows
                    // the field keystroke by keystroke.
                    viewModel.setQuestion(binding.questionEditText.text.toString())
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { // Do nothing
                }

                override fun afterTextChanged(p0: Editable?) { // Do nothing
                }
            })

            binding.answerEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    viewModel.setAnswer(binding.answerEditText.text.toString())
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { // Do nothing
                }

                override fun afterTextChanged(p0: Editable?) { // Do nothing
                }
            })

            binding.answerEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                    // Done loads readings only while the list is still empty and then consumes the
                    // action; once readings exist, returning false leaves Done to the editor's
                    // default handling.
                    return when {
                        (actionId == EditorInfo.IME_ACTION_DONE && viewModel.readings.isEmpty()) -> {
                            viewModel.loadReading()
                            true
                        }
                        else -> false
                    }
                }
            })

            binding.loadReadingButton.setOnClickListener(View.OnClickListener {
                viewModel.loadReading()
            })

            // INVISIBLE rather than GONE keeps each error row's space, so the form does not shift
            // when the error collectors reveal them.
            binding.questionErrorView.visibility = View.INVISIBLE
            binding.answerErrorView.visibility = View.INVISIBLE
            binding.readingErrorView.visibility = View.INVISIBLE

            binding.googleButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The choice goes to viewModel.searchAnswer and comes back through
                    // observeSearchAnswer to searchAnswer below, which opens the browser.
                    viewModel.searchAnswer(SearchAnswerWeb.Google)
                }
            })

            binding.wikiButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    viewModel.searchAnswer(SearchAnswerWeb.Wiki)
                }
            })

            binding.saveButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    viewModel.save()
                }
            })

            binding.postButton.setOnClickListener(View.OnClickListener {
                viewModel.post()
            })

            binding.deleteButton.setOnClickListener(View.OnClickListener {
                viewModel.delete()
            })

            binding.sendAmendButton.setOnClickListener(View.OnClickListener {
                // The comment is read at click time, so the amendment carries whatever the field
                // holds at that moment.
                viewModel.sendAmend(binding.commentEditText.text.toString())
            })

            binding.quizPolicyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // クイズポリシー表示
                    showWeb("https://quizapp.example/policy/quiz")
                }
            })

            binding.guidelineQuestionButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // 問題作成ガイドライン表示
                    showWeb("https://quizapp.example/guideline/question")
                }
            })

            binding.guidelineAnswerButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // 回答作成ガイドライン表示
                    showWeb("https://quizapp.example/guideline/answer")
                }
            })
        }
    }

    /** ViewModelの監視 */
    private fun bindViewModel() {

        // Each collector gets its own coroutine because collect suspends until its flow ends;
        // launchWhenStarted pauses them while the view is stopped, and the view-lifecycle scope
        // cancels them with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.questionError.collect { error ->
                binding.questionErrorView.visibility = if (error == null) View.INVISIBLE else View.VISIBLE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.answerError.collect { error ->
                binding.answerErrorView.visibility = if (error == null) View.INVISIBLE else View.VISIBLE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeReadingsErrors()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectLoadReading()
        }

        // Saving and deleting close this screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeSave()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BindDeleteFlow(this@AddMakeQuizFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BindPostFlow(this@AddMakeQuizFragment).bind()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BindSendAmendFlow(this@AddMakeQuizFragment).bind()
        }

        // 回答の検索
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeSearchAnswer()
        }

        // 問題表示
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any question-error emission re-renders the whole form from view-model state,
            // including both text fields, the correct rate and the readings.
            viewModel.questionError.collect { _ ->
                updateView()
            }
        }

        // 回答表示
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.answerError.collect { _ ->
                updateView()
            }
        }

        // 読み表示
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The readings are not collected directly; the list refreshes when readingsErrors
            // emits or when updateView runs.
            viewModel.readingsErrors.collect { _ ->
                adapter.items = viewModel.readings
                adapter.notifyDataSetChanged()
            }
        }

        // Collected before load() below emits, since the loading trigger has no replay.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BindLoadingFlow(this@AddMakeQuizFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.load()
        }
    }

    /**
     * Rewrites both text fields from the view model's question and answer, recomputes the correct
     * rate and rebinds the readings list; setText fires the text watchers, which hand the same
     * text back to the view model.
     */
    fun updateView() {

        val quiz = viewModel.quiz

        binding.questionEditText.setText(viewModel.question.value)
        binding.answerEditText.setText(viewModel.answer.value)

        // The rate is truncated to a whole percent: 2 correct and 1 wrong gives 2/3 × 100 = 66.6,
        // shown as 66. With no answers yet the divisor would be zero, so 0 is shown instead.
        val correctRatePercent = when ((quiz.correctedNum + quiz.wrongedNum)) {
            0 -> 0
            else -> ((quiz.correctedNum.toFloat() / (quiz.correctedNum + quiz.wrongedNum)) * 100).toInt()
        }
        binding.correctRateTextView.text = getString(R.string.correct_rate_percent).format(correctRatePercent)

        adapter.items = viewModel.readings
        adapter.notifyDataSetChanged()
    }

    fun searchAnswer(web: SearchAnswerWeb) {
        // Nothing opens while the answer is null; otherwise web.url builds the search address from
        // the answer, and an app that handles ACTION_VIEW for it is started.
        viewModel.answer.value?.also { answer ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(web.url(answer))
            startActivity(intent)
        }
    }

}
