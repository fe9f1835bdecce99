/*
 * Gives each fragment view its own CompositeDisposable, created in onViewCreated and disposed in
 * onDestroyView, and hides a BaseActivity's progress indicator on every resume.
 */
package ads.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmelin.utility.activities.BaseActivity
import io.reactivex.disposables.CompositeDisposable

open class AdBaseFragment : Fragment() {

    lateinit var compositeDisposable: CompositeDisposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroyView() {
        // The isInitialized check avoids a crash when onViewCreated never ran or a subclass
        // skipped the super call.
        if(::compositeDisposable.isInitialized)
            compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (activity is BaseActivity)
            (activity as BaseActivity).hideProgress()
    }

}
