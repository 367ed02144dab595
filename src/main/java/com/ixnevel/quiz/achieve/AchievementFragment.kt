/*
 * Shows achievement banners for completed daily and season missions, one at a time. Mission
 * results arrive from API requests, and each banner is appended to the shared `task` chain so it
 * plays only after the previous one finishes. showAchievementAsync turns the callback-driven
 * showAchievement into a Bolts task that completes when the slide-out animation ends. Daily
 * mission IDs already recorded in shared preferences are filtered out before the request, and
 * newly completed ones are added as results come in.
 */
package com.ixnevel.quiz.achieve

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import bolts.Task
import bolts.TaskCompletionSource

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.onEnd

class AchievementFragment : Fragment() {

    interface AchievementFragmentListener {
        fun onEnd()
    }

    private var handler: Handler? = null
    /**
     * Tail of the banner chain; it starts already completed so the first banner plays at once.
     */
    internal var task = Task.forResult<Void>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_achievement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner stays hidden until its first slide-in begins.
        view.findViewById<RelativeLayout>(R.id.achievementView).visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending delayed banner start so it can't run against a destroyed view.
        handler?.removeCallbacksAndMessages(null)
        // The dropped show never completes its task, so later achievements chain onto a fresh one.
        task = Task.forResult<Void>(null)
    }

    fun addDailyMission(missionIds: List<Int>) {
        val activity = activity ?: return

        // IDs are stored as strings; when nothing has been saved yet, this starts from an empty
        // list.
        val doneMissionIds = SharedUtils.strings(activity, "doneDailyMissionIds")?.toMutableList() ?: mutableListOf()
        val newMissionIds = mutableListOf<Int>()
        // For example, missionIds [1, 2, 3] with stored ["2"] gives newMissionIds [1, 3].
        missionIds.forEach {
            if (!doneMissionIds.contains(it.toString())) {
                newMissionIds.add(it)
            }
        }

        // Skips the request when every mission is already recorded as done.
        if (newMissionIds.isEmpty()) {
            return
        }

        request(App.api.addDailyMission(newMissionIds, 5, "dummy", "dummy"), {
            if (!isAdded) {
                return@request
            }

            // Only missions that are done but not yet pointed get a banner; the list is saved each
            // time, so that ID is filtered out of later calls.
            it.missions.forEach { mission ->
                if (mission.isDone && !mission.isPointed) {
                    doneMissionIds.add(mission.missionId.toString())
                    SharedUtils.setStrings(activity, doneMissionIds, "doneDailyMissionIds")

                    Analytics.achieveDailyMission(mission.missionId)
                    // continueWithTask waits for the previous banner's task, so banners never
                    // overlap.
                    task = task.continueWithTask {
                        showAchievementAsync(mission.description, mission.diamondNum)
                    }
                }
            }
        }, {})
    }

    fun addSeasonMission() {
        request(App.api.addSeasonMission("dummy", "dummy"), {
            val missions = it.missions

            // Unlike daily missions, these results are not checked against any stored list.
            if (isAdded && missions.isNotEmpty()) {
                missions.forEach { mission ->
                    task = task.continueWithTask {
                        showAchievementAsync(mission.description, mission.diamondNum)
                    }

                    Analytics.achieveSeasonMission(mission.missionId)
                }
            }
        }, {})
    }

    internal fun showAchievementAsync(description: String, diamondNum: Int): Task<Void> {
        // The returned task completes only when the listener fires at the end of the slide-out.
        val tcs = TaskCompletionSource<Void>()
        showAchievement(description, diamondNum, object:
                AchievementFragment.AchievementFragmentListener {
            override fun onEnd() {
                tcs.setResult(null)
            }
        }
        )
        return tcs.task
    }

    private fun showAchievement(desc: String, diamondNum: Int, listener: AchievementFragment.AchievementFragmentListener) {
        view!!.findViewById<TextView>(R.id.achievementText).text = desc

        view!!.findViewById<TextView>(R.id.diamondNumText).text = decimal(diamondNum)

        handler = Handler()
        // Per banner: 700 ms wait, 300 ms slide-in, sound, then 2000 ms delay and 200 ms
        // slide-out, about 3.2 s in total.
        handler!!.postDelayed({
            if (!isAdded) {
                return@postDelayed
            }

            view!!.findViewById<RelativeLayout>(R.id.achievementView).visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInDown)
                    .duration(300)
                    .onEnd {
                        // Once detached, the chain stops here: no sound or slide-out plays, and
                        // the listener is never called.
                        if (!isAdded) {
                            return@onEnd
                        }
                        SoundManager.playSe(Sound.ACHIEVE)
                        YoYo.with(Techniques.SlideOutUp)
                                .delay(2000)
                                .duration(200)
                                .onEnd {
                                    if (!isAdded) {
                                        return@onEnd
                                    }

                                    // Completes this banner's task, which releases the next banner
                                    // queued on the chain.
                                    listener.onEnd()
                                }
                                .playOn(view!!.findViewById(R.id.achievementView))
                    }
                    .playOn(view!!.findViewById(R.id.achievementView))
        }, 700)
    }

}
