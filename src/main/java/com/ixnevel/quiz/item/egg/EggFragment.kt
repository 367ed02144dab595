/*
 * Shows a reward screen where an egg cracks open to reveal a newly received button or stamp,
 * chosen by the Mode given to newInstance. onCreateView reads that mode from the arguments.
 * onViewCreated then wires the two buttons, creates the matching model and asks it for the item
 * behind a progress dialog. On success the item's drawable is set by name, and startEggAnimation
 * plays three cracks, splits the shell and calls startButtonAnimation, each stage chained through
 * YoYo end callbacks and delayed Handler posts. Each Handler and YoYoString is kept so
 * onDestroyView can cancel pending posts and stop running animations, and each delayed step checks
 * isAdded first.
 */
package com.ixnevel.quiz.item.egg

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.button.ButtonModel
import com.ixnevel.quiz.item.stamp.SelectStampDialogFragment
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class EggFragment : Fragment() {
    /**
     * Set only from the arguments in onCreateView, so the fragment must be built through
     * newInstance. Only the model matching this mode is initialized in onViewCreated; the other
     * lateinit model is never touched for this fragment.
     */
    lateinit private var mode: Mode
    lateinit private var buttonModel: ButtonModel
    lateinit private var stampModel: StampModel
    /**
     * Each Handler used for a delayed step is added here so onDestroyView can drop its pending
     * callbacks.
     */
    var handlers: MutableList<Handler> = mutableListOf()
    /**
     * Each started YoYo animation is stored here so onDestroyView can stop the ones still running.
     */
    var yoyoStrings: MutableList<YoYo.YoYoString> = mutableListOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_egg, container, false)
        arguments?.let {
            // The cast expects the Mode that newInstance stored under KEY_MODE.
            mode = it.getSerializable(KEY_MODE) as Mode
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing is wired and no item is requested.
        val activity = lifecycleActivity ?: return

        // アイテム変更ボタンが押された時の処理
        requireView().findViewById<Button>(R.id.changeCurrentItemButton).setOnClickListener {
            // For a button the change is saved directly, while for a stamp a selection dialog
            // opens first.
            when (mode) {
                Mode.BUTTON -> changeButton()
                Mode.STAMP -> changeStamp()
            }
        }

        // 戻るボタンが押された時の処理
        requireView().findViewById<Button>(R.id.backButton).setOnClickListener {
            activity.finish()
        }

        // モードごとの処理
        when (mode) {
            // Each branch initializes its model before calling the receive function, because that
            // function reads the lateinit model at once.
            Mode.BUTTON -> {
                buttonModel = ButtonModel(activity)
                receiveButton()
            }
            Mode.STAMP -> {
                stampModel = StampModel(activity)
                receiveStamp()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // handlerとYoyoStingの解放
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        // Stops the YoYo animations this fragment started, after the pending Handler posts above
        // have been removed.
        yoyoStrings.forEach { it.stop(false) }
    }


    // 卵孵化アニメーション
    private fun startEggAnimation() {
        // 1回目
        SoundManager.playSe(Sound.CRACK)
        // Timeline from this call: crack1 swings from 0 to 300 ms, crack2 appears at 1000 ms and
        // ends at 1300, crack3 appears at 2000 ms and ends at 2300, the shell splits at 3000 ms
        // for 400 ms, and startButtonAnimation runs at 4000 ms.
        requireView().findViewById<ImageView>(R.id.eggImageView).setImageResource(R.drawable.egg_crack1)
        yoyoStrings.add(YoYo.with(Techniques.Swing)
                .duration(300)
                .onEnd {
                    // 2回目
                    val handler1 = Handler()
                    handler1.postDelayed({
                        // The isAdded check comes first because requireView throws once the
                        // fragment has lost its view.
                        if ( !this.isAdded ) return@postDelayed
                        SoundManager.playSe(Sound.CRACK)
                        requireView().findViewById<ImageView>(R.id.eggImageView).setImageResource(R.drawable.egg_crack2)
                        yoyoStrings.add(YoYo.with(Techniques.Swing)
                                .duration(300)
                                .onEnd({
                                    // 3回目
                                    val handler2 = Handler()
                                    handler2.postDelayed({
                                        if ( !this.isAdded ) return@postDelayed
                                        SoundManager.playSe(Sound.CRACK)
                                        requireView().findViewById<ImageView>(R.id.eggImageView).setImageResource(R.drawable.egg_crack3)
                                        yoyoStrings.add(YoYo.with(Techniques.Swing)
                                                .duration(300)
                                                .onEnd {
                                                    // アニメーション終了
                                                    val handler3 = Handler()
                                                    handler3.postDelayed({
                                                        if ( !this.isAdded ) return@postDelayed
                                                        SoundManager.playSe(Sound.GET)
                                                        val eggImageView = requireView().findViewById<ImageView>(R.id.eggImageView)
                                                        // The whole egg is hidden and the separate top and
                                                        // bottom halves take its place, both starting in the
                                                        // same frame.
                                                        eggImageView.visibility = View.INVISIBLE
                                                        // 卵の上が消える
                                                        yoyoStrings.add(YoYo.with(object : BaseViewAnimator() {
                                                            override fun prepare(target: View) {
                                                                // Over 400 ms the top half fades to zero alpha,
                                                                // scales to 8 times its size and moves 1500 pixels
                                                                // up. The bottom half below mirrors this, moving
                                                                // downward.
                                                                animatorAgent.playTogether(
                                                                        ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f),
                                                                        ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 8.0f),
                                                                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 8.0f),
                                                                        ObjectAnimator.ofFloat(target, "translationY", 0.0f, -1500.0f)
                                                                )
                                                            }
                                                        }).duration(400)
                                                                .playOn(requireView().findViewById<ImageView>(R.id.eggTopImageView)))
                                                        // 卵の下が消える
                                                        yoyoStrings.add(YoYo.with(object : BaseViewAnimator() {
                                                            override fun prepare(target: View) {
                                                                animatorAgent.playTogether(
                                                                        ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f),
                                                                        ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 8.0f),
                                                                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 8.0f),
                                                                        ObjectAnimator.ofFloat(target, "translationY", 0.0f, 1500.0f)
                                                                )
                                                            }
                                                        }).duration(400)
                                                                .playOn(requireView().findViewById<ImageView>(R.id.eggBottomImageView)))

                                                        // アイテムとボタンのアニメーション開始
                                                        val handler4 = Handler()
                                                        // The 1000 ms wait outlasts the 400 ms shell
                                                        // animation, so the item appears only after the
                                                        // halves have gone.
                                                        handler4.postDelayed({
                                                            if ( !this.isAdded ) return@postDelayed
                                                            startButtonAnimation()
                                                        }, 1000)
                                                        handlers.add(handler4)
                                                    }, 700)
                                                    handlers.add(handler3)
                                                }
                                                .playOn(requireView().findViewById<ImageView>(R.id.eggImageView)))
                                    }, 700)
                                    handlers.add(handler2)
                                })
                                .playOn(requireView().findViewById<ImageView>(R.id.eggImageView)))
                    }, 700)
                    handlers.add(handler1)
                }
                .playOn(requireView().findViewById<ImageView>(R.id.eggImageView)))
    }


    // ボタンやスタンプの出現・変更ボタンのアニメーション
    internal fun startButtonAnimation() {
        // Both buttons become usable only when the reveal starts, so they can't be pressed during
        // the cracking sequence.
        requireView().findViewById<Button>(R.id.changeCurrentItemButton).isEnabled = true
        requireView().findViewById<Button>(R.id.backButton).isEnabled = true

        // The entries are staggered: the item at 0 ms, the text at 200 ms and both buttons at 400
        // ms, each bouncing for 500 ms, so the reveal settles about 900 ms after it starts.
        yoyoStrings.add(YoYo.with(Techniques.BounceInDown)
                .duration(500)
                .playOn(requireView().findViewById<ImageView>(R.id.itemImageView)))

        val handler1 = Handler()
        handler1.postDelayed({
            if ( !this.isAdded ) return@postDelayed
            yoyoStrings.add(YoYo.with(Techniques.BounceInDown)
                    .duration(500)
                    .playOn(requireView().findViewById<TextView>(R.id.getItemTextView)))
        }, 200)
        handlers.add(handler1)

        val handler2 = Handler()
        handler2.postDelayed({
            if ( !this.isAdded ) return@postDelayed
            yoyoStrings.add(YoYo.with(Techniques.BounceInRight)
                    .duration(500)
                    .playOn(requireView().findViewById<Button>(R.id.changeCurrentItemButton)))
            yoyoStrings.add(YoYo.with(Techniques.BounceInLeft)
                    .duration(500)
                    .playOn(requireView().findViewById<Button>(R.id.backButton)))
        }, 400)
        handlers.add(handler2)
    }


    // 新しいボタンをもらった
    internal fun receiveButton() {
        // With no activity, no dialog is shown and no request is made.
        val activity = lifecycleActivity ?: return

        requireView().findViewById<TextView>(R.id.getItemTextView).text = getString(R.string.you_got_a_button)
        requireView().findViewById<Button>(R.id.changeCurrentItemButton).text = getString(R.string.change_button)

        // The progress dialog stays up during the request, and both callbacks dismiss it.
        showProgressDialog(R.string.wait_a_moment)
        // ボタンをもらう処理
        buttonModel.addButton(
                {
                    // If the fragment was detached while the request ran, the result is ignored
                    // and the dialog is left to the detached state.
                    if (!isAdded) return@addButton
                    dismissProgressDialog()
                    // ボタンを画面に反映
                    buttonModel.buttonReceived?.let {
                        // The drawable is found by the button's name at runtime. A name with no
                        // matching drawable gives 0 from getIdentifier.
                        val resId = resources.getIdentifier(it.name, "drawable", activity.packageName)
                        requireView().findViewById<ImageView>(R.id.itemImageView).setImageResource(resId)
                        // 卵孵化アニメーション
                        startEggAnimation()
                    }
                },
                {
                    if (!isAdded) return@addButton
                    dismissProgressDialog()
                    // The network error alert gets receiveButton as its retry action, which sets
                    // the texts again, reopens the dialog and repeats the request.
                    AlertUtils.networkError(activity, { receiveButton() })
                }
        )
    }


    // 新しいスタンプをもらった
    internal fun receiveStamp() {
        val activity = lifecycleActivity ?: return

        // This follows the same flow as receiveButton, but with the stamp texts and the stamp
        // model.
        requireView().findViewById<TextView>(R.id.getItemTextView).text = getString(R.string.you_got_a_stamp)
        requireView().findViewById<Button>(R.id.changeCurrentItemButton).text = getString(R.string.change_stamp)

        showProgressDialog(R.string.wait_a_moment)
        // スタンプをもらう処理
        stampModel.addStamp(
                {
                    if (!isAdded) return@addStamp
                    dismissProgressDialog()
                    // スタンプを画面に反映
                    stampModel.stampReceived?.let {
                        // The stamp's name is resolved to a drawable in the same way as the
                        // button's name in receiveButton.
                        val resId = resources.getIdentifier(it.name, "drawable", activity.packageName)
                        requireView().findViewById<ImageView>(R.id.itemImageView).setImageResource(resId)
                        // 卵孵化アニメーション
                        startEggAnimation()
                    }
                },
                {
                    if (!isAdded) return@addStamp
                    dismissProgressDialog()
                    // Retry calls receiveStamp again, so a failed request can be repeated until it
                    // succeeds.
                    AlertUtils.networkError(activity, { receiveStamp() })
                }
        )
    }


    // モデルのボタンを変更
    internal fun changeButton() {
        val activity = lifecycleActivity ?: return

        // ボタンを変更する処理
        buttonModel.buttonReceived?.let {
            showProgressDialog(R.string.wait_a_moment)
            buttonModel.updateCurrentButton(it,
                    {
                        if (!isAdded) return@updateCurrentButton
                        dismissProgressDialog()
                        // On success the achievement sound plays and the activity is finished,
                        // closing the reward screen.
                        SoundManager.playSe(Sound.ACHIEVE)
                        // 画面を閉じる
                        activity.finish()
                    },
                    {
                        if (!isAdded) return@updateCurrentButton
                        dismissProgressDialog()
                        // A failed save can be retried from the alert, and each retry reads
                        // buttonReceived again.
                        AlertUtils.networkError(activity, { changeButton() })
                    }
            )
        }
    }


    // モデルのスタンプを変更
    private fun changeStamp() {
        // Leaves early if the fragment is detached, since showDialog needs an attached fragment.
        if ( !this.isAdded ) return
        // 渡すデータ型に合わせてをnullチェック
        stampModel.stampReceived?.let {
            showDialog(SelectStampDialogFragment.newInstance(it))
        }
    }

    companion object {
        /**
         * The arguments key under which newInstance stores the mode and onCreateView reads it
         * back.
         */
        private const val KEY_MODE = "mode"

        fun newInstance(mode: Mode): EggFragment {
            val fragment = EggFragment()
            val args = Bundle()
            // Storing the mode in the arguments Bundle lets a recreated fragment read it again in
            // onCreateView.
            args.putSerializable(KEY_MODE, mode)
            fragment.arguments = args
            return fragment
        }
    }
}
