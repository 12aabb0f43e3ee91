package lib.main.app.detail.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnotix.gamecenter.ui.adroiad.FenvezoManage
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity
import com.fenvezo.polyunion.view.NativeAdsResponse
import kotlin.jvm.internal.Ref

/**
 * Shows the native ads loaded for the detail page in its horizontal ad row: the ads go to the
 * page's scroll-ad adapter (and into [otherList]), and the row's title and ad tag appear.
 */
class DetailAdLoadListener(
    private val activity: GameDetailActivity,
    private val ylhList: Ref.ObjectRef<ArrayList<Any>>,
    private val otherList: Ref.ObjectRef<ArrayList<Any>>,
    private val recyclerView: RecyclerView,
    private val title: TextView,
    private val adTag: ImageView
) : FenvezoManage.NativeAdListener {

    override fun onAdReady(nativeAdsResponse: ArrayList<NativeAdsResponse>) {
        if (activity.isFinishing) return
        otherList.element.addAll(nativeAdsResponse)
        recyclerView.adapter = activity.fenvezoScrollAdapter
        activity.fenvezoScrollAdapter.setList(nativeAdsResponse)
        recyclerView.visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        FenvezoManage.instance.setAdTagIcon(adTag, true, nativeAdsResponse[0])
    }

    override fun onAdFailed(error: String) {
    }
}
