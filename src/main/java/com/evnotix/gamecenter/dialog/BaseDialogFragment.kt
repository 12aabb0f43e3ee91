/*
 * Supplies a shared dialog shell whose subclasses give only a layout id and two setup hooks.
 * onCreateDialog builds a full-width, dimmed dialog whose gravity, cancelability and outside-touch
 * behaviour come from overridable methods that default to bottom, true and true. onCreateView
 * inflates the layout into rootView. onViewCreated then runs initContent before initListeners, so
 * both can use the view.
 */
package com.evnotix.gamecenter.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.evnotix.gamecenter.R

abstract class BaseDialogFragment : DialogFragment() {
    lateinit var rootView: View

    abstract fun getLayoutId(): Int

    abstract fun initContent()

    abstract fun initListeners()

    open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    // Applied through setCancelable() when the dialog is created
    open fun isDialogCancelable(): Boolean {
        return true
    }

    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * The delegate binds the existing fragment view on first read rather than inflating a new one.
     * Read it only after onCreateView, because requireView() throws before that. If binding
     * returns null, the delegate throws IllegalStateException.
     */
    fun <T : ViewDataBinding> binding():Lazy<T> {
        return lazy {
            DataBindingUtil.bind<T>(requireView())
                ?: throw IllegalStateException("Fragment $this binding is fail or this was called before onCreateView().")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialogStyle)
        // This sets the fragment's cancelable flag, which DialogFragment carries over to the
        // dialog it shows.
        isCancelable = isDialogCancelable()
        val window = dialog.window
        if (window != null) {
            // The dialog spans the screen width and is only as tall as its content needs.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(getGravity())
            // The dim amount ranges from 0 to 1, so 0.6 darkens the content behind the dialog by
            // 60 percent.
            window.setDimAmount(0.6f)
        }
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initContent runs before initListeners, so listener setup can rely on content that is
        // already in place.
        initContent()
        initListeners()
    }
}
