/*
 * Checks the dashboard as a retailer and as a distributor: which tile grids show, the tile keys in
 * each, the balance, banners, ads, the alert sheet shown on load, and the drawer header. It then
 * checks what taps on tiles, the balance, banners and ads start. Started activities are read with
 * nextStartedActivity, which removes each intent from the shadow's queue, so a later null means
 * nothing new was started. Other tests check that the ads timer thread ends with the activity, and
 * that an ad fragment removed early throws nothing while the looper runs.
 */
package com.elmelin.utility.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import ads.fragment.AdFragment
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.WebActivity
import com.elmelin.utility.models.AdsItem
import com.elmelin.utility.utils.AutoScrollViewPager
import com.glide.slider.library.SliderLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class DashboardTest : DashboardTestBase() {

    /**
     * Returns the tag of each tile in the given grid; the tags are the tile keys.
     */
    private fun keys(main: MainActivity, grid: Int) = main.tiles(grid).map { it.tag }

    @Test
    fun retailerSeesServicesReportsBalanceBannersAdsAndTheRetailerAlert() {
        val main = openDashboard("retailer1", "Ret@123", "3")

        // A retailer sees the services grid and not the features grid.
        assertEquals(View.GONE, main.findViewById<View>(R.id.cvFeatures).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cvServices).visibility)
        assertEquals(listOf("Prepaid", "Postpaid", "DTH", "BBPS", "AePSBank", "DMRGateway1", "DMRGateway2", "ECommerce",
            "RequestFund", "WalletTopUp", "News", "wAppsURL"), keys(main, R.id.rvServices))
        // Only the number of retailer report tiles is checked, not their keys.
        assertEquals(8, keys(main, R.id.rvReports).size)
        // The balance text is R.string.balance formatted with the server's balance for the user as
        // a float.
        assertEquals(main.getString(R.string.balance, server.balance("retailer1").toFloat()),
            main.findViewById<AppCompatTextView>(R.id.tvBalance).text.toString())
        assertEquals(listOf("Festive offer", "AEPS cash withdrawal"), main.bannerList.map { it.title })
        // The slider's first child is its ViewPager, whose adapter must hold the two banners.
        assertEquals(2, (main.findViewById<SliderLayout>(R.id.slider).getChildAt(0) as ViewPager).adapter!!.count)
        // Two ads for a retailer, wrapped around: last, first, second, first.
        val ads = main.findViewById<AutoScrollViewPager>(R.id.adsViewPager)
        assertEquals(View.VISIBLE, ads.visibility)
        assertEquals(4, ads.adapter!!.count)
        // Position 0 holds the wrapped copy of the last ad, so the first real ad is at position 1.
        assertEquals(1, ads.currentItem)
        val sheet = latestSheet()
        assertEquals(main.getString(R.string.message), sheet.findViewById<AppCompatTextView>(R.id.tvHeading)!!.text.toString())
        assertEquals(View.VISIBLE, sheet.findViewById<WebView>(R.id.webView)!!.visibility)
        // The web-apps URL is the server's base URL plus a path ending in the member id, which is
        // also the id shown in the drawer header.
        assertEquals(PreferencesStore.webAppsUrl, server.baseUrl() + "/stub/webapps/EU1003")

        val header = main.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        assertEquals("Member ID: EU1003", header.findViewById<AppCompatTextView>(R.id.tvMemberId).text.toString())
        assertEquals("Role: Retailer", header.findViewById<AppCompatTextView>(R.id.tvRole).text.toString())
        assertEquals("Services by Elmelin Utility",
            main.findViewById<AppCompatTextView>(R.id.tvRights).text.toString())
    }

    @Test
    fun closingTheDashboardStopsItsAdsTimer() {
        signIn("retailer1", "Ret@123", "3")
        // Timer threads are named "Timer-" by default. Taking the difference between the sets
        // before and after the launch leaves only the thread the dashboard started.
        val timers = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet() }
        val before = timers()
        val dashboard = launch(MainActivity::class.java)
        await { dashboard.get().findViewById<AutoScrollViewPager>(R.id.adsViewPager).adapter != null }
        val adsTimers = timers() - before
        assertEquals(1, adsTimers.size)
        // Takes the activity through pause, stop and destroy, after which every timer thread it
        // started must have ended.
        dashboard.pause().stop().destroy()
        await { adsTimers.none { it.isAlive } }
    }

    @Test
    fun distributorSeesFeaturesAndNoRetailerReportsAndCompanyNews() {
        val main = openDashboard("dist1", "Dist@123", "2")

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cvFeatures).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cvServices).visibility)
        assertEquals(listOf("LedgerReports", "RechargeReports", "CommissionSlab", "FundReport"), keys(main, R.id.rvReports))
        val sheet = latestSheet()
        assertEquals(main.getString(R.string.company_news), sheet.findViewById<AppCompatTextView>(R.id.tvHeading)!!.text.toString())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.tvNews)!!.visibility)
        // The ad limited to retailers is left out: one ad, wrapped around.
        assertEquals(3, main.findViewById<AutoScrollViewPager>(R.id.adsViewPager).adapter!!.count)
    }

    @Test
    fun tilesOpenTheirScreens() {
        val main = openDashboard("dist1", "Dist@123", "2")
        // The alert sheet is dismissed before the tiles are tapped.
        latestSheet().dismiss()
        val routes = mapOf(
            "AddMember" to "AddMemberActivity", "ManageMember" to "ManageMemberActivity", "FundTransfer" to "FundTransferActivity",
            "RequestFund" to "RequestFundActivity", "WalletTopUp" to "AddMoneyUpiActivity", "wAppsURL" to "WAppsActivity",
            "LedgerReports" to "LedgerActivity", "RechargeReports" to "RechargeHistoryActivity",
            "CommissionSlab" to "CommissionActivity", "FundReport" to "FundReportActivity"
        )
        routes.forEach { (key, screen) ->
            main.tile(key).performClick()
            // The tile key is the assertion message, so a failure names the tile. Only the class
            // name after the last dot is compared.
            assertEquals(key, screen, shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        }
    }

    @Test
    fun balanceTapReloadsTheBalance() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        val balance = main.findViewById<AppCompatTextView>(R.id.tvBalance)
        val shown = balance.text.toString()
        // The text is cleared first, so seeing it return shows the tap reloaded the balance. The
        // null intent shows the tap opened no screen.
        balance.text = ""

        balance.performClick()

        await { balance.text.toString() == shown }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun bannerAndAdTapsOpenTheirPages() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        latestSheet().dismiss()
        val slides = main.findViewById<SliderLayout>(R.id.slider).getChildAt(0) as ViewPager

        // Slider pages are tagged by position. The first banner opens WebActivity with its page
        // URL and title.
        slides.findViewWithTag<View>(0).performClick()
        val banner = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, banner.component!!.className)
        assertEquals(server.baseUrl() + "/stub/page/festive-offer", banner.getStringExtra("url"))
        assertEquals("Festive offer", banner.getStringExtra("title"))
        slides.setCurrentItem(1, false)
        await { slides.findViewWithTag<View>(1) != null }
        slides.findViewWithTag<View>(1).performClick()
        // The second banner's tap starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        val ads = main.findViewById<AutoScrollViewPager>(R.id.adsViewPager)
        // The ad at position 1 opens WebActivity with its page URL, and the ad at position 2
        // starts an ACTION_VIEW intent for its link.
        ads.adPage(1).findViewById<View>(R.id.ivAd).performClick()
        val website = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, website.component!!.className)
        assertEquals(server.baseUrl() + "/stub/page/dth-margin", website.getStringExtra("url"))
        ads.setCurrentItem(2, false)
        await { ads.adPage(2).isShown }
        ads.adPage(2).findViewById<View>(R.id.ivAd).performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.mantra.rdservice", store.dataString)
    }

    @Test
    fun anAdLeftBeforeItsImageTurnsIsSafe() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        // The fragment gets two image paths and is added and removed with commitNow, so both
        // changes happen at once. Idling the main looper for three seconds then runs the delayed
        // tasks it left behind. The test has no assertion, so it passes as long as none of them
        // throws.
        val ad = AdFragment.newInstance(AdsItem(listOf("/images/ads/dth-1.png", "/images/ads/dth-2.png")))
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, ad).commitNow()
        main.supportFragmentManager.beginTransaction().remove(ad).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun ViewPager.adPage(position: Int): View {
        // Takes the fragment at that pager position from the adapter's list. requireView throws if
        // that page has not been created yet, which is why the tests await the page first.
        val fragment = (adapter as app.adapters.FragmentListPagerAdapter).fragments[position]
        return fragment.requireView()
    }

    @Test
    fun newsTileAndClosedAlertShowCompanyNews() {
        val main = openDashboard("retailer1", "Ret@123", "3")
        // Cancelling the alert sheet is followed by a company news sheet. The News tile must then
        // open that same news again.
        latestSheet().cancel()
        await { latestSheet().findViewById<AppCompatTextView>(R.id.tvHeading)!!.text == main.getString(R.string.company_news) }
        val afterAlert = latestSheet()
        assertEquals(main.getString(R.string.company_news), afterAlert.findViewById<AppCompatTextView>(R.id.tvHeading)!!.text.toString())
        assertEquals(true, afterAlert.findViewById<AppCompatTextView>(R.id.tvNews)!!.text.startsWith("Welcome to Elmelin Utility!"))
        afterAlert.dismiss()

        main.tile("News").performClick()

        val news = latestSheet()
        assertEquals(true, news.isShowing)
        assertEquals(true, news.findViewById<AppCompatTextView>(R.id.tvNews)!!.text.startsWith("Welcome to Elmelin Utility!"))
    }
}
