/*
 * Pooled wrapper around one PopItemBean. obtain reuses a holder from a two-slot pool or makes a
 * new one, setItem fills it and returns the holder for chaining, and recycle clears the item and
 * hands the holder back. Pool access is synchronized on LOCK because Pools.SimplePool is not
 * thread-safe.
 */
package app.popup.pool;

import androidx.core.util.Pools;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class PopItemHolder {
	public static final Byte[] LOCK = new Byte[0];
	public PopItemBean item;

	public PopItemHolder() {
	}


	public static Pools.Pool<PopItemHolder> POOL = new Pools.SimplePool<>(2);

	public static PopItemHolder obtain() {
		synchronized (LOCK) {
			PopItemHolder t = POOL.acquire();
			if (t != null) {
				return t;
			}
		}
		return new PopItemHolder();
	}

	public PopItemBean getItem() {
		return item;
	}

	public PopItemHolder setItem(PopItemBean item) {
		this.item = item;
		return this;
	}

	/**
	 * A full pool drops the holder. Releasing a holder that is already pooled makes SimplePool
	 * throw IllegalStateException, so each holder must be recycled once.
	 */
	public void recycle() {
		item = null;
		synchronized (LOCK) {
			POOL.release(this);
		}
	}
}
