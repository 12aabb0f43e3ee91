package app.kit.android.core.util.text

/** True when the text holds at least one character that is not white space. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
