package lib.game.core.config

import com.obtezo.gamecenter.module.fenvezo.AdManager

/** Whether the other version's screens request ads: they follow the app's ad SDK switch. */
object AdConfig {
    val enabled: Boolean
        get() = AdManager.isSdkInitEnabled()

    val detailAdEnabled: Boolean
        get() = enabled
}
