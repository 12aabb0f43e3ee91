package lib.main.app.detail.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evnotix.gamecenter.ui.appdetail.AppScreenShotActivity

/** A tap on a screenshot of the detail page opens the screenshots full screen at that picture. */
class ScreenShotClickListener(private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val urls = ArrayList(adapter.data.map { it.toString() })
        val intent = Intent(activity, AppScreenShotActivity::class.java)
        intent.putStringArrayListExtra("IMAGE_URL_LIST", urls)
        intent.putExtra("IMAGE_POSITION", position)
        activity.startActivity(intent)
    }
}
