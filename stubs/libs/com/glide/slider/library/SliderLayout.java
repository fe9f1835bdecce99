/*
 * Stand-in for the GlideSlider library's SliderLayout (com.github.firdausmaulan:GlideSlider, served
 * only by JitPack). Written from the app's callers: a ViewPager of slides that cycles on a timer,
 * drives a dot indicator and reports taps with the slide's position.
 */
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;

public class SliderLayout extends RelativeLayout {

    /** Where the built-in indicator sits. */
    public enum PresetIndicators {
        /**
         * This stub defines only Center_Bottom, and setPresetIndicator ignores its argument,
         * always placing the dots at the bottom centre. The library's enum also offers
         * Right_Bottom, Left_Bottom, Center_Top, Right_Top and Left_Top.
         */
        Center_Bottom
    }

    /** Told the position of a tapped slide. */
    public interface OnSliderClickListener {
        void onSliderClick(int position);
    }

    private final ArrayList<BaseSliderView> slides = new ArrayList<>();
    private final ViewPager viewPager;
    private final SlideAdapter adapter = new SlideAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerIndicator presetIndicator;
    private PagerIndicator indicator;
    private DescriptionAnimation animation;
    private OnSliderClickListener clickListener;
    private long duration = 4000L;
    private boolean stopCyclingWhenTouch = true;
    private boolean cycling = true;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % slides.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                View page = viewPager.findViewWithTag(position);
                if (animation != null && page != null) {
                    animation.onCurrentItemDisplayed(page);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds one slide at the end and shows it in the pager. */
    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        adapter.notifyDataSetChanged();
        updateIndicator();
        startCycling();
    }

    /** Shows the library's own indicator at the given place. */
    public void setPresetIndicator(PresetIndicators preset) {
        if (presetIndicator == null) {
            presetIndicator = new PagerIndicator(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            presetIndicator.setGravity(Gravity.CENTER);
            addView(presetIndicator, params);
        }
        presetIndicator.setVisibility(VISIBLE);
        indicator = presetIndicator;
        updateIndicator();
    }

    /** Uses an indicator from the layout instead of the preset one. */
    public void setCustomIndicator(PagerIndicator customIndicator) {
        if (presetIndicator != null && presetIndicator != customIndicator) {
            presetIndicator.setVisibility(GONE);
        }
        indicator = customIndicator;
        updateIndicator();
    }

    /** Plays the animation on each slide as it comes into view. */
    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    /** Time each slide stays before the next one, in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startCycling();
        }
    }

    /** true: a touch ends the cycling; false: cycling pauses while touched and then goes on. */
    public void stopCyclingWhenTouch(boolean stop) {
        stopCyclingWhenTouch = stop;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        clickListener = listener;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void startAutoCycle() {
        cycling = true;
        startCycling();
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    private void startCycling() {
        handler.removeCallbacks(cycle);
        if (cycling) {
            handler.postDelayed(cycle, duration);
        }
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setSelection(slides.size(), viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (stopCyclingWhenTouch) {
                    stopAutoCycle();
                } else {
                    handler.removeCallbacks(cycle);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startCycling();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycling();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private final class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = slides.get(position).getView();
            view.setTag(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onSliderClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
