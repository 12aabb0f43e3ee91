/*
 * Inflates the subclass's ViewBinding by reflection and shows it as a full-width, wrap-height
 * dialog that is bottom-aligned by default. onCreate checks initIntent and dismisses on false.
 * onCreateDialog builds the Dialog from overridable theme, gravity and cancel hooks, and
 * onCreateView returns the binding root, after which onViewCreated runs initView and initData.
 * showByTag first dismisses any DialogFragment already under the same tag, and show commits with
 * state loss allowed. A DismissListener, if one is set, is notified from onDismiss.
 */
package com.obtezo.gamecenter.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.evnotix.gamecenter.R
import java.lang.reflect.ParameterizedType

abstract class BaseVBDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Assigned in initViewBinding, and it stays uninitialized if inflation fails.
     */
    lateinit var binding: VB

    /**
     * init view binding
     */
    fun initViewBinding(): View? {
        //1.Get Generic Information
        val vbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        //2.Create the ViewBinding instance by reflection
        return try {
            // Calls the generated static inflate(LayoutInflater) with a null receiver, so the type
            // lookup above requires the subclass to extend BaseVBDialogFragment<SomeBinding>
            // directly.
            val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            //3.Binding
            binding = method.invoke(null, layoutInflater) as VB
            binding.root
        } catch (e: Throwable) {
            // A null result is returned from onCreateView, leaving the dialog without a content
            // view.
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initIntent()) {
            dismiss()
            return
        }
        initIntent()
        onCreateReady()
    }

    protected open fun initIntent(): Boolean {
        return true
    }

    protected open fun onCreateReady() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style comes from getThemeResId, and the cancel behaviour set below comes from the
        // shouldCancel and isCanceledOnTouchOutside hooks.
        val dialog = Dialog(requireContext(), getThemeResId())

        // whether the dialog can be cancelled
        isCancelable = shouldCancel()

        dialog.window?.let {
            it.setGravity(getGravity())
            // The dialog fills the width and wraps its content in height, positioned by
            // getGravity.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initViewBinding()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the framework's own dismiss handling.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception thrown by the subclass's initView or initData dismisses the dialog.
        try {
            initView()
            initData()
        } catch (e: Throwable) {
            dismiss()
        }
    }

    abstract fun initView()
    abstract fun initData()

    protected open fun getThemeResId(): Int {
        return R.style.zy_base_fragment_dialog_style
    }

    protected open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    protected open fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun shouldCancel(): Boolean {
        return true
    }


    /**
     * check is show
     */
    fun isShowing(): Boolean {
        // Returns false while no Dialog has been created yet.
        dialog?.let { return dialog!!.isShowing }
        return false
    }

    /**
     * show by TAG
     */
    open fun showByTag(activity: FragmentActivity, tag: String = javaClass.name) {
        val ft = activity.supportFragmentManager
        val fragment = ft.findFragmentByTag(tag)
        // Dismisses a DialogFragment already shown under the same tag first, so two copies are not
        // stacked; the tag defaults to the class name.
        if (fragment != null) {
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
        show(ft, tag)
    }

    /** showByTag under the name some callers use. */
    fun showDialog(activity: FragmentActivity) = showByTag(activity)

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets show be called after the host has saved its state, though such
        // a transaction may not survive a restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * dismiss listener
     */
    private var dismissListener: DismissListener? = null
    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    /**
     * dismiss listener
     */
    interface DismissListener {
        fun onDismiss()
    }
}
