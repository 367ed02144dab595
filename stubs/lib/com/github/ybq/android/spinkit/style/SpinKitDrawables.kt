// Stand-in for SpinKit (not served): two small self-animating drawables, passed to
// ProgressBar.setIndeterminateDrawable by multigame/lobby/MultiLobbyFragment.kt.
// ThreeBounce: three dots growing and shrinking in turn. FadingCircle: twelve dots around a
// circle fading in turn.
package com.github.ybq.android.spinkit.style

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A drawable that redraws itself every frame while running; phase runs 0..1 per period. */
abstract class SpinKitDrawable(private val periodMillis: Long) : Drawable(), Animatable {
    /**
     * Each drawable repaints itself about every 16 ms while running: a Runnable invalidates the
     * drawable and schedules itself again. draw() turns the elapsed time into a phase that runs
     * 0..1 per period, and pulse() turns that phase into a 0..1..0 size or fade, offset for each
     * dot. Becoming visible starts this loop and becoming invisible stops it.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }
    private var running = false
    private var startTime = 0L

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            invalidateSelf()
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS)
        }
    }

    protected val phase: Float
        get() = if (!running) 0f else ((SystemClock.uptimeMillis() - startTime) % periodMillis) / periodMillis.toFloat()

    override fun start() {
        if (running) return
        running = true
        startTime = SystemClock.uptimeMillis()
        scheduleSelf(tick, SystemClock.uptimeMillis() + FRAME_MILLIS)
    }

    override fun stop() {
        running = false
        unscheduleSelf(tick)
    }

    override fun isRunning(): Boolean = running

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) start() else stop()
        return changed
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Scale 0..1..0 over one period, shifted by [offset] (0..1). */
    protected fun pulse(offset: Float): Float {
        val p = (phase + 1f - offset) % 1f
        return if (p < 0.5f) p * 2f else (1f - p) * 2f
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}

class ThreeBounce : SpinKitDrawable(1400L) {
    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val radius = min(b.width() / 6f, b.height() / 2f)
        val cy = b.exactCenterY()
        for (i in 0 until 3) {
            val cx = b.left + b.width() * (2 * i + 1) / 6f
            canvas.drawCircle(cx, cy, radius * pulse(i / 6f), paint)
        }
    }
}

class FadingCircle : SpinKitDrawable(1200L) {
    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val size = min(b.width(), b.height()) / 2f
        val dot = size / 6f
        val ring = size - dot
        val baseAlpha = paint.alpha
        for (i in 0 until DOTS) {
            val angle = 2 * PI * i / DOTS
            val cx = b.exactCenterX() + (ring * sin(angle)).toFloat()
            val cy = b.exactCenterY() - (ring * cos(angle)).toFloat()
            paint.alpha = (baseAlpha * (0.15f + 0.85f * pulse(i / DOTS.toFloat()))).toInt()
            canvas.drawCircle(cx, cy, dot, paint)
        }
        paint.alpha = baseAlpha
    }

    private companion object {
        const val DOTS = 12
    }
}
