/*
 * Handles taps on the main screen's banner slider: the tapped position indexes
 * activity.bannerList. Only a "WebRedirect" banner with a non-empty, parseable href opens
 * WebActivity, with the href and title sent as the url and title extras. Any other tap does
 * nothing.
 */
package app.listeners;

import android.content.Intent;

import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.activities.WebActivity;
import com.elmelin.utility.models.Banners;
import com.glide.slider.library.SliderLayout;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class MainBannerClickListener implements SliderLayout.OnSliderClickListener {
    public final MainActivity activity;

    public MainBannerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.glide.slider.library.SliderLayout.OnSliderClickListener
    public final void onSliderClick(int position) {
        MainActivity activity = this.activity;
        Banners banners = activity.bannerList.get(position);
        // Intrinsics.areEqual treats a null type as unequal to "WebRedirect" without throwing.
        if (Intrinsics.areEqual(banners.getType(), "WebRedirect") && banners.getHref().length() > 0) {
            String href = banners.getHref();
            // only hrefs that parse as a URI are opened
            boolean isValidUrl = false;
            try {
                new URL(href).toURI();
                isValidUrl = true;
            } catch (Exception e) {
            }
            if (isValidUrl) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", banners.getHref());
                intent.putExtra("title", banners.getTitle());
                // A negative request code, as here, means no result is delivered back to
                // onActivityResult.
                activity.startActivityForResult(intent, -1, null);
            }
        }
    }
}
