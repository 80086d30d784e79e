/*
 * Eases an animation with a damped cosine: 0 at time 0, then swinging around 1 with shrinking
 * overshoot.
 */
package app.ads.anim

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

class BounceInterpolator(private val amplitude: Double, private val frequency: Int) : Interpolator {
    override fun getInterpolation(time: Float): Float {
        return (1 - exp(-time / amplitude) * cos(frequency * time.toDouble())).toFloat()
    }
}
