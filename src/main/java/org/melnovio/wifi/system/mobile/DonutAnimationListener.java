/*
 * Copies each animation frame's integer value into the detail screen's donut progress; the Integer
 * cast holds because showSignalStrength builds the animator with ofInt.
 */
package org.melnovio.wifi.system.mobile;

import android.animation.ValueAnimator;

class DonutAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiDetailActivity activity;

    DonutAnimationListener(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.mDonut.setProgress((Integer)animation.getAnimatedValue());
    }
}
