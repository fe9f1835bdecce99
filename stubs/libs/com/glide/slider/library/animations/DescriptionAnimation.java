/*
 * Stand-in for the GlideSlider library's DescriptionAnimation (JitPack only): fades the slide that
 * has just come into view in from transparent.
 */
package com.glide.slider.library.animations;

import android.view.View;

public class DescriptionAnimation {

    public void onCurrentItemDisplayed(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(400L).start();
    }
}
