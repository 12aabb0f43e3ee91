package lib.app.core.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogLoadingBinding

/**
 * The loading dialog of the other version's BaseActivity: dialog_loading's spinner, whose rotation
 * the activity starts and keeps in [animator].
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.zy_dialog_transparent_style) {
    val viewDataBinding: ViewDataBinding =
        DialogLoadingBinding.inflate(LayoutInflater.from(context))
    var animator: ObjectAnimator? = null

    init {
        setContentView(viewDataBinding.root)
        setCanceledOnTouchOutside(false)
    }
}
