/*
 * Fills the main screen's banner slider from a successful response. It decodes the response's data
 * list into Banners with Gson, replaces the activity's banner list, and appends each banner's
 * image URL to bannerImages. It then makes the slider visible, adds one slide per stored image,
 * and finishes with indicator, animation and timing settings.
 */
package app.listeners;

import android.os.Bundle;

import com.bumptech.glide.request.RequestOptions;
import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.Banners;
import com.elmelin.utility.models.BaseResponse;
import com.elmelin.utility.utils.ExtKt;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class MainBannerConsumer implements Consumer<BaseResponse> {
    public final MainActivity activity;

    public MainBannerConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        // Any status other than 1 leaves the banner lists and the slider untouched.
        if (response.getStatus() == 1) {
            // The JSON array is turned back into text and parsed with the BannerListToken type, so
            // Gson can build a typed list of Banners.
            ArrayList<Banners> list = new Gson().fromJson(response.getDataList().getAsJsonArray().toString(),
                    new BannerListToken().getType());
            // Clearing first makes bannerList hold only this response's banners.
            activity.bannerList.clear();
            activity.bannerList.addAll(list);
            // Collect the image URL of every banner
            ArrayList<String> urls = new ArrayList<>(activity.bannerList.size());
            for (Banners banners : activity.bannerList) {
                urls.add(banners.getSrc());
            }
            // bannerImages is appended to, not cleared, so slides are built from everything it
            // holds, not only this response's URLs.
            activity.bannerImages.addAll(urls);
            SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
            // The slider is made visible before any slide is added, even when the list is empty.
            ExtKt.visible(slider);
            // The size is read once after the append; with three banners and an empty
            // bannerImages, three centre-cropped slides are added.
            int size = activity.bannerImages.size();
            for (int i = 0; i < size; i++) {
                RequestOptions options = new RequestOptions().centerCrop();
                BaseSliderView sliderView = new DefaultSliderView(activity);
                sliderView.image(activity.bannerImages.get(i));
                sliderView.setRequestOption(options);
                sliderView.setProgressBarVisible(true);
                new Bundle();
                // Add the slide to the slider's adapter and refresh it
                ((SliderLayout) activity.findViewById(R.id.slider)).addSlider(sliderView);
                ((SliderLayout) activity.findViewById(R.id.slider)).setOnSliderClickListener(new MainBannerClickListener(activity));
            }
            ((SliderLayout) activity.findViewById(R.id.slider)).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ((SliderLayout) activity.findViewById(R.id.slider))
                    .setCustomIndicator((PagerIndicator) activity.findViewById(R.id.indicator));
            ((SliderLayout) activity.findViewById(R.id.slider)).setCustomAnimation(new DescriptionAnimation());
            ((SliderLayout) activity.findViewById(R.id.slider)).setDuration(4000L);
            ((SliderLayout) activity.findViewById(R.id.slider)).stopCyclingWhenTouch(false);
        }
    }
}
