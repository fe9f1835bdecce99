package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import app.network.api.ApiHolder
import app.session.PreferencesStore
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.models.InputObject
import com.elmelin.utility.utils.hideKeyboard
import com.elmelin.utility.utils.isNetworkAvailable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Submit button of the BBPS screen. While flag is false it fetches the bill for the biller's
 * inputs (BillFetchCallback shows it); once a bill is fetched it pays that bill
 * (BillPaymentResultObserver shows the receipt).
 */
class BbpsSubmitClickListener(private val activity: BBPSActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.hideKeyboard()
        if (activity.flag) payBill() else fetchBill()
    }

    private fun fetchBill() {
        // The first failing check shows its error and nothing is sent.
        if (activity.findViewById<AutoCompleteTextView>(R.id.etBillerCategory).text.isEmpty()) {
            activity.findViewById<TextInputLayout>(R.id.tilBillerCategory).error = "Please Select Biller Category"
            return
        }
        if (activity.findViewById<AutoCompleteTextView>(R.id.etBillerName).text.isEmpty()) {
            activity.findViewById<TextInputLayout>(R.id.tilBillerName).error = "Please Select Biller"
            return
        }
        // llCustomViews holds one field per billerInputParams entry, in the same order. Each
        // becomes a {key, value} pair of Param_JArray.
        activity.inputs.clear()
        val customViews = activity.findViewById<LinearLayout>(R.id.llCustomViews)
        for ((i, param) in activity.selectedCategory.billerInputParams.withIndex()) {
            val layout = customViews.getChildAt(i) as TextInputLayout
            val value = layout.editText?.text.toString()
            if (value.isEmpty() || value.length < param.minLength.toInt()) {
                layout.error = "Should be between ${param.minLength}-${param.maxLength} character:  ${value.length}"
                return
            }
            activity.inputs.add(InputObject(param.paramName, value))
        }
        activity.billerId = activity.selectedCategory.billerId
        if (activity.isNetworkAvailable(true)) {
            activity.compositeDisposable.add(
                ApiHolder.getApiService().fetchBill(
                    activity.billerId,
                    Gson().toJson(activity.inputs),
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "json"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(BbpsShowProgressListener(activity))
                    .doFinally(BbpsHideProgressAction(activity))
                    .subscribe(BillFetchCallback(activity), BBPSErrorConsumer(activity))
            )
        }
    }

    private fun payBill() {
        // The final amount may have been edited or set from an amount option; customerNumber
        // holds the chosen option as "name : value", empty when none was chosen.
        activity.amount = activity.findViewById<TextInputEditText>(R.id.etFinalBill).text.toString()
        if (activity.isNetworkAvailable(true)) {
            activity.compositeDisposable.add(
                ApiHolder.getApiService().payBill(
                    activity.fetchedBill.firstInput,
                    activity.amount,
                    activity.customerNumber,
                    activity.fetchedBill.odr,
                    activity.fetchedBill.postdata1,
                    activity.fetchedBill.postdata2,
                    PreferencesStore.username,
                    PreferencesStore.password,
                    "json"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(BbpsShowProgressListener(activity))
                    .doFinally(BbpsHideProgressAction(activity))
                    .subscribe(BillPaymentResultObserver(activity), BBPSErrorConsumer2(activity))
            )
        }
    }
}
