package app.common.core.listeners

import app.listeners.BillerCategoryListToken
import com.elmelin.utility.activities.BBPSActivity
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.models.BillerCategory
import com.google.gson.Gson
import io.reactivex.functions.Consumer

/**
 * Fills the BBPS screen's billers and its category list from the Get_Biilers_Info response. Any
 * status other than 1 goes to the logout dialog.
 */
class BbpsBillersConsumer(private val activity: BBPSActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        if (response.status == 1) {
            val billers: ArrayList<BillerCategory> =
                Gson().fromJson(response.dataList.asJsonArray.toString(), BillerCategoryListToken().type)
            activity.billerCategories.clear()
            activity.billerCategories.addAll(billers)
            // Each category is offered once, in the order it first appears. The lists are refilled
            // in place because categoryAdapter holds this same instance.
            activity.categoryNames.clear()
            activity.categoryNames.addAll(billers.map { it.billerCategory }.distinct())
            activity.categoryAdapter.notifyDataSetChanged()
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
