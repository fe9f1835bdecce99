package com.elmelin.utility.activities

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CommissionAdapter
import app.listeners.CommissionDthClickListener
import app.listeners.CommissionErrorConsumer
import app.listeners.CommissionHideProgressAction
import app.listeners.CommissionPrepaidClickListener
import app.listeners.CommissionProgressConsumer
import app.listeners.CommissionResponseConsumer
import app.listeners.CommissionToggleClickListener
import app.listeners.DthCommissionCallback
import app.listeners.PostpaidCommissionCallback
import app.listeners.PrepaidCommissionCallback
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
import kotlinx.android.synthetic.main.activity_commission.*

class CommissionActivity : BaseActivity(){

    lateinit var prepaidAdapter : CommissionAdapter
    lateinit var postpaidAdapter : CommissionAdapter
    lateinit var dthAdapter : CommissionAdapter
    var prepaidList : ArrayList<Commission> = ArrayList()
    var postpaidList : ArrayList<Commission> = ArrayList()
    var dthList : ArrayList<Commission> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)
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
        llPrepaid.setOnClickListener(CommissionPrepaidClickListener(this))
        llPostpaid.setOnClickListener(CommissionToggleClickListener(this))
        llDTH.setOnClickListener(CommissionDthClickListener(this))
        // Commission slabs are only fetched when a connection is available
        if (isNetworkAvailable(true)) {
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
