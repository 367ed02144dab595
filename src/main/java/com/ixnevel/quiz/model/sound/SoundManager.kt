/*
 * Plays all app audio from one shared object: looping background music through a single
 * MediaPlayer, and short effects through a SoundPool. setup must run first, because it preloads
 * every non-BGM sound into the pool and reads the saved on/off flags; before that, playSe finds no
 * id and plays nothing. playBgm, play, pause and stop share mediaPlayer and currentSound.
 */
package com.ixnevel.quiz.model.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool

import com.ixnevel.quiz.utils.SharedUtils

import kotlin.jvm.JvmStatic

@SuppressWarnings("all")
object SoundManager {

    private var mediaPlayer: MediaPlayer? = null
    private var currentSound: Sound? = null
    /**
     * Built on its first use in setup; at most SOUND_POOL_MAX effects play at once.
     */
    private val soundPool: SoundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(SOUND_POOL_MAX)
            .build()
    }
    private val ses = mutableMapOf<Sound, Int>()
    /**
     * Muting works by setting the volume to 0 or 1 instead of stopping, so the looping track keeps
     * its place.
     */
    var bgmEnabled = true
        set(value) {
            field = value

            mediaPlayer?.apply {
                if (isPlaying) {
                    val volume = if (value) 1f else 0f
                    setVolume(volume, volume)
                }
            }
        }
    var seEnabled = true

    @JvmStatic
    fun setup(context: Context) {
        Sound.values()
            .filterNot { it.isBgm }
            .forEach { se ->
                ses[se] = soundPool.load(context, se.resId, 0)
            }
        bgmEnabled = SharedUtils.bool(context, "bgmEnabled", true)
        seEnabled = SharedUtils.bool(context, "seEnabled", true)
    }

    @JvmStatic
    fun play() {
        mediaPlayer?.apply {
            if (!isPlaying) {
                start()
            }
        }
    }

    fun playBgm(context: Context?, sound: Sound) {
        if (!sound.isBgm) return

        mediaPlayer?.apply {
            // The same track is asked for again, so it is resumed if paused instead of being
            // recreated.
            if (currentSound == sound) {
                if (!isPlaying) start()
                return
            } else {
                // A different track is asked for, so the old player is released before the new one
                // is created.
                this@SoundManager.stop()
            }
        }

        mediaPlayer = MediaPlayer.create(context, sound.resId).apply {
            isLooping = true
            val volume = if (bgmEnabled) 1f else 0f
            setVolume(volume, volume)
            start()
        }
        currentSound = sound
    }

    fun playSe(sound: Sound) {
        if (!seEnabled) return

        // Sounds not loaded in setup, including BGM, have no id and are ignored.
        ses[sound]?.let { seId ->
            soundPool.play(seId, 1F, 1F, 0, 0,1F)
        }
    }

    fun stop() {
        mediaPlayer?.apply {
            if (isPlaying) stop()
            reset()
            release()
        }
        mediaPlayer = null
    }

    @JvmStatic
    fun pause() {
        mediaPlayer?.apply {
            if (isPlaying) pause()
        }
    }

    private const val SOUND_POOL_MAX = 5

}
