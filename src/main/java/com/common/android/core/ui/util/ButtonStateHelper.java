package com.common.android.core.ui.util;

import com.obtezo.gamecenter.utils.DensityUtils;

/**
 * DensityUtils under the name the tag layout uses: dpToPx(Context, float).
 */
public class ButtonStateHelper extends DensityUtils {
}
