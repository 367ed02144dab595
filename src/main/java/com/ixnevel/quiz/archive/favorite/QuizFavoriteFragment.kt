/*
 * Shows the user's favorite quizzes as a paged list inside ArchiveActivity. From the list the user
 * can remove a favorite, toggle a like, open a quiz or buy more favorite slots. onCreateView
 * builds the model and adapter, and onViewCreated wires the list, footer, paging and item clicks
 * before starting the first load. Loads and updates go through QuizFavoriteModel or the api
 * request helper, and their callbacks check isAdded before touching views. showView then redraws
 * the title, empty state, footer and adapter from model.items.
 */
package com.ixnevel.quiz.archive.favorite

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.archive.ArchiveFragmentPagerAdapter
import com.ixnevel.quiz.archive.ArchiveFooter
import com.ixnevel.quiz.archive.quiz.ArchiveQuizActivity
import com.ixnevel.quiz.common.EndlessScrollListener
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.getLifecycleActivity

class QuizFavoriteFragment : Fragment() {
    companion object {
        fun newInstance() = QuizFavoriteFragment()
    }

    /**
     * model and adapter are assigned only inside onCreateView's getLifecycleActivity block, so
     * onViewCreated and every callback rely on that block having run.
     */
    internal lateinit var model: QuizFavoriteModel
    private lateinit var footer: ArchiveFooter
    internal lateinit var adapter: QuizFavoriteAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_quiz_favorite, container, false).apply {
            getLifecycleActivity()?.let { activity ->
                model = QuizFavoriteModel(activity.applicationContext)
                // Both button callbacks index model.items by adapter position and cast to
                // QuizFavoriteEntity. Removing a favorite asks for confirmation first, while a
                // like is sent at once.
                adapter = QuizFavoriteAdapter(object : QuizFavoriteAdapter.OnClickListener {
                    override fun onClickFavoriteButton(position: Int) {
                        (model.items[position] as QuizFavoriteEntity).let { quiz ->
                            AlertUtils.okCancel(activity, R.string.favorite, R.string.delete_favorite) {
                                updateFavorite(quiz)
                            }
                        }
                    }

                    override fun onClickLikeButton(position: Int) {
                        (model.items[position] as QuizFavoriteEntity).let { quiz ->
                            updateLike(quiz)
                        }
                    }
                })
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ListView>(R.id.listView).adapter = adapter

        view.context.let { context ->
            // Increasing the limit adds 5 slots and costs 500 diamonds
            footer = ArchiveFooter(
                context,
                String.format(
                    context.getString(R.string.increase_max_favorite_num),
                    5
                ),
                decimal(500),
                object : ArchiveFooter.OnClickListener {
                    override fun onClickIncreaseLimitButton() {
                        // The balance is read from locally stored preferences and compared with
                        // the same 500 shown on the footer, so with 499 diamonds the shortage
                        // dialog opens and no request is made.
                        if (SharedUtils.integer(context, "diamonds") < 500) {
                            showPointShortageDialog(this@QuizFavoriteFragment)
                        } else {
                            updateLimit()
                        }
                    }
                })
        }

        // The footer becomes an extra list row placed after the last item, so its position equals
        // model.items.size, which the item click handler below has to skip.
        requireView().findViewById<ListView>(R.id.listView).addFooterView(footer.view)
        requireView().findViewById<ListView>(R.id.listView).setOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                // Further pages are requested only when the model allows loading, which keeps the
                // scroll listener from firing duplicate or past-the-end loads through this path.
                if (model.isLoadingEnabled()) {
                    loadNextQuizFavorite()
                }
            }
        })

        requireView().findViewById<ListView>(R.id.listView).setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
            if (position >= model.items.size) {
                return@setOnItemClickListener
            }
            (model.items[position] as QuizFavoriteEntity).let { quiz ->
                startActivity(Intent(getLifecycleActivity(), ArchiveQuizActivity::class.java).also { intent ->
                    intent.putExtra("key_quiz_id", quiz.quizId)
                    intent.putExtra("key_answer", quiz.answer)
                })
            }
        }

        loadQuizFavorite()
    }

    /**
     * Builds the title from the model's total count and the stored maximum, for example 3
     * favorites out of a limit of 20.
     */
    fun setTitle() {
        getLifecycleActivity()?.let { activity ->
            val archiveActivity = activity as ArchiveActivity
            // Only the favorite page of ArchiveActivity owns the title, so this returns early
            // when another page is current.
            if (archiveActivity.currentPosition != ArchiveFragmentPagerAdapter.POSITION_FAVORITE) {
                return
            }
            activity.title =
                String.format(
                    getString(R.string.quiz_favorite_title),
                    model.totalNum,
                    SharedUtils.integer(activity, "maxQuizFavoriteNum")
                )
        }
    }

    /**
     * The empty view and the list are shown in opposite states. The footer spinner stays on until
     * the model reports a complete load, and only then does the limit button appear.
     */
    internal fun showView() {
        setTitle()
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility =
            if (model.items.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<ListView>(R.id.listView).visibility =
            if (model.items.isEmpty()) View.GONE else View.VISIBLE
        footer.setLoading(!model.didCompleteLoad)
        footer.setLimitButtonVisible(if (model.didCompleteLoad) View.VISIBLE else View.GONE)
        adapter.notifyDataSetChanged()
    }

    /**
     * Reloads from offset 0. Until the result arrives the list is INVISIBLE, keeping its layout,
     * and the empty view is GONE. On error the network dialog retries this same full load while
     * the footer spinner stays on.
     */
    fun loadQuizFavorite() {
        footer.setLoading(true)
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<ListView>(R.id.listView).visibility = View.INVISIBLE
        model.load(
            0,
            object : QuizFavoriteModel.OnLoadListener {
                override fun onSuccess() {
                    if (!isAdded) return
                    adapter.items = model.items
                    showView()
                }

                override fun onError() {
                    if (!isAdded) return
                    getLifecycleActivity()?.let { activity ->
                        AlertUtils.networkError(activity) { loadQuizFavorite() }
                    }
                }
            }
        )
    }

    private fun loadNextQuizFavorite() {
        // The next page starts at the current item count, so with 20 items loaded the request uses
        // offset 20. Unlike the first load, an error turns the footer spinner off before the retry
        // dialog.
        val offset = model.items.size
        footer.setLoading(true)
        model.load(
            offset,
            object : QuizFavoriteModel.OnLoadListener {
                override fun onSuccess() {
                    if (!isAdded) return
                    adapter.items = model.items
                    showView()
                }

                override fun onError() {
                    if (!isAdded) return
                    footer.setLoading(false)
                    getLifecycleActivity()?.let { activity ->
                        AlertUtils.networkError(activity) { loadNextQuizFavorite() }
                    }
                }
            }
        )
    }

    /**
     * Sends the quiz id together with the stored maximum favorite count. Only a "deleted" status
     * removes the entity and lowers totalNum, and any other status leaves everything unchanged.
     */
    internal fun updateFavorite(quiz: QuizFavoriteEntity) {
        getLifecycleActivity()?.let { activity ->
            val quizFavoriteNum = SharedUtils.integer(activity, "maxQuizFavoriteNum")
            request(
                App.api.updateFavorite(quiz.quizId, quizFavoriteNum, "dummy", "dummy"),
                {
                    if (TextUtils.equals(it.response.result.status, "deleted")) {
                        // The model is changed even when the fragment is detached; only the redraw
                        // waits for isAdded.
                        model.items.remove(quiz)
                        model.totalNum -= 1
                        if (isAdded) showView()
                    }
                },
                {
                    if (!isAdded) return@request
                    AlertUtils.networkError(activity) { updateFavorite(quiz) }
                }
            )
        }
    }

    internal fun updateLike(quiz: QuizFavoriteEntity) {
        request(
            App.api.updateLike(quiz.quizId, "dummy", "dummy"),
            {
                // "created" marks the quiz liked and adds one, and "deleted" unmarks it and
                // subtracts one. A quiz with 4 likes therefore shows 5 after "created". The
                // failure callback below is empty, so nothing changes on an error.
                if (TextUtils.equals(it.response.result.status, "created")) {
                    quiz.setLike(true)
                    quiz.likeNum += 1
                }
                if (TextUtils.equals(it.response.result.status, "deleted")) {
                    quiz.setLike(false)
                    quiz.likeNum -= 1
                }
                // While attached, the view is redrawn for every result, even when neither status matched.
                if (isAdded) showView()
            },
            {
            }
        )
    }

    /**
     * A progress dialog is shown before the request and dismissed in both callbacks while
     * attached. On success only the title is refreshed, and setTitle rereads the maximum from
     * SharedUtils.
     */
    internal fun updateLimit() {
        getLifecycleActivity()?.let { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            model.updateLimit(
                {
                    if (!isAdded) return@updateLimit
                    dismissProgressDialog(this)
                    AlertUtils.ok(activity, R.string.favorite, R.string.max_favorite_num_increased)
                    setTitle()
                },
                {
                    if (!isAdded) return@updateLimit
                    dismissProgressDialog(this)
                    AlertUtils.networkError(activity) { updateLimit() }
                }
            )
        }
    }
}
