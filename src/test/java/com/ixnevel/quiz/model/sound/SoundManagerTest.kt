/*
 * Tests of SoundManager, an object whose state outlives each test, so stop runs after every test.
 * Before each test, every MediaPlayer reports a length of 1000 ms, and each player that gets
 * created is collected in players. The soundPool getter reads the lazily built SoundPool through
 * reflection, so the shadow can tell which raw resources were played. One test follows the music
 * through the activity's pause and resume; the other turns both sound settings off before setup.
 */
package com.ixnevel.quiz.model.sound

import android.media.MediaPlayer
import android.media.SoundPool
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SoundManagerTest {
    private val players = mutableListOf<MediaPlayer>()
    /**
     * "soundPool$delegate" is the backing field Kotlin makes for a by-lazy property; reading value
     * builds the pool if it does not exist yet.
     */
    private val soundPool get() = SoundManager::class.java.getDeclaredField("soundPool\$delegate")
        .apply { isAccessible = true }.get(SoundManager).let { (it as Lazy<*>).value as SoundPool }

    @Before
    fun sounds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @After
    fun stop() = SoundManager.stop()

    @Test
    fun musicPausesAndResumesWithTheActivity() {
        val server = startServer()
        try {
            val top = launchTop()
            SoundManager.playBgm(top.get(), Sound.OPENING)
            SoundManager.playSe(Sound.PO)
            // single fails unless exactly one MediaPlayer was created, so the music runs on one
            // player.
            val player = players.single()
            assertTrue(player.isPlaying)
            assertEquals(1f, shadowOf(player).leftVolume)
            assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.po))
            // Pausing the activity pauses the music, and resuming it starts the music again.
            top.pause()
            assertFalse(player.isPlaying)
            top.resume()
            assertTrue(player.isPlaying)
        } finally {
            server.stop()
        }
    }

    @Test
    fun soundSettingsOffKeepItSilent() {
        val app = RuntimeEnvironment.getApplication()
        SharedUtils.setBool(app, false, "bgmEnabled")
        SharedUtils.setBool(app, false, "seEnabled")
        // As App.onCreate does at the next start.
        SoundManager.setup(app)
        SoundManager.playBgm(app, Sound.THINKING)
        SoundManager.playSe(Sound.CORRECT)
        // With music off, the player is still created but plays at volume 0.
        assertEquals(0f, shadowOf(players.single()).leftVolume)
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.correct))
    }
}
