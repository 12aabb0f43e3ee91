package lib.game.app.ui.manage.update

import com.evnotix.gamecenter.ui.manage.update.GameUpdateActivity

/** Run a moment after an update button is tapped: the update screen redraws its list. */
class RefreshRunnable(private val callback: GameUpdateActivity.AdapterCallback) : Runnable {
    override fun run() {
        callback.refresh()
    }
}
