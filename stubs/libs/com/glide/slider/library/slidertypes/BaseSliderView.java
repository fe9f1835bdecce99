/*
 * Stand-in for the GlideSlider library's BaseSliderView (JitPack only): one slide holding an image
 * URL and the Glide options to load it with.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

public abstract class BaseSliderView {
    protected final Context context;
    private String url;
    private RequestOptions requestOptions = new RequestOptions();
    private boolean progressBarVisible;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    /** Shows a progress bar over the slide until its image has loaded. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        this.progressBarVisible = visible;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /** The view of this slide, built anew for each page. */
    public abstract View getView();

    /** Loads the image into target, hiding progress (if any) once loading ends. */
    protected void bindImage(ImageView target, @Nullable final ProgressBar progress) {
        if (progress != null) {
            progress.setVisibility(progressBarVisible ? View.VISIBLE : View.GONE);
        }
        Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                return false;
            }
        }).into(target);
    }
}
