/*
 * Shows one archived quiz loaded through ArchiveQuizModel and lets the user toggle favorite and
 * like, search the answer on the web, share the question or answer, and open the quiz for
 * amendment from the options menu. The quiz id arrives in the fragment arguments; onCreateView
 * reads it and builds the model, then onViewCreated wires the listeners and calls loadQuiz, whose
 * success callback calls showView. model.item is the shared state: each handler returns early
 * while it is null, and the favorite and like requests change that same entity before calling
 * showView to redraw it. When the server reports that the favorite limit is exceeded,
 * updateFavoriteLimit spends diamonds, stores the new balance and limit, then calls updateFavorite
 * again.
 */
package com.ixnevel.quiz.archive.quiz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.makequiz.addmakequiz.SearchAnswerWeb
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class QuizFragment: Fragment() {

    /**
     * Read from the arguments in onCreateView; it stays 0 if that step is skipped.
     */
    private var quizId: Int = 0

    /**
     * Assigned only in onCreateView after the activity and argument checks pass, and it must be
     * set before any listener, menu action or loadQuiz reads it.
     */
    private lateinit var model: ArchiveQuizModel

    companion object {

        private const val KEY_QUIZ_ID = "quizId"

        /**
         * The id goes into the arguments Bundle, so the framework restores it when it recreates
         * the fragment.
         */
        fun newInstance(quizId: Int): QuizFragment {
            val fragment = QuizFragment()
            val arguments = Bundle()
            arguments.putInt(QuizFragment.KEY_QUIZ_ID, quizId)
            fragment.arguments = arguments
            return fragment
        }

    }

    //----------------------------------------------------------------------------------------
    // ライフサイクル
    //----------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_quiz, container, false)
        // Without an activity or arguments, the view is returned with no menu, id or model set up.
        lifecycleActivity ?: return view
        arguments ?: return view
        // Needed so that onCreateOptionsMenu is called and the amend action appears.
        setHasOptionsMenu(true)
        quizId = arguments?.getInt(KEY_QUIZ_ID) as Int
        model = ArchiveQuizModel(lifecycleActivity!!.applicationContext)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        loadQuiz()
    }

    //----------------------------------------------------------------------------------------
    // オプションメニュー
    //----------------------------------------------------------------------------------------

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_archive_quiz, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu actions do nothing until the quiz has loaded, and they fall back to the default
        // handling.
        val quiz = model.item ?: return super.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.updateQuizAction -> {
                val intent = Intent(lifecycleActivity, com.ixnevel.quiz.makequiz.MakeQuizActivity::class.java)
                // The loaded entity itself is passed to MakeQuizActivity under the key
                // "amendQuiz".
                intent.putExtra("amendQuiz", quiz)
                startActivity(intent)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    //----------------------------------------------------------------------------------------
    // メソッド
    //----------------------------------------------------------------------------------------

    private fun setupView() {
        val context = view?.context ?: return
        val contentView = requireView().findViewById(R.id.contentView) as RelativeLayout
        // Hidden until showView runs after a successful load, so the user never sees the empty
        // layout.
        contentView.visibility = View.INVISIBLE
        // お気に入り
        (requireView().findViewById(R.id.favoriteButton) as Button).setOnClickListener {
            val quiz = model.item ?: return@setOnClickListener
            val button = requireView().findViewById(R.id.favoriteButton) as Button
            // Disabled so repeated taps cannot send overlapping requests; showView enables it
            // again after both success and error.
            button.isEnabled = false
            updateFavorite(quiz)
        }
        // いいね
        (requireView().findViewById(R.id.likeButton) as Button).setOnClickListener {
            val quiz = model.item ?: return@setOnClickListener
            val button = requireView().findViewById(R.id.likeButton) as Button
            // Same guard as the favorite button, and showView also enables this one again.
            button.isEnabled = false
            updateLike(quiz)
        }
        // Web検索
        (requireView().findViewById(R.id.googleButton) as Button).setOnClickListener {
            searchAnswer(SearchAnswerWeb.Google)
        }
        (requireView().findViewById(R.id.wikiButton) as Button).setOnClickListener {
            searchAnswer(SearchAnswerWeb.Wiki)
        }
        // SNSシェア
        (requireView().findViewById(R.id.copyQuestionButton) as ImageButton).setColorFilter(ContextCompat.getColor(context, R.color.colorText))
        (requireView().findViewById(R.id.copyQuestionButton) as ImageButton).setOnClickListener {
            val quiz = model.item ?: return@setOnClickListener
            shareChooser(this, quiz.question, quiz.question, "quiz")
        }
        (requireView().findViewById(R.id.copyAnswerButton) as ImageButton).setColorFilter(ContextCompat.getColor(context, R.color.colorRed))
        (requireView().findViewById(R.id.copyAnswerButton) as ImageButton).setOnClickListener {
            val quiz = model.item ?: return@setOnClickListener
            shareChooser(this, quiz.answer, quiz.answer, "quiz")
        }
    }

    fun loadQuiz() {
        val context = lifecycleActivity ?: return
        showProgressDialog(this, R.string.loading)
        // Both callbacks check isAdded because the response can arrive after the fragment is
        // detached, when dialogs and views can no longer be touched.
        model.load(quizId, object: ArchiveQuizModel.OnLoadListener {

            override fun onSuccess() {
                if (!isAdded) {
                    return
                }
                dismissProgressDialog(this@QuizFragment)
                showView()
            }

            override fun onError() {
                if (!isAdded) {
                    return
                }
                dismissProgressDialog(this@QuizFragment)
                // The retry action calls loadQuiz again, which shows the progress dialog again and
                // sends a new request.
                AlertUtils.networkError(context) { loadQuiz() }
            }

        })
    }

    fun showView() {
        val quiz = model.item ?: return
        val contentView = requireView().findViewById(R.id.contentView) as RelativeLayout
        contentView.visibility = View.VISIBLE
        // 正答率
        var rate = 0
        if (quiz.answeredNum != 0) {
            // Integer percentage, cut down rather than rounded: 7 correct out of 9 answered gives
            // 77.77, shown as 77. The guard keeps rate at 0 when nobody has answered yet.
            rate = (quiz.correctedNum.toFloat() / quiz.answeredNum * 100).toInt()
        }
        val correctRateTextView = requireView().findViewById(R.id.correctRateTextView) as TextView
        val correctRate = getString(R.string.correct_rate)
        val rateText = getString(R.string.rate)
        // rateText is a format string that takes the integer rate, with the "correct rate" label
        // placed before it.
        correctRateTextView.text = correctRate + ": " + java.lang.String.format(rateText, rate)
        // 出題
        val questionTextView = requireView().findViewById(R.id.questionTextView) as TextView
        questionTextView.text = quiz.question
        // 回答
        val answerTextView = requireView().findViewById(R.id.answerTextView) as TextView
        answerTextView.text = quiz.answer
        // 読み
        val readingTextView = requireView().findViewById(R.id.readingTextView) as TextView
        readingTextView.text = quiz.reading
        // お気に入り
        (requireView().findViewById(R.id.favoriteImageView) as ImageView).setImageResource(if (quiz.isFavorite) R.drawable.star_on else R.drawable.star)
        (requireView().findViewById(R.id.favoriteButton) as Button).isEnabled = true
        // いいね
        (requireView().findViewById(R.id.likeImageView) as ImageView).setImageResource(if (quiz.isLike) R.drawable.thumb_up_on else R.drawable.thumb_up)
        (requireView().findViewById(R.id.likeButton) as Button).isEnabled = true
        (requireView().findViewById(R.id.likeNumTextView) as TextView).text = "${quiz.likeNum}"
    }

    private fun updateFavorite(quiz: ArchiveQuizEntity) {
        val context = lifecycleActivity ?: return
        // Sends the locally stored favorite limit with the request; updateFavoriteLimit stores the
        // raised value before it retries.
        val maxQuizFavoriteNum = SharedUtils.integer(context, "maxQuizFavoriteNum")
        request(
            App.api.updateFavorite(quiz.quizId, maxQuizFavoriteNum, "dummy", "dummy"),
            {
                if (!isAdded || view == null) {
                    return@request
                }
                // Statuses are compared with TextUtils.equals, which also accepts null. "exceeded"
                // opens the upgrade dialog, while "created" and "deleted" set the favorite flag.
                if (TextUtils.equals(it.response.result.status, "exceeded")) {
                    // The 500 here is the same price as the diamond check inside the confirm
                    // action.
                    AlertUtils.okCancel(context, getString(R.string.favorite), java.lang.String.format(getString(R.string.max_favorite_num_exceeded), 500, 5)) {
                        // 上限拡張にはダイヤが500必要
                        if (SharedUtils.integer(context, "diamonds") < 500) {
                            // With too few stored diamonds, the shortage dialog replaces the
                            // upgrade request.
                            showPointShortageDialog(this)
                            return@okCancel
                        }
                        updateFavoriteLimit(quiz)
                    }
                }
                if (TextUtils.equals(it.response.result.status, "created")) {
                    quiz.isFavorite = true
                }
                if (TextUtils.equals(it.response.result.status, "deleted")) {
                    quiz.isFavorite = false
                }
                // Runs for every status, "exceeded" included, so the button is enabled again even
                // while the upgrade dialog is open.
                showView()
            },
            {
                if (!isAdded || view == null) {
                    return@request
                }
                // Enables the button again and leaves the flags unchanged before offering a retry.
                showView()
                AlertUtils.networkError(context) { updateFavorite(quiz) }
            })
    }

    private fun updateLike(quiz: ArchiveQuizEntity) {
        val context = lifecycleActivity ?: return
        request(
            App.api.updateLike(quiz.quizId, "dummy", "dummy"),
            {
                if (!isAdded || view == null) {
                    return@request
                }
                if (TextUtils.equals(it.response.result.status, "created")) {
                    quiz.isLike = true
                    // The count is changed locally instead of reloaded, so a quiz with 3 likes
                    // shows 4 after "created" and 2 after "deleted".
                    quiz.likeNum = quiz.likeNum + 1
                }
                if (TextUtils.equals(it.response.result.status, "deleted")) {
                    quiz.isLike = false
                    quiz.likeNum = quiz.likeNum - 1
                }
                showView()
            },
            {
                if (!isAdded || view == null) {
                    return@request
                }
                showView()
                // The retry sends the same toggle request again with the same entity.
                AlertUtils.networkError(context) { updateLike(quiz) }
            })
    }

    /**
     * Called only after the user confirms the upgrade and has at least 500 stored diamonds.
     */
    fun updateFavoriteLimit(quiz: ArchiveQuizEntity) {
        val context = lifecycleActivity ?: return
        showProgressDialog(this, R.string.wait_a_moment)
        request(
            App.api.updateQuizFavoriteLimit("dummy", "dummy"),
            {
                if (!isAdded) {
                    return@request
                }
                dismissProgressDialog(this)
                // The balance and the new limit are saved before updateFavorite runs again, so the
                // retried request sends the raised limit.
                Analytics.consumeDiamond("favorite", it.diamondNum)
                SharedUtils.setInteger(context, it.diamondNum, "diamonds")
                SharedUtils.setInteger(context, it.maxQuizFavoriteNum, "maxQuizFavoriteNum")
                updateFavorite(quiz)
            },
            {
                if (!isAdded) {
                    return@request
                }
                dismissProgressDialog(this)
                // A failed upgrade offers a retry of the upgrade itself, not of the favorite
                // toggle.
                AlertUtils.networkError(context) { updateFavoriteLimit(quiz) }
            })
    }

    private fun searchAnswer(web: SearchAnswerWeb) {
        val quiz = model.item ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        // web.url builds the search address from the answer text, and ACTION_VIEW passes it to
        // whichever app on the device handles that URI.
        intent.data = Uri.parse(web.url(quiz.answer))
        startActivity(intent)
    }

}
