/*
 * Shows the user's quiz history as a paged list. Pages load through QuizHistoryModel, and
 * model.items is handed to QuizHistoryAdapter after each successful load. The first page loads in
 * onViewCreated; later pages load from the scroll listener, using the current item count as the
 * offset. Favorite and like taps call the API, flip flags on the tapped entity in place, and then
 * showView redraws. Spending diamonds can raise the history limit (from the footer) or the
 * favorite limit (after an "exceeded" reply), and the interrupted action is then resumed.
 */
package com.ixnevel.quiz.archive.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.archive.ArchiveFragmentPagerAdapter
import com.ixnevel.quiz.archive.ArchiveFooter
import com.ixnevel.quiz.archive.favorite.UpdateQuizFavoriteLimitResponse
import com.ixnevel.quiz.archive.quiz.ArchiveQuizActivity
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.EndlessScrollListener
import com.ixnevel.quiz.model.api.UpdateResponse
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.getLifecycleActivity
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.fragment_quiz_history.*

class QuizHistoryFragment : Fragment() {
    companion object {
        fun newInstance(): QuizHistoryFragment = QuizHistoryFragment()
    }

    // Holds the loaded items and the isPlaying, didCompleteLoad and isOverMaxNum flags that
    // showView reads.
    private lateinit var model: QuizHistoryModel
    private lateinit var adapter: QuizHistoryAdapter
    private lateinit var footer: ArchiveFooter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_quiz_history, container, false)

        // model and adapter are created here, inside the activity check, before onViewCreated
        // binds the adapter to the list.
        getLifecycleActivity()?.also { activity ->
            model = QuizHistoryModel(activity.applicationContext)
            adapter = QuizHistoryAdapter(object : QuizHistoryAdapter.OnClickListener {
                override fun onClickFavoriteButton(position: Int) {
                    // The adapter gets model.items through items, so its row positions index
                    // the same list.
                    model.items[position].also { quiz ->
                        updateFavorite(quiz)
                    }
                }

                override fun onClickLikeButton(position: Int) {
                    model.items[position].also { quiz ->
                        updateLike(quiz)
                    }
                }
            })
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        listView.adapter = adapter

        // The footer must exist before loadQuizHistory runs, because that method calls
        // footer.setLoading first.
        footer = ArchiveFooter(
            context,
            String.format(context.getString(R.string.increase_max_history_num), 10),
            decimal(500),
            object : ArchiveFooter.OnClickListener {
                override fun onClickIncreaseLimitButton() {
                    // Raising the limit costs 500 diamonds
                    if (SharedUtils.integer(context, "diamonds") < 500) {
                        showPointShortageDialog()
                    } else {
                        updateLimit()
                    }
                }
            }
        )
        // As a footer view it takes the ListView position just after the last item, at index
        // model.items.size.
        listView.addFooterView(footer.view)

        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With 20 items, a tap on the footer arrives as position 20 and returns here
                // instead of indexing past the end of model.items.
                if (position >= model.items.size) return

                model.items[position].also { quiz ->
                    Intent(lifecycleActivity, ArchiveQuizActivity::class.java).also { intent ->
                        intent.putExtra("key_quiz_id", quiz.quizId)
                        // ArchiveQuizActivity receives the tapped quiz's id and answer as extras.
                        intent.putExtra("key_answer", quiz.answer)
                        startActivity(intent)
                    }
                }
            }
        })

        listView.setOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                // The next page is requested only while the model reports that loading is enabled.
                if (model.isLoadingEnabled()) loadNextQuizHistory()
            }
        })

        // Runs after the footer is built and the listeners are attached, because the load touches
        // the footer and later the adapter.
        loadQuizHistory()
        setTitle()
    }

    fun setTitle() {
        getLifecycleActivity()?.also { activity ->
            if ((activity as ArchiveActivity).currentPosition != ArchiveFragmentPagerAdapter.POSITION_HISTORY) return
            // updateLimit calls this again on success, so the title shows the value read at that
            // moment.
            SharedUtils.integer(activity, "maxQuizHistoryNum").also { maxQuizHistoryNum ->
                activity.title = String.format(
                        getString(R.string.quiz_history_title),
                        maxQuizHistoryNum
                )
            }
        }
    }

    internal fun showView() {
        // The empty view depends only on the item count, whatever isPlaying says.
        emptyView.visibility = if (model.items.isEmpty()) View.VISIBLE else View.GONE
        isPlayingView.visibility = if (model.isPlaying) View.VISIBLE else View.GONE
        // The list is visible only when there are items and nothing is playing; for example, 3
        // items with isPlaying true hides the list and shows isPlayingView.
        listView.visibility =
            if (model.items.isEmpty()) View.GONE
            else if (model.isPlaying) View.GONE
            else View.VISIBLE
        // The footer spinner stays on until the model reports that loading is complete.
        footer.setLoading(!model.didCompleteLoad)
        footer.setLimitButtonVisible(if (model.isOverMaxNum) View.VISIBLE else View.GONE)
        // Needed because favorite and like replies change entities in place without replacing
        // adapter.items.
        adapter.notifyDataSetChanged()
    }

    fun loadQuizHistory() {
        footer.setLoading(true)
        emptyView.visibility = View.GONE
        isPlayingView.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the list's layout space while the first page loads.
        listView.visibility = View.INVISIBLE
        // Offset 0 requests the first page.
        model.load(0, object : QuizHistoryModel.OnLoadListener {
            override fun onSuccess() {
                // Replies can arrive after the fragment is detached, and the view and resource
                // calls in showView need it attached.
                if (!isAdded) return
                adapter.items = model.items
                showView()
            }

            override fun onError() {
                if (!isAdded) return
                lifecycleActivity?.also { activity ->
                    AlertUtils.networkError(activity) {
                        loadQuizHistory()
                    }
                }
            }
        })
    }

    private fun loadNextQuizHistory() {
        // The offset is the count already loaded; with 20 items, the next request starts at 20.
        val offset = model.items.size
        footer.setLoading(true)
        model.load(offset, object : QuizHistoryModel.OnLoadListener {
            override fun onSuccess() {
                if (!isAdded) return
                adapter.items = model.items
                showView()
            }

            override fun onError() {
                if (!isAdded) return
                // Turns the spinner off here because showView, which would otherwise reset it,
                // does not run on error.
                footer.setLoading(false)
                lifecycleActivity?.also { activity ->
                    AlertUtils.networkError(activity) {
                        loadNextQuizHistory()
                    }
                }
            }
        })
    }

    private fun updateFavorite(quiz: QuizHistoryEntity) {
        getLifecycleActivity()?.also { activity ->
            SharedUtils.integer(activity, "maxQuizFavoriteNum").also { maxQuizFavoriteNum ->
                request(
                    App.api.updateFavorite(
                        quiz.quizId,
                        maxQuizFavoriteNum,
                        "dummy",
                        "dummy"
                    ),
                    favorite@{ response: UpdateResponse ->
                        if (!isAdded) return@favorite
                        // The dialog offers to buy a higher favorite limit; the balance is checked
                        // only when the user confirms.
                        if (response.response.result.status == "exceeded") {
                            AlertUtils.okCancel(
                                activity,
                                getString(R.string.favorite),
                                String.format(
                                    getString(R.string.max_favorite_num_exceeded),
                                    500,
                                    5
                                ),
                                {
                                    // Reads the locally stored balance at confirm time, not when
                                    // the dialog opened.
                                    if (SharedUtils.integer(activity, "diamonds") < 500) {
                                        showPointShortageDialog()
                                    } else {
                                        updateFavoriteLimit(quiz)
                                    }
                                }
                            )
                        }

                        // Only "created" and "deleted" change the flag; any other status,
                        // "exceeded" included, leaves it as it was before the redraw.
                        if (response.response.result.status == "created") {
                            quiz.setFavorite(true)
                        }

                        if (response.response.result.status == "deleted") {
                            quiz.setFavorite(false)
                        }

                        showView()
                    },
                    {}
                )
            }
        }
    }

    private fun updateLike(quiz: QuizHistoryEntity) {
        request(
            App.api.updateLike(quiz.quizId, "dummy", "dummy"),
            like@{ response: UpdateResponse ->
                if (!isAdded) return@like
                // The like count is adjusted locally by one instead of being re-read, so 7 becomes
                // 8 on "created" and returns to 7 on "deleted".
                if (response.response.result.status == "created") {
                    quiz.setLike(true)
                    quiz.likeNum++
                }
                if (response.response.result.status == "deleted") {
                    quiz.setLike(false)
                    quiz.likeNum--
                }

                showView()
            },
            {}
        )
    }

    internal fun updateLimit() {
        getLifecycleActivity()?.also { activity ->
            showProgressDialog(R.string.wait_a_moment)
            model.updateLimit(
                {
                    // Clearing isOverMaxNum hides the limit button at the next showView, and the
                    // page after the current count is then fetched under the raised limit.
                    if (isAdded) {
                        dismissProgressDialog()
                        setTitle()
                        model.isOverMaxNum = false
                        loadNextQuizHistory()
                    }
                },
                {
                    if (isAdded) {
                        dismissProgressDialog()
                        // A retry repeats the whole update, progress dialog included.
                        AlertUtils.networkError(activity) {
                            updateLimit()
                        }
                    }
                }
            )
        }
    }

    internal fun updateFavoriteLimit(quiz: QuizHistoryEntity) {
        getLifecycleActivity()?.also { activity ->
            showProgressDialog(R.string.wait_a_moment)
            request(
                App.api.updateQuizFavoriteLimit("dummy", "dummy"),
                { response: UpdateQuizFavoriteLimitResponse ->
                    if (isAdded) {
                        dismissProgressDialog()
                        // Records the spend with the balance returned by the server.
                        Analytics.consumeDiamond("favorite", response.diamondNum)
                        // The new balance and favorite limit are stored locally, where the diamond
                        // checks and updateFavorite read them.
                        SharedUtils.setInteger(activity, response.diamondNum, "diamonds")
                        SharedUtils.setInteger(
                            activity,
                            response.maxQuizFavoriteNum,
                            "maxQuizFavoriteNum"
                        )
                        // Repeats the original favorite toggle, which now sends the raised limit.
                        updateFavorite(quiz)
                    }
                },
                {
                    if (isAdded) {
                        dismissProgressDialog()
                        AlertUtils.networkError(activity) {
                            updateFavoriteLimit(quiz)
                        }
                    }
                }
            )
        }
    }
}
