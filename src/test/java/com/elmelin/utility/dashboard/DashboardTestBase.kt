package com.elmelin.utility.dashboard

import android.os.Looper
import android.view.View
import app.session.PreferencesStore
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elmelin.utility.AppTestBase
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.activities.SplashActivity
import com.elmelin.utility.utils.formatDate
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Signs in as the app does (branding from the splash, then the login's session) and opens the dashboard. */
abstract class DashboardTestBase : AppTestBase() {

    protected fun signIn(user: String, password: String, role: String) {
        val splash = launch(SplashActivity::class.java).get()
        await { splash.isFinishing }
        shadowOf(splash).nextStartedActivity
        loginAs(user, password, role)
        // The KYC gate (its own issue) counts as checked today, so it opens no form over the dashboard.
        PreferencesStore.sharedPreferences.edit().putBoolean("is_kyc_approved", true)
            .putString("KYC_CHECK_DATE", formatDate(System.currentTimeMillis(), "yyyy-MM-dd")).commit()
    }

    protected fun openDashboard(user: String, password: String, role: String): MainActivity {
        signIn(user, password, role)
        val main = launch(MainActivity::class.java).get()
        await { main.findViewById<RecyclerView>(R.id.rvReports).adapter != null && main.bannerList.isNotEmpty() }
        await { main.findViewById<AppCompatTextView>(R.id.tvBalance).text != main.getString(R.string.balance, 0f) }
        // The company's newer version asks for the storage permission as the dashboard opens (the
        // update's own tests follow that request); the screens these tests open come after it.
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        return main
    }

    /** The tiles a grid shows, once it has laid them all out. */
    protected fun MainActivity.tiles(grid: Int): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val rv = findViewById<RecyclerView>(grid)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    protected fun MainActivity.tile(key: String): View =
        listOf(R.id.rvFeatures, R.id.rvServices, R.id.rvReports).filter { findViewById<View>(it).isShown }
            .flatMap { tiles(it) }.first { it.tag == key }

    protected fun latestSheet(): BottomSheetDialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
}
