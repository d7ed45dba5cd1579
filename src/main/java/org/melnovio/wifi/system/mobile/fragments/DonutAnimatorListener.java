/*
 * Copies each animated integer into the donut's progress, so updateStrength's 300 ms animator
 * moves the ring step by step from the old percentage to the new one.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.animation.ValueAnimator;

class DonutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BoosterFragment fragment;

    DonutAnimatorListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int percent = (int)animation.getAnimatedValue();

        fragment.mDonut.setProgress(percent);
    }
}
