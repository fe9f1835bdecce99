/*
 * Applies a fetched AppConfiguration to the MainActivity dashboard. Nothing happens unless the
 * status is 1. On status 1 it stores the config on the activity and saves the web app URL, icon
 * and name to preferences. It then reads the bundled dashboard.json and fills the features,
 * services and utilities grids with their enabled items. Next it adjusts card visibility and
 * report entries for the stored role, and shows a news or alert sheet for that role. When ads are
 * enabled it builds a wrapping ad pager and starts a Timer that auto-scrolls it.
 */
package app.listeners;

import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.models.AdsItem;
import com.elmelin.utility.models.AppConfiguration;
import com.elmelin.utility.models.DashboardItems;
import com.elmelin.utility.models.ImageConfig;
import com.elmelin.utility.utils.AutoScrollViewPager;
import com.elmelin.utility.utils.ExtKt;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;

import app.adapters.FragmentListPagerAdapter;
import app.adapters.DashboardAdapter;
import ads.fragment.AdFragment;
import app.session.PreferencesStore;
import app.session.ZoomOutPageTransformer;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class MainConfigObserver implements Consumer {
    public final MainActivity activity;


    public MainConfigObserver(MainActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        AppConfiguration it = (AppConfiguration) obj;

        // Any status other than 1 leaves both the screen and activity.config untouched.
        if (it.getStatus() == 1) {
            // The config is stored on the activity first. Every later read in this method, and the
            // ad section, goes through activity.config.
            activity.config = it.getConfig();
            String wAppsURL = activity.config.getWApps().getWAppsURL();
            // Each of the three web app values is written with its own edit and apply, under its
            // own key.
            PreferencesStore.getSharedPreferences().edit().putString("WEB_APPS_URL", wAppsURL).apply();
            String wAppsURLIcon = activity.config.getWApps().getWAppsURLIcon();
            PreferencesStore.getSharedPreferences().edit().putString("WEB_APPS_URL_ICON", wAppsURLIcon).apply();
            String wAppsURLIconName = activity.config.getWApps().getWAppsURLIconName();
            PreferencesStore.getSharedPreferences().edit().putString("WEB_APPS_URL_NAME", wAppsURLIconName).apply();
            Gson gson = new Gson();
            // Dashboard layout is bundled in the assets
            String dashboardJson;
            // The asset is read as UTF-8 through an 8192-character buffer. try-with-resources
            // closes the reader, and an IOException is thrown out of accept, which declares it.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("dashboard.json"), Charsets.UTF_8), 8192)) {
                dashboardJson = TextStreamsKt.readText(reader);
            }
            DashboardItems dashboard = gson.fromJson(dashboardJson, DashboardItems.class);
            // The card is shown whenever the list is non-empty, even if every item is disabled. In
            // that case the card appears over an empty grid. Only items whose isEnable is true
            // reach the adapter.
            if (!dashboard.getFeatures().getItems().isEmpty()) {
                MaterialCardView it2 = (MaterialCardView) activity.findViewById(R.id.cvFeatures);
                ExtKt.show(it2);
                ((AppCompatTextView) activity.findViewById(R.id.tvFeatures)).setText(dashboard.getFeatures().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvFeatures)).setLayoutManager(new GridLayoutManager(activity, 4));
                ArrayList<ImageConfig> enabledFeatures = new ArrayList<>();
                for (Object element : dashboard.getFeatures().getItems()) {
                    ImageConfig config = (ImageConfig) element;
                    if (config.isEnable()) {
                        enabledFeatures.add(config);
                    }
                }
                ((RecyclerView) activity.findViewById(R.id.rvFeatures)).setAdapter(new DashboardAdapter(enabledFeatures, activity.clickListener));
            } else {
                MaterialCardView it2 = (MaterialCardView) activity.findViewById(R.id.cvFeatures);
                ExtKt.hide(it2);
            }

            // Services follow the same rule as features. A non-empty list shows the card with a
            // four-column grid of the enabled items, and an empty list hides the card.
            if (!dashboard.getServices().getItems().isEmpty()) {
                MaterialCardView it3 = (MaterialCardView) activity.findViewById(R.id.cvServices);
                ExtKt.show(it3);
                ((AppCompatTextView) activity.findViewById(R.id.tvServices)).setText(dashboard.getServices().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvServices)).setLayoutManager(new GridLayoutManager(activity, 4));
                ArrayList<ImageConfig> enabledServices = new ArrayList<>();
                for (Object element : dashboard.getServices().getItems()) {
                    ImageConfig config = (ImageConfig) element;
                    if (config.isEnable()) {
                        enabledServices.add(config);
                    }
                }
                ((RecyclerView) activity.findViewById(R.id.rvServices)).setAdapter(new DashboardAdapter(enabledServices, activity.clickListener));
            } else {
                MaterialCardView it4 = (MaterialCardView) activity.findViewById(R.id.cvServices);
                ExtKt.hide(it4);
            }

            // enabledUtilities is declared outside the if so the role branch below can still
            // remove report entries from it after the adapter has been built on it.
            ArrayList<ImageConfig> enabledUtilities = new ArrayList<>();
            if (!dashboard.getUtilities().getItems().isEmpty()) {
                MaterialCardView it5 = (MaterialCardView) activity.findViewById(R.id.cvReports);
                ExtKt.show(it5);
                ((AppCompatTextView) activity.findViewById(R.id.tvReports)).setText(dashboard.getUtilities().getTitle());
                ((RecyclerView) activity.findViewById(R.id.rvReports)).setLayoutManager(new GridLayoutManager(activity, 4));
                for (Object element : dashboard.getUtilities().getItems()) {
                    ImageConfig config = (ImageConfig) element;
                    if (config.isEnable()) {
                        enabledUtilities.add(config);
                    }
                }
                ((RecyclerView) activity.findViewById(R.id.rvReports)).setAdapter(new DashboardAdapter(enabledUtilities, activity.clickListener));
            } else {
                MaterialCardView it6 = (MaterialCardView) activity.findViewById(R.id.cvReports);
                ExtKt.hide(it6);
            }

            // These visibility settings override the ones above. For role "3", the services card
            // is shown even if its list was empty and the card was hidden a moment earlier. For
            // every other role, the features card is shown whatever its list held.
            if (Intrinsics.areEqual(PreferencesStore.getRole(), "3")) {
                MaterialCardView it9 = (MaterialCardView) activity.findViewById(R.id.cvFeatures);
                ExtKt.hide(it9);
                MaterialCardView it10 = (MaterialCardView) activity.findViewById(R.id.cvServices);
                ExtKt.show(it10);
            } else {
                MaterialCardView it8 = (MaterialCardView) activity.findViewById(R.id.cvFeatures);
                ExtKt.show(it8);
                MaterialCardView it7 = (MaterialCardView) activity.findViewById(R.id.cvServices);
                ExtKt.hide(it7);
                // Report entries are removed for roles other than "3"
                ArrayList<String> reportKeys = CollectionsKt.arrayListOf("BBPSReports", "AePSReport", "UpdateBank", "ECommerceReport");
                Iterable it11 = dashboard.getUtilities().getItems();
                Collection destination = new ArrayList();
                // Matching items are collected into a separate list first, so that neither source
                // list is changed while it is being iterated.
                for (Object element : it11) {
                    final ImageConfig item = (ImageConfig) element;
                    if (reportKeys.contains(item.getKey())) {
                        destination.add(element);
                    }
                }
                // The same matches leave both the parsed config list and the list the grid
                // displays. The reports card itself stays visible even if nothing remains.
                dashboard.getUtilities().getItems().removeAll(destination);
                // The grid shows enabledUtilities, so they leave that list too.
                enabledUtilities.removeAll(destination);
                // The adapter is null when none has been set, as when the utilities list was
                // empty, so the refresh is skipped then.
                RecyclerView.Adapter<?> reportsAdapter = ((RecyclerView) activity.findViewById(R.id.rvReports)).getAdapter();
                if (reportsAdapter != null) {
                    reportsAdapter.notifyDataSetChanged();
                }
            }

            // Roles "1", "2" and "3" each use their own alert: master, distributor and retailer.
            // An enabled alert opens the sheet with the message title, empty news text, the alert
            // HTML and true. Otherwise the sheet gets the company news title, the stored news,
            // empty HTML and false. Any other role opens no sheet.
            switch (PreferencesStore.getRole()) {
                case "1":
                    if (it.getV2sAlertMaster().isEnabled()) {
                        String string = activity.getString(R.string.message);
                        activity.showNewsSheet(string, "", it.getV2sAlertMaster().getHtml(), true);
                        break;
                    } else {
                        String string2 = activity.getString(R.string.company_news);
                        activity.showNewsSheet(string2, PreferencesStore.getNews(), "", false);
                        break;
                    }
                case "2":
                    if (it.getV2sAlertDistributor().isEnabled()) {
                        String string3 = activity.getString(R.string.message);
                        String str = "";
                        activity.showNewsSheet(string3, str ,it.getV2sAlertDistributor().getHtml(), true);
                        break;
                    } else {
                        String string4 = activity.getString(R.string.company_news);
                        activity.showNewsSheet(string4, PreferencesStore.getNews(), "", false);
                        break;
                    }
                case "3":
                    if (it.getV2sAlertRetailer().isEnabled()) {
                        String string5 = activity.getString(R.string.message);
                        String str = "";
                        activity.showNewsSheet(string5,str, it.getV2sAlertRetailer().getHtml(), true);
                        break;
                    } else {
                        String string6 = activity.getString(R.string.company_news);
                        activity.showNewsSheet(string6, PreferencesStore.getNews(), "", false);
                        break;
                    }
            }

            // The ad section runs only when isEnabled returns exactly 1. Any other value hides the
            // pager instead.
            if (activity.config.getAd().isEnabled() == 1) {
                ArrayList<AdFragment> adFragments = new ArrayList<>();
                // The adapter wraps the same list object that the loop below fills, which is why
                // the later notifyDataSetChanged sees all the fragments.
                FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(activity.getSupportFragmentManager(), adFragments);
                for (final AdsItem adItem : activity.config.getAd().getItems()) {
                    // One AdFragment is made for each configured ad, in the configured order.
                    adFragments.add(AdFragment.newInstance(adItem));
                }

                if (!adFragments.isEmpty()) {
                    // Copies of the last and first ads at the ends let the pager wrap around
                    adFragments.add(0, AdFragment.newInstance(activity.config.getAd().getItems().get(activity.config.getAd().getItems().size() - 1)));
                    // With ads A, B and C, the list becomes C, A, B, C, A. Setting the current
                    // item to 1 below starts on the real A, not on the wrap copy.
                    adFragments.add(AdFragment.newInstance(activity.config.getAd().getItems().get(0)));
                    AutoScrollViewPager viewPager = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
                    // The page change listener is given the activity and the adapter, and is
                    // attached before the adapter is set on the pager.
                    AdsPageChangeListener adsPageChangeListener = new AdsPageChangeListener(activity, adapter);
                    viewPager.addOnPageChangeListener(adsPageChangeListener);

                    adapter.notifyDataSetChanged();
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setAdapter(adapter);
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setCurrentItem(1);
                    AutoScrollViewPager adsViewPager = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
                    ExtKt.show(adsViewPager);
                    ((AutoScrollViewPager) activity.findViewById(R.id.adsViewPager)).setPageTransformer(true, new ZoomOutPageTransformer());
                    AutoScrollViewPager viewPager2 = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
                    int i3 = adFragments.size();
                    // After the two wrap copies the list holds at least three fragments, so the
                    // limit is always size minus 1. For three ads that is 5 - 1 = 4, and every
                    // page stays loaded.
                    viewPager2.setOffscreenPageLimit(adFragments.size() > 1 ? i3 - 1 : i3);
                }
                // The Timer runs on its own thread, so it posts the scroll runnable through a
                // handler on the calling thread's looper, first after 4000 ms and then every 4000
                // ms, even when no ads were listed. The activity keeps the Timer and cancels it when
                // destroyed.
                Handler handler = new Handler();
                AdsAutoScrollRunnable adsAutoScrollRunnable = new AdsAutoScrollRunnable(activity);
                (activity.adsTimer = new Timer()).schedule(new HandlerPostTask(handler, adsAutoScrollRunnable), 4000L, 4000L);
            } else {
                // When ads are disabled the pager is hidden and no Timer is created, so
                // activity.adsTimer is not set on this path.
                AutoScrollViewPager adsViewPager2 = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
                ExtKt.hide(adsViewPager2);
            }
        }
    }

}
