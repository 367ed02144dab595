/*
 * Shows one list of quiz missions, either daily or season, chosen by a mode passed in the fragment
 * arguments, and lets the user claim points for them. onCreateView builds the models and adapters,
 * onViewCreated wires the adapter for the current mode to the RecyclerView and sets up the
 * claim-all button, and onResume starts a fresh load. Claims go through the update methods, which
 * refresh the adapter and button from the model and then show how many diamonds were added. Each
 * network callback checks isAdded first, and errors offer a retry that repeats the same call.
 */
package com.ixnevel.quiz.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.mission.daily.DailyMissionAdapter
import com.ixnevel.quiz.mission.daily.DailyMissionModel
import com.ixnevel.quiz.mission.season.SeasonMissionAdapter
import com.ixnevel.quiz.mission.season.SeasonMissionModel
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class MissionFragment : Fragment() {
    private lateinit var dailyMissionModel: DailyMissionModel
    private lateinit var seasonMissionModel: SeasonMissionModel

    private lateinit var dailyMissionAdapter: DailyMissionAdapter
    private lateinit var seasonMissionAdapter: SeasonMissionAdapter

    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Read once from the arguments; each when on it picks between the daily and season paths, so
     * only one model and adapter serve the visible list.
     */
    private lateinit var mode: Mode

    companion object {
        /**
         * Stores the mode under KEY_MODE so onCreateView can read it back; the lateinit fields are
         * only set when arguments are present, so the fragment is meant to be created through this
         * method.
         */
        fun newInstance(mode: Mode): MissionFragment {
            val f = MissionFragment()
            val args = Bundle()
            args.putSerializable(KEY_MODE, mode)
            f.arguments = args
            return f
        }

        private const val KEY_MODE = "mode"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mission, container, false)
        // With no activity yet, the view is returned before any mode, model or adapter is created.
        val activity = lifecycleActivity ?: return view
        arguments?.let { bundle ->
            mode = bundle.getSerializable(KEY_MODE) as Mode

            // Both models are built whatever the mode, but only the one matching mode is loaded or
            // updated afterwards.
            dailyMissionModel = DailyMissionModel(activity.applicationContext)
            seasonMissionModel = SeasonMissionModel(activity.applicationContext)

            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            dailyMissionAdapter = DailyMissionAdapter().apply {
                onClickGetPointButton = setOnClickGetPointButton@{
                    // A row tap can arrive after the fragment is detached, and the update needs
                    // the activity and a progress dialog, so the tap is then ignored; otherwise it
                    // claims that single mission as a one-element list.
                    if (!isAdded) return@setOnClickGetPointButton
                    updateDailyMissions(missionIds = listOf(it.missionId))
                }
            }

            seasonMissionAdapter = SeasonMissionAdapter().apply {
                onClickGetPointButton = setOnClickGetPointButton@{
                    if (!isAdded) return@setOnClickGetPointButton
                    updateSeasonMissions(missionIds = listOf(it.missionId))
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same RecyclerView is looked up twice, first to set the layout manager and then the
        // adapter that matches mode.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = this@MissionFragment.layoutManager
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = when (mode) {
                Mode.DAILY -> dailyMissionAdapter
                Mode.SEASON -> seasonMissionAdapter
            }
        }

        requireView().findViewById<Button>(R.id.getPointButton).apply {
            setOnClickListener {
                when (mode) {
                    Mode.DAILY -> {
                        // Daily claim-all collects missions that are done but not yet pointed, for
                        // example items A (done, unpointed), B (done, pointed) and C (not done)
                        // give only A's id.
                        val noGivenItems = dailyMissionModel.items.filter { it.isDone && !it.isPointed }
                        val noGivenItemIds = noGivenItems.map { it.missionId }
                        dailyMissionModel.let { updateDailyMissions(missionIds = noGivenItemIds) }
                    }
                    Mode.SEASON -> {
                        // Season claim-all uses the id list that the season model exposes as
                        // pointMissionIds.
                        seasonMissionModel.let { updateSeasonMissions(missionIds = it.pointMissionIds) }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<Button>(R.id.getPointButton).apply {
            // The button starts disabled on every resume and only a successful load re-enables it,
            // so it cannot be pressed against stale data.
            isEnabled = false
        }

        // Loading here rather than in onViewCreated refreshes mission progress each time the
        // fragment resumes.
        when (mode) {
            Mode.DAILY -> loadDailyMission()
            Mode.SEASON -> loadSeasonMission()
        }
    }

    fun loadDailyMission() {
        val activity = lifecycleActivity ?: return
        // On success the adapter takes the model's items and is fully redrawn with
        // notifyDataSetChanged, and the button state comes from the model's isGetButtonEnabled.
        dailyMissionModel.load(
            onSuccess = {
                if (!isAdded) return@load
                dailyMissionAdapter.items = dailyMissionModel.items
                dailyMissionAdapter.notifyDataSetChanged()
                requireView().findViewById<Button>(R.id.getPointButton).apply {
                    isEnabled = dailyMissionModel.isGetButtonEnabled
                }
            },
            onError = {
                if (!isAdded) return@load
                AlertUtils.networkError(activity) {
                    // The retry calls this method again, which re-checks the activity before
                    // loading.
                    loadDailyMission()
                }
            }
        )
    }

    fun updateDailyMissions(missionIds: List<Int>) {
        val activity = lifecycleActivity ?: return
        // The progress dialog is shown before the request and dismissed in both the success and
        // error callbacks.
        showProgressDialog(R.string.wait_a_moment)
        dailyMissionModel.update(
            missionIds = missionIds,
            onSuccess = {
                if (!isAdded) return@update
                dismissProgressDialog()

                dailyMissionAdapter.items = dailyMissionModel.items
                dailyMissionAdapter.notifyDataSetChanged()

                requireView().findViewById<Button>(R.id.getPointButton).apply {
                    isEnabled = dailyMissionModel.isGetButtonEnabled
                }

                val title = getString(R.string.get_point)
                val message = String.format(
                    getString(R.string.get_point_message),
                    dailyMissionModel.addDiamondNum
                )
                AlertUtils.ok(activity, title, message)
                SoundManager.playSe(Sound.ACHIEVE)
            },
            onError = {
                if (!isAdded) return@update
                dismissProgressDialog()
                AlertUtils.networkError(activity) {
                    // The retry resends the same mission ids that were captured by this call.
                    updateDailyMissions(missionIds)
                }
            }
        )
    }

    fun loadSeasonMission() {
        val activity = lifecycleActivity ?: return
        seasonMissionModel.load(
            onSuccess = {
                if (!isAdded) return@load
                seasonMissionAdapter.items = seasonMissionModel.items
                seasonMissionAdapter.notifyDataSetChanged()
                requireView().findViewById<Button>(R.id.getPointButton).apply {
                    isEnabled = seasonMissionModel.isGetButtonEnabled
                }
            },
            onError = {
                if (!isAdded) return@load
                AlertUtils.networkError(activity) {
                    loadSeasonMission()
                }
            }
        )
    }

    fun updateSeasonMissions(missionIds: List<Int>) {
        val activity = lifecycleActivity ?: return
        // Follows the same flow as updateDailyMissions, but against the season model and adapter.
        showProgressDialog(R.string.wait_a_moment)
        seasonMissionModel.update(
            missionIds = missionIds,
            onSuccess = {
                if (!isAdded) return@update
                dismissProgressDialog()

                seasonMissionAdapter.items = seasonMissionModel.items
                seasonMissionAdapter.notifyDataSetChanged()

                requireView().findViewById<Button>(R.id.getPointButton).apply {
                    isEnabled = seasonMissionModel.isGetButtonEnabled
                }

                val title = getString(R.string.get_point)
                val message = String.format(
                    getString(R.string.get_point_message),
                    seasonMissionModel.addDiamondNum
                )
                AlertUtils.ok(activity, title, message)
                SoundManager.playSe(Sound.ACHIEVE)
            },
            onError = {
                if (!isAdded) return@update
                dismissProgressDialog()
                AlertUtils.networkError(activity) {
                    // Retrying repeats the season update with the original ids.
                    updateSeasonMissions(missionIds)
                }
            }
        )
    }
}
