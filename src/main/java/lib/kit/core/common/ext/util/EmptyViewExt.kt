package lib.kit.core.common.ext.util

import com.evnotix.gamecenter.base.listener.EmptyViewProvider

/** Shows the placeholder of [emptyType] when the adapter's list is empty; taps on it do nothing. */
fun EmptyViewProvider.setEmptyView(emptyType: EmptyViewProvider.EMPTY) = checkEmptyView(emptyType, null)

/** True for text that holds something other than blanks. */
fun CharSequence?.isValidText(): Boolean = !isNullOrBlank()
