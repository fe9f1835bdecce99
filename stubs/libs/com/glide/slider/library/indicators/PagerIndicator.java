/*
 * Stand-in for the GlideSlider library's PagerIndicator (JitPack only). A row of dots, one per
 * slide, with the current slide's dot drawn solid.
 */
package com.glide.slider.library.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows count dots with the one at selected highlighted. */
    public void setSelection(int count, int selected) {
        if (getChildCount() != count) {
            removeAllViews();
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, size / 2, size / 2, size / 2);
                addView(dot, params);
            }
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            shape.setStroke(1, Color.GRAY);
            getChildAt(i).setBackground(shape);
        }
    }
}
