package com.talrebex.doppler.view;

import android.animation.TypeEvaluator;

/**
 * the animator that is an overshooting ease out
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    /**
     * This is the overshoot amount in the back-easing formula, and a larger value makes the kick
     * past the target bigger.
     */
    private final float s = 1.10158f;
    float mDuration = 0;

    /**
     * set the duration of the AnimatorSet
     *
     * @param duration duration
     */
    public void setDuration(float duration) {
        this.mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float from, Float to) {
        // If setDuration is never called, the duration stays 0, and t / d becomes NaN or infinite.
        float mDuration = this.mDuration;
        float currentTime = fraction * mDuration;
        float value = (to - from);
        float startValue = from;
        return calculate(currentTime, startValue, value, mDuration);
    }

    /**
     * Easing equation function for a back: overshooting cubic easing: (s+1)*t^3 -
     * s*t^2
     *
     * @param t time
     * @param b start value
     * @param c change of value
     * @param d duration
     * @return result
     */
    public Float calculate(float t, float b, float c, float d) {
        // When t equals d, t becomes 0, so the result is exactly c + b, the end value.
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }

}
