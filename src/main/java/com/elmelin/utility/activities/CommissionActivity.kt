/*
 * Shows commission slabs in three collapsible sections: prepaid, postpaid and DTH. Each section is
 * a RecyclerView backed by its own CommissionAdapter, list and callback singleton. The lists start
 * empty, and the adapters hold these same instances, so any change appears only after the matching
 * adapter is notified. When the network is available, onCreate requests the margin data with the
 * stored username and password. Progress, results and errors go to consumers that receive this
 * activity, and the subscription is added to the inherited compositeDisposable.
 */
package com.elmelin.utility.activities

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommissionAdapter
import app.listeners.CommissionErrorConsumer
import app.listeners.CommissionHideProgressAction
import app.listeners.CommissionProgressConsumer
import app.listeners.CommissionResponseConsumer
import app.listeners.CommissionToggleClickListener
import app.listeners.CommissionIdleClickListener.INSTANCE as DthCommissionCallback
import app.listeners.CommissionEmptyClickListener.INSTANCE as PostpaidCommissionCallback
import app.listeners.CommissionClickListener.INSTANCE as PrepaidCommissionCallback
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.models.Commission
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.colorPrimary
import com.elmelin.utility.utils.darkenColor
import com.elmelin.utility.utils.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommissionActivity : BaseActivity(){

    /**
     * These are lateinit and assigned in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prepaidAdapter : CommissionAdapter
    lateinit var postpaidAdapter : CommissionAdapter
    lateinit var dthAdapter : CommissionAdapter
    @JvmField var prepaidList : ArrayList<Commission> = ArrayList()
    @JvmField var postpaidList : ArrayList<Commission> = ArrayList()
    @JvmField var dthList : ArrayList<Commission> = ArrayList()
    private val root: ViewGroup by lazy { findViewById(R.id.root) }
    private val ivPrepaid: AppCompatImageView by lazy { findViewById(R.id.ivPrepaid) }
    private val ivPostpaid: AppCompatImageView by lazy { findViewById(R.id.ivPostpaid) }
    private val ivDTH: AppCompatImageView by lazy { findViewById(R.id.ivDTH) }
    private val rvPrepaid: RecyclerView by lazy { findViewById(R.id.rvPrepaid) }
    private val rvPostpaid: RecyclerView by lazy { findViewById(R.id.rvPostpaid) }
    private val rvDTH: RecyclerView by lazy { findViewById(R.id.rvDTH) }
    private val llPrepaid: LinearLayout by lazy { findViewById(R.id.llPrepaid) }
    private val llPostpaid: LinearLayout by lazy { findViewById(R.id.llPostpaid) }
    private val llDTH: LinearLayout by lazy { findViewById(R.id.llDTH) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)
        // CHANGING animates size changes inside root, such as a section expanding. This needs a
        // LayoutTransition on root; without one, layoutTransition is null and this line throws.
        root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setThemeOnToolbar1(R.string.commission_slab)
        applyStatusBarTint()
        val colorWiseTint = ColorStateList.valueOf(darkenColor(colorPrimary, 0.2f))
        ivPrepaid.imageTintList = colorWiseTint
        ivPostpaid.imageTintList = colorWiseTint
        ivDTH.imageTintList = colorWiseTint
        prepaidAdapter = CommissionAdapter(prepaidList, PrepaidCommissionCallback)
        rvPrepaid.layoutManager = LinearLayoutManager(this)
        rvPrepaid.adapter = prepaidAdapter
        postpaidAdapter = CommissionAdapter(postpaidList, PostpaidCommissionCallback)
        rvPostpaid.layoutManager = LinearLayoutManager(this)
        rvPostpaid.adapter = postpaidAdapter
        dthAdapter = CommissionAdapter(dthList, DthCommissionCallback)
        rvDTH.layoutManager = LinearLayoutManager(this)
        rvDTH.adapter = dthAdapter
        // The prepaid and DTH toggles are told which image id and RecyclerView id to act on. The
        // postpaid toggle uses the single-argument constructor.
        llPrepaid.setOnClickListener(CommissionToggleClickListener(this, R.id.ivTPrepaid, R.id.rvPrepaid))
        llPostpaid.setOnClickListener(CommissionToggleClickListener(this))
        llDTH.setOnClickListener(CommissionToggleClickListener(this, R.id.ivTDTH, R.id.rvDTH))
        // Commission slabs are only fetched when a connection is available
        if (isNetworkAvailable(true)) {
            // When offline, no request is made and all three lists stay empty. subscribeOn(io)
            // keeps the call off the main thread, and observeOn(mainThread) delivers results and
            // errors on the UI thread. doFinally hides progress after both success and error.
            compositeDisposable.add(
                ApiHolder.getApiService().getMargin(PreferencesStore.username, PreferencesStore.password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(CommissionProgressConsumer(this))
                    .doFinally(CommissionHideProgressAction(this))
                    .subscribe(CommissionResponseConsumer(this), CommissionErrorConsumer(this)))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
