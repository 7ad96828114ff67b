/*
 * Plays circular reveal (growing) and exit (shrinking) animations on a view, using the center and
 * size from RevealSettings. Both animations take the medium system animation duration and a
 * FastOutSlowIn interpolator. The entry animation waits for the next layout pass, while the exit
 * animation starts at once and calls back when it ends.
 */
package pro.maximus.synergyfamily

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.sqrt

object AnimationUtils {

    fun registerCircularRevealAnimation(
        context: Context,
        view: View,
        revealSettings: RevealSettings,
        startColor: Int,
        endColor: Int
    ) {
        // The reveal is put off until a layout change, because a circular reveal needs a view that
        // is attached and laid out.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself before doing anything else, so it runs once and
                // later relayouts don't replay the reveal.
                v.removeOnLayoutChangeListener(this)
                val cx = revealSettings.centerX
                val cy = revealSettings.centerY
                val width = revealSettings.width
                val height = revealSettings.height

                //Simply use the diagonal of the view
                val finalRadius =
                    sqrt(((width * width).toDouble() + height.toDouble() * height)).toFloat()
                // The radius grows from 0 to the diagonal. For example, width 300 and height 400
                // give sqrt(90000 + 160000) = 500, which reaches every corner from any center
                // inside the rectangle.
                val animator = ViewAnimationUtils.createCircularReveal(
                    v,
                    cx,
                    cy,
                    0f,
                    finalRadius
                ).setDuration(context.resources.getInteger(android.R.integer.config_mediumAnimTime)
                    .toLong())
                animator.interpolator = FastOutSlowInInterpolator()
                animator.start()
                // The color step gets the same medium duration as the reveal.
                startColorAnimation(view, startColor, endColor, context.resources.getInteger(android.R.integer.config_mediumAnimTime))
            }
        })
    }

    /**
     * Shrinks the view from the diagonal radius down to a 10-pixel circle around the center, then
     * calls onDismiss.
     */
    fun startCircularExitAnimation(
        context: Context,
        view: View,
        revealSettings: RevealSettings,
        startColor: Int,
        endColor: Int,
        onDismiss: () -> Unit
    ) {
        val cx = revealSettings.centerX
        val cy = revealSettings.centerY
        val width = revealSettings.width
        val height = revealSettings.height

        //Simply use the diagonal of the view
        val finalRadius = sqrt((width.toFloat() * width + height * height).toDouble()).toFloat()
        // The end radius is 10f rather than 0, so a small circle is still showing when the
        // animation finishes.
        val animator = ViewAnimationUtils.createCircularReveal(
            view,
            cx,
            cy,
            finalRadius,
            10f
        ).setDuration(context.resources.getInteger(android.R.integer.config_mediumAnimTime)
            .toLong())
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            // onDismiss runs only after the animation ends, so a caller can hide or remove the
            // view there without cutting the animation short.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animator.cancel()
                onDismiss()
            }
        })
        animator.start()
    }

    // Currently does nothing.
    fun startColorAnimation(view: View, startColor: Int, endColor: Int, duration: Int) {
    }
}
