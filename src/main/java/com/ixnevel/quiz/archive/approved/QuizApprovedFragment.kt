/*
 * Shows a paged list of approved quizzes in the archive pager and lets the user open, favorite or
 * like each one. onCreateView builds the model and adapter, then onViewCreated wires the list, a
 * loading footer and an endless-scroll listener before the first load. Every load goes through the
 * model. On success the adapter gets the model's items and showView redraws the title, the empty
 * state and the footer. Favorite and like taps update the tapped entity from the returned status,
 * and a favorite limit reply can lead to raising the limit and retrying.
 */
package com.ixnevel.quiz.archive.approved

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.archive.ArchiveFragmentPagerAdapter
import com.ixnevel.quiz.archive.ArchiveFooter
import com.ixnevel.quiz.archive.quiz.ArchiveQuizActivity
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.EndlessScrollListener
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.getLifecycleActivity
import com.ixnevel.quiz.utils.lifecycleActivity

class QuizApprovedFragment : Fragment() {
    companion object {
        fun newInstance() = QuizApprovedFragment()
    }

    /**
     * Set only in onCreateView, so onViewCreated and every callback depend on onCreateView having
     * got past its activity check.
     */
    internal lateinit var model : QuizApprovedModel
    private lateinit var footer: ArchiveFooter
    internal lateinit var adapter: QuizApprovedAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_quiz_approved, container, false)!!
        getLifecycleActivity() ?: return view

        model = QuizApprovedModel()
        adapter = QuizApprovedAdapter(object : QuizApprovedAdapter.OnClickListener {
            override fun onClickFavoriteButton(position: Int) {
                // The adapter reports only a position, so the item is read back from the model's
                // list.
                val quiz = model.items[position] as QuizApprovedEntity
                updateFavorite(quiz)
            }

            override fun onClickLikeButton(position: Int) {
                val quiz = model.items[position] as QuizApprovedEntity
                updateLike(quiz)
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ListView>(R.id.listView).adapter = adapter

        // The footer must exist before loadQuizApproved below, because that call sets the footer's
        // loading state at once.
        footer = ArchiveFooter(view.context)
        requireView().findViewById<ListView>(R.id.listView).addFooterView(footer.view)

        requireView().findViewById<ListView>(R.id.listView).setOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                // The model decides whether another page may be requested, so scroll events alone
                // do not start a load.
                if (model.isLoadingEnabled()) loadNextQuizApproved()
            }
        })

        // The footer view sits just past the items, so with 20 items a tap on position 20 hits the
        // guard instead of indexing past the list.
        requireView().findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            if (position >= model.items.size) return@setOnItemClickListener

            val quiz = model.items[position] as QuizApprovedEntity
            val intent = Intent(lifecycleActivity, ArchiveQuizActivity::class.java)
            intent.putExtra("key_quiz_id", quiz.quizId)
            intent.putExtra("key_answer", quiz.answer)
            startActivity(intent)
        }

        loadQuizApproved()

        setTitle()
    }

    fun setTitle() {
        val activity = getLifecycleActivity() as ArchiveActivity? ?: return
        // The title belongs to this fragment only while the activity shows its page.
        if (activity.currentPosition != ArchiveFragmentPagerAdapter.POSITION_APPROVED) return

        // The title shows the model's totalNum, not the number of items loaded so far.
        activity.title = String.format(getString(R.string.quiz_approved_title), model.totalNum)
    }

    internal fun showView() {
        setTitle()

        // Exactly one of the empty view and the list is shown, chosen by whether the model holds
        // any items.
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility =
                if (model.items.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<ListView>(R.id.listView).visibility =
                if (model.items.isEmpty()) View.GONE else View.VISIBLE
        footer.setLoading(!model.didCompleteLoad)
        adapter.notifyDataSetChanged()
    }

    fun loadQuizApproved() {
        footer.setLoading(true)
        // During a fresh load both the empty view and the list are hidden until showView picks
        // one.
        requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<ListView>(R.id.listView).visibility = View.INVISIBLE

        model.load(0, object : QuizApprovedModel.OnLoadListener {
            override fun onSuccess() {
                // The reply can arrive after the fragment is detached, when requireView and
                // getString would throw, so it is dropped then.
                if (!isAdded) return
                adapter.items = model.items
                showView()
            }

            override fun onError() {
                if (!isAdded) return
                val activity = getLifecycleActivity() ?: return
                // Retrying restarts the load from offset 0.
                AlertUtils.networkError(activity) {
                    loadQuizApproved()
                }
            }
        })
    }

    private fun loadNextQuizApproved() {
        // The next page starts at the number of items already held, so with 20 loaded the request
        // uses offset 20.
        val offset = model.items.size

        footer.setLoading(true)
        model.load(offset, object : QuizApprovedModel.OnLoadListener {
            override fun onError() {
                if (!isAdded) return
                val activity = getLifecycleActivity() ?: return
                AlertUtils.networkError(activity) {
                    loadNextQuizApproved()
                }
            }

            override fun onSuccess() {
                if (!isAdded) return
                adapter.items = model.items
                showView()
            }
        })
    }

    private fun updateFavorite(quiz: QuizApprovedEntity) {
        val activity = getLifecycleActivity() ?: return

        val maxQuizFavoriteNum = SharedUtils.integer(activity, "maxQuizFavoriteNum")
        request(App.api.updateFavorite(quiz.quizId, maxQuizFavoriteNum, "dummy", "dummy"), {
            if (!isAdded || view == null) return@request
            // An "exceeded" reply offers to raise the limit. Below 500 stored diamonds a shortage
            // dialog is shown instead of calling updateFavoriteLimit.
            if (TextUtils.equals(it.response.result.status, "exceeded")) {
                val message = String.format(getString(R.string.max_favorite_num_exceeded), 500, 5)
                AlertUtils.okCancel(activity, getString(R.string.favorite), message) {
                    if (SharedUtils.integer(activity, "diamonds") < 500) {
                        showPointShortageDialog(this)
                    } else {
                        updateFavoriteLimit(quiz)
                    }
                }
            }
            if (TextUtils.equals(it.response.result.status, "created")) {
                quiz.isFavorite = true
            }
            if (TextUtils.equals(it.response.result.status, "deleted")) {
                quiz.isFavorite = false
            }
            // showView runs for every status, so the list redraws even when the reply changed
            // nothing.
            showView()
        }, {
        })
    }

    private fun updateLike(quiz: QuizApprovedEntity) {
        request(App.api.updateLike(quiz.quizId, "dummy", "dummy"), {
            if (!isAdded || view == null) return@request
            // The like count is adjusted locally instead of reloading, so a count of 4 becomes 5
            // on "created" and 3 on "deleted".
            if (TextUtils.equals(it.response.result.status, "created")) {
                quiz.isLike = true
                quiz.likeNum += 1
            }
            if (TextUtils.equals(it.response.result.status, "deleted")) {
                quiz.isLike = false
                quiz.likeNum -= 1
            }
            showView()
        }, {
        })
    }

    internal fun updateFavoriteLimit(quiz: QuizApprovedEntity) {
        val activity = getLifecycleActivity() ?: return
        showProgressDialog(this, R.string.wait_a_moment)
        // On success the returned diamond count and favorite limit are saved before updateFavorite
        // runs again, so the retry sends the raised limit.
        request(App.api.updateQuizFavoriteLimit("dummy", "dummy"), {
            if (!isAdded) return@request
            dismissProgressDialog(this)
            Analytics.consumeDiamond("favorite", it.diamondNum)
            SharedUtils.setInteger(activity, it.diamondNum, "diamonds")
            SharedUtils.setInteger(activity, it.maxQuizFavoriteNum, "maxQuizFavoriteNum")
            updateFavorite(quiz)
        }, {
            // On failure the progress dialog is closed and the alert offers to repeat the whole
            // limit request.
            if (!isAdded) return@request
            dismissProgressDialog(this)
            AlertUtils.networkError(activity) { updateFavoriteLimit(quiz) }
        })
    }

}
