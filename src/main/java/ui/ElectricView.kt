/*
 * Turns touches into lightning and a looping sound. Down and move events rebuild a five-bolt path
 * around the finger and start the player. Any other action clears the path and pauses the player.
 * Every event invalidates the view, so onDraw strokes whatever the path holds, in the colour last
 * passed to setColorPaint.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * The electric layer: while a finger touches it, lightning bolts spread from the touched point in
 * the paint colour and the electric sound plays.
 */
class ElectricView(context: Context) : View(context) {

    /**
     * Looping, so holding a finger down keeps the sound going; public so callers can check or
     * control playback.
     */
    val player: MediaPlayer = MediaPlayer.create(context, R.raw.electric).apply { isLooping = true }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val bolts = Path()

    fun setColorPaint(color: Int) {
        paint.color = color
    }

    /**
     * Returning true for every action, including ACTION_DOWN, keeps the move and up events of the
     * gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                drawBolts(event.x, event.y)
                if (!player.isPlaying) player.start()
            }
            else -> {
                // Pausing rather than stopping lets start() resume the sound on the next touch
                // without preparing it again.
                bolts.reset()
                if (player.isPlaying) player.pause()
            }
        }
        invalidate()
        return true
    }

    /** Each bolt leaves the point in a random direction, in short zigzag steps. */
    private fun drawBolts(x: Float, y: Float) {
        // Reset first so only the bolts for the latest touch point are shown.
        bolts.reset()
        repeat(5) {
            val angle = Random.nextDouble(0.0, 2 * Math.PI)
            var px = x
            var py = y
            bolts.moveTo(px, py)
            // Eight 40 px steps, each turned up to 0.8 rad off the bolt's angle, so a bolt ends at
            // most 320 px from the touch; for example, angle 0 and side 0.5 move about (35, 19).
            repeat(8) {
                val side = Random.nextDouble(-0.8, 0.8)
                px += (40 * cos(angle + side)).toFloat()
                py += (40 * sin(angle + side)).toFloat()
                bolts.lineTo(px, py)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(bolts, paint)
    }
}
