/*
 * Inflates a layout using this group's layout parameters, without attaching the view to it.
 */
package view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
    val view = LayoutInflater.from(context).inflate(
        layoutResId,
        this, false
    )
    return view
}
