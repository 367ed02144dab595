/*
 * Lets the user pick labels for one friend or a group of friends, and create or edit those labels,
 * all in one view that switches between a label list pane and an add/edit pane. FriendLabelModel
 * holds all the state. That includes the paged labels, the color choices, the label being edited
 * and the target friend or ids, while the fragment only wires views and callbacks to it. Each
 * network call shows a progress dialog, checks isAdded in its callback before touching views, and
 * offers a retry dialog on failure. Tapping the background ends the flow by saving label
 * assignments through the host activity, or by simply popping the fragment.
 */
package com.ixnevel.quiz.friend.label

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.EndlessRecyclerViewScrollListener
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.friend.friend.FriendActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.trimmed
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.fragment_friend_label.view.*

class FriendLabelFragment : Fragment() {
    // Created in onCreateView and then read by every other method, so setupView and all callbacks
    // depend on onCreateView having found both an activity and arguments.
    private lateinit var model: FriendLabelModel

    // Created in setupView; loadLabel resets it after each fresh first-page load so paging starts
    // over.
    private lateinit var labelScrollListener: EndlessRecyclerViewScrollListener

    private lateinit var labelLayoutManager: LinearLayoutManager

    private lateinit var colorLayoutManager: RecyclerView.LayoutManager

    private lateinit var colorAdapter: FriendLabelColorAdapter

    private lateinit var addFriendLabelAdapter: AddFriendLabelAdapter

    // Set only when the fragment was made with newInstance(Player); stays null for the id-list
    // variant.
    private var friend: Player? = null
    // Holds the ids from newInstance(List<Int>); stays empty for the single-friend variant.
    private var friendIds: List<Int> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_friend_label, container, false)
        // Arguments are read here rather than in onCreate, so model and adapters are rebuilt every
        // time the view is recreated.
        lifecycleActivity?.also { activity ->
            arguments?.also { bundle ->
                if (bundle.containsKey(KEY_FRIEND))
                    friend = bundle.getSerializable(KEY_FRIEND) as Player

                if (bundle.containsKey(KEY_FRIEND_IDS))
                    // A missing or null list falls back to an empty list rather than failing.
                    friendIds = bundle.getIntegerArrayList(KEY_FRIEND_IDS)?.toList() ?: listOf()

                model = FriendLabelModel(activity.applicationContext)
                addFriendLabelAdapter = AddFriendLabelAdapter()
                // Inside this lambda, it.isAdded is the label item's own flag, while the bare
                // isAdded guard is Fragment.isAdded. Tapping a row flips that item's flag and
                // redraws the whole list.
                addFriendLabelAdapter.onClickItem = setOnClickItem@{
                    if (!isAdded) return@setOnClickItem
                    it.isAdded = !it.isAdded
                    addFriendLabelAdapter.notifyDataSetChanged()
                }
                addFriendLabelAdapter.onClickEditButton = setOnClickEditButton@{
                    if (!isAdded) return@setOnClickEditButton
                    showAddLabelView(it)
                }
                colorAdapter = FriendLabelColorAdapter().also {
                    // Keeps single selection: every color is cleared before the tapped one is
                    // marked. With colors A, B, C and A selected, tapping C leaves only C
                    // selected.
                    it.onClickItem = setOnClickItem@{ item ->
                        if (!isAdded) return@setOnClickItem
                        model.colors.forEach { od ->
                            od.isSelected = false
                        }
                        item.isSelected = true
                        colorAdapter.notifyDataSetChanged()
                    }
                }

                labelLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                // Colors are laid out five per row.
                colorLayoutManager = GridLayoutManager(activity, 5)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        this.showLabelListView()
    }

    private fun setupView() {
        lifecycleActivity?.also { activity ->
            model.friend = friend
            model.friendIds = friendIds

            // setup label list
            requireView().run {
                labelRecyclerView.layoutManager = labelLayoutManager
                labelRecyclerView.adapter = addFriendLabelAdapter
            }
            // Scrolling near the end asks for the next page, but only while the model reports more
            // loading is allowed.
            labelScrollListener = object : EndlessRecyclerViewScrollListener(labelLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    if (model.isLoadingEnabled) this@FriendLabelFragment.loadNextLabel()
                }
            }
            requireView().labelRecyclerView.addOnScrollListener(labelScrollListener)

            // setup color list
            requireView().run {
                colorRecyclerView.layoutManager = colorLayoutManager
                colorRecyclerView.adapter = colorAdapter
            }

            // setup add label view
            requireView().backButton.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )

            // adding a label costs 200 diamonds
            requireView().diamondNumText.text = 200.decimal()

            // With no argument this opens the pane in add mode.
            requireView().showAddLabelViewButton.setOnClickListener {
                showAddLabelView()
            }
            requireView().addLabelButton.setOnClickListener {
                // The diamond balance is read from shared storage under "diamonds". With fewer
                // than 200, the shortage dialog is shown and no request is sent. The update button
                // below does no such check.
                if (SharedUtils.integer(
                        activity,
                        "diamonds"
                    ) < 200
                ) {
                    showPointShortageDialog(this)
                    return@setOnClickListener
                }
                val labelName = requireView().labelNameEditText.text.toString().trimmed()
                // A missing color selection and an empty trimmed name both return silently, with
                // no message to the user.
                val colorId = model.colors.firstOrNull { it.isSelected }?.colorId ?: return@setOnClickListener
                if (labelName.isEmpty()) return@setOnClickListener
                this@FriendLabelFragment.addLabel(labelName, colorId)
            }
            requireView().updateLabelButton.setOnClickListener {
                val labelName = requireView().labelNameEditText.text.toString().trimmed()
                val colorId = model.colors.firstOrNull { it.isSelected }?.colorId ?: return@setOnClickListener
                if (labelName.isEmpty()) return@setOnClickListener
                this@FriendLabelFragment.updateLabel(labelName, colorId)
            }
            requireView().backButton.setOnClickListener {
                this@FriendLabelFragment.showLabelListView()
            }

            // setup background view
            view?.setOnClickListener {
                dismissAfterUpdating()
            }
        }
    }

    internal fun loadLabel() {
        lifecycleActivity?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            // Offset 0 reloads from the first page, so this runs after each add or update as well
            // as on first show.
            model.loadLabel(0, {
                if (!isAdded) return@loadLabel
                dismissProgressDialog(this)
                labelScrollListener.resetState()
                updateLabelListView()
            }, {
                if (!isAdded) return@loadLabel
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    loadLabel()
                }
            })
        }
    }

    private fun loadNextLabel() {
        // The offset is the number of labels already held, e.g. 20 loaded means the next request
        // starts at 20. No progress dialog is shown.
        val fromCount = model.labels.count()
        // On failure the retry dialog calls loadNextLabel again, which re-reads the count, so the
        // offset matches what is then held.
        model.loadLabel(fromCount, {
            if (!isAdded) return@loadLabel
            updateLabelListView()
        }, {
            if (!isAdded) return@loadLabel
            lifecycleActivity?.also { activity ->
                AlertUtils.networkError(activity) { loadNextLabel() }
            }
        })
    }

    private fun updateLabelListView() {
        // The empty view is shown only when the model holds no labels after a load.
        requireView().emptyView.visibility = if (model.labels.isEmpty()) View.VISIBLE else View.GONE
        addFriendLabelAdapter.items = model.labels
        addFriendLabelAdapter.notifyDataSetChanged()
    }

    internal fun loadColor() {
        lifecycleActivity?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            // Colors are fetched again every time the add/edit pane opens.
            model.loadColor({
                if (!isAdded) return@loadColor
                dismissProgressDialog(this)
                updateAddLabelView()
            }, {
                if (!isAdded) return@loadColor
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    loadColor()
                }
            })
        }
    }

    private fun updateAddLabelView() {
        colorAdapter.items = model.colors
        colorAdapter.notifyDataSetChanged()
    }

    private fun showLabelListView() {
        // Returning to the list also reloads it, so changes made in the edit pane appear.
        requireView().labelListView.visibility = View.VISIBLE
        requireView().addLabelView.visibility = View.GONE
        requireView().backButton.visibility = View.GONE
        loadLabel()
    }

    // A null label means add mode and shows the add button. A non-null label means edit mode,
    // pre-fills its name and shows the update button.
    private fun showAddLabelView(label: FriendLabel? = null) {
        requireView().labelListView.visibility = View.GONE
        requireView().addLabelView.visibility = View.VISIBLE
        requireView().backButton.visibility = View.VISIBLE

        // update label name edit text
        requireView().labelNameEditText.setText(label?.name.orEmpty())

        // update action buttons
        requireView().addLabelButtonView.visibility = if (label == null) View.VISIBLE else View.GONE
        requireView().updateLabelButton.visibility = if (label == null) View.GONE else View.VISIBLE

        // updateLabel is given only a name and a color, so the label being edited is known to the
        // model through this field.
        model.editedLabel = label

        loadColor()
    }

    internal fun addLabel(labelName: String, colorId: Int) {
        lifecycleActivity?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            // On success the view switches back to the list, which reloads labels from offset 0.
            // On failure the retry repeats the same name and color.
            model.addLabel(labelName, colorId, {
                if (!isAdded) return@addLabel
                dismissProgressDialog(this)
                showLabelListView()
            }, {
                if (!isAdded) return@addLabel
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    addLabel(labelName, colorId)
                }
            })
        }
    }

    internal fun updateLabel(labelName: String, colorId: Int) {
        lifecycleActivity?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            model.updateLabel(labelName, colorId, {
                if (!isAdded) return@updateLabel
                dismissProgressDialog(this)
                showLabelListView()
            }, {
                if (!isAdded) return@updateLabel
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    updateLabel(labelName, colorId)
                }
            })
        }
    }

    // The order matters: if both flags are true, updating wins over adding. If neither is true,
    // the fragment just pops with no request.
    fun dismissAfterUpdating() {
        when {
            model.isLabelFriendUpdatable -> updateLabelFriendAndDismiss()
            model.isLabelFriendAddable -> addLabelFriendAndDismiss()
            else -> popBackStack(this)
        }
    }

    // Runs only when the host is FriendActivity; under any other host this call does nothing, and
    // the fragment is not dismissed.
    internal fun updateLabelFriendAndDismiss() {
        (lifecycleActivity as? FriendActivity)?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            model.updateLabelFriend({
                if (!isAdded) return@updateLabelFriend
                dismissProgressDialog(this)
                // The host refreshes its label display before the fragment is popped.
                activity.updateLabelView()
                popBackStack(this)
            }, {
                if (!isAdded) return@updateLabelFriend
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    updateLabelFriendAndDismiss()
                }
            })
        }
    }

    // Runs only when the host is FriendsActivity; under any other host this call does nothing.
    internal fun addLabelFriendAndDismiss() {
        (lifecycleActivity as? FriendsActivity)?.also { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            model.addLabelFriend({
                if (!isAdded) return@addLabelFriend
                dismissProgressDialog(this)
                activity.onAddLabel()
                popBackStack(this)
            }, {
                if (!isAdded) return@addLabelFriend
                dismissProgressDialog(this)
                AlertUtils.networkError(activity) {
                    addLabelFriendAndDismiss()
                }
            })
        }
    }

    companion object {

        private const val KEY_FRIEND = "friend"
        private const val KEY_FRIEND_IDS = "friend_ids"

        /**
         * Builds a fragment for a single friend; friendIds stays empty.
         */
        fun newInstance(friend: Player): FriendLabelFragment {
            return FriendLabelFragment().also {
                val bundle = Bundle()
                bundle.putSerializable(KEY_FRIEND, friend)
                it.arguments = bundle
            }
        }

        fun newInstance(friendIds: List<Int>): FriendLabelFragment {
            return FriendLabelFragment().also {
                val bundle =  Bundle()
                // Bundle stores integer lists only as ArrayList, so the list is copied into one.
                bundle.putIntegerArrayList(KEY_FRIEND_IDS, ArrayList<Int>(friendIds))
                it.arguments = bundle
            }
        }
    }
}
