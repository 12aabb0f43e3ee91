package lib.kit.app.common.ext.helper

import android.app.Activity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

/**
 * The other version's action-bar helpers: a back arrow that closes the screen, and the title.
 */
fun ActionBar.setupBack(activity: Activity) {
    setDisplayHomeAsUpEnabled(true)
    // AppCompat's decor bar is a Toolbar; its navigation icon is the back arrow.
    activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        ?.setNavigationOnClickListener { activity.onBackPressed() }
}

fun ActionBar.setTitleText(title: CharSequence?) {
    setDisplayShowTitleEnabled(true)
    this.title = title
}
