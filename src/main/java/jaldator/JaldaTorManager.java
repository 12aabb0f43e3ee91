/*
 * Fetches a popup configuration from the server, indexes it, and shows the first eligible popup
 * for a scene on an activity. fetchPopConfig posts the app id and a version, parses a PopConfig,
 * and builds an id-to-item map and a scene-to-popup-ids map. It then swaps both maps in under one
 * lock. getPopItemsForScene reads the pair under the same lock, and showJaldaTor, called directly
 * or on a worker through showJaldaTorAsync, filters those items through ChecksChain. The chosen
 * popup is posted to the UI thread, and its show count and time are written through CacheUtils,
 * while reportPopupClick stores a clicked flag. Callers reach the shared instance through
 * getInstance.
 */
package jaldator;

import android.app.Activity;

import dialog.ChecksChain;
import dialog.DialogKeys;

import com.cmcm.cmgame.magic.dialog.JaldaTor;
import com.cmcm.cmgame.magicdialog.bean.PopConfig;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.magicdialog.bean.PopSceneBean;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.Singleton;
import com.cmcm.cmgame.utils.ThreadUtils;
import com.cmcm.cmgame.utils.UiUtils;

import app.log3.Log2;
import app.popup.pool.PopItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JaldaTorManager {
    /**
     * The URL is built once, when the class initialises, from AppEnv.getBaseUrl(), so a later
     * change to the base URL does not reach it.
     */
    public static final String POPUP_LIST_URL = AppEnv.getBaseUrl() + "/operate/yunying/popups/list";
    /**
     * The create() of this holder supplies the instance that getInstance returns.
     */
    public static final Singleton<JaldaTorManager> SINGLETON_HOLDER = new Singleton<JaldaTorManager>() {
        @Override
        public JaldaTorManager create() {
            return new JaldaTorManager();
        }
    };
    /**
     * Both maps start empty and are only ever replaced whole by fetchPopConfig, never edited in
     * place, so a scene queried before the first fetch yields an empty list.
     */
    public volatile Map<String, PopItemBean> popItemsById = new HashMap<>();
    public volatile Map<String, List<String>> sceneToPopupIds = new HashMap<>();
    /**
     * A zero-length array used purely as the monitor that guards the swap and the reads of the two
     * maps, so they are always seen as a matching pair.
     */
    public final Byte[] lock = new Byte[0];

    /**
     * Callback for fetchPopConfig: onError receives either the failure's message, which may be
     * null, or the raw response text when parsing gives null.
     */
    public interface PopConfigCallback<T> {
        void onError(String message);

        void onSuccess(T result);
    }

    public static JaldaTorManager getInstance() {
        return SINGLETON_HOLDER.get();
    }

    public JaldaTorManager() {
    }

    /**
     * A null item list gives an empty map, and a repeated popup id keeps the last item, e.g. items
     * A and B both with id "p1" give {"p1": B}.
     */
    public final Map<String, PopItemBean> buildPopItemMap(PopConfig config) {
        List<PopItemBean> list = config.getList();
        HashMap hashMap = new HashMap();
        if (list != null) {
            for (PopItemBean bean : list) {
                hashMap.put(bean.getPopups_id(), bean);
            }
        }
        return hashMap;
    }

    /**
     * Maps each scene id to its popup id list, storing that list as is; as with items, a repeated
     * scene id keeps the last scene's list.
     */
    public final Map<String, List<String>> buildSceneMap(PopConfig config) {
        List<PopSceneBean> list = config.getScenes();
        HashMap hashMap = new HashMap();
        if (list != null) {
            for (PopSceneBean scene : list) {
                hashMap.put(scene.getScene_id(), scene.getPopups_ids());
            }
        }
        return hashMap;
    }

    /**
     * An activity counts as alive only when it is non-null, not destroyed and not finishing.
     */
    public final boolean isActivityAlive(Activity activity) {
        return (activity == null || activity.isDestroyed() || activity.isFinishing()) ? false : true;
    }

    /**
     * The per-popup counter is read with a default of 0 and written back plus one, e.g. a stored 2
     * becomes 3, and the current time is stamped under a separate key.
     */
    public final void recordPopupShown(String popup_id) {
        String showCountKey = DialogKeys.showCountKey(popup_id);
        CacheUtils.putInt(showCountKey, CacheUtils.getInt(showCountKey, 0) + 1);
        CacheUtils.putLong(DialogKeys.lastShownKey(popup_id), System.currentTimeMillis());
    }

    /**
     * The clicked flag is written as true and nothing in this class clears it.
     */
    public void reportPopupClick(String popup_id) {
        CacheUtils.putBoolean(DialogKeys.clickedKey(popup_id), true);
    }

    /**
     * The request always sends version 1 with the app id, and a null callback is allowed, in which
     * case results are only applied to the maps.
     */
    public void fetchPopConfig(final PopConfigCallback<PopConfig> callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("app_id", AppEnv.getAppId());
        hashMap.put("version", 1);
        HttpUtils.post(POPUP_LIST_URL, hashMap, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(Throwable t) {
                PopConfigCallback popConfigCallback = callback;
                if (popConfigCallback != null) {
                    popConfigCallback.onError(t.getMessage());
                }
            }

            @Override
            public void onSuccess(String responseString) {
                // When parsing gives null, the raw response goes to onError and the maps already
                // cached stay untouched.
                PopConfig data = (PopConfig) JsonUtils.fromJson(PopConfig.class, responseString);
                if (data == null) {
                    PopConfigCallback popConfigCallback = callback;
                    if (popConfigCallback != null) {
                        popConfigCallback.onError(responseString);
                        return;
                    }
                    return;
                }
                // Both maps are built before taking the lock, so the lock is held only for the two
                // assignments.
                Map<String, PopItemBean> newPopItemMap = JaldaTorManager.this.buildPopItemMap(data);
                Map<String, List<String>> newSceneToPopupMap = JaldaTorManager.this.buildSceneMap(data);
                // Assigning both inside the lock keeps getPopItemsForScene from pairing a new
                // scene map with an old item map.
                synchronized (JaldaTorManager.this.lock) {
                    JaldaTorManager.this.popItemsById = newPopItemMap;
                    JaldaTorManager.this.sceneToPopupIds = newSceneToPopupMap;
                }
                PopConfigCallback popConfigCallback2 = callback;
                if (popConfigCallback2 != null) {
                    popConfigCallback2.onSuccess(data);
                }
            }
        });
    }

    /**
     * Returns a fresh list in the order the scene lists its ids; an unknown scene id yields an
     * empty list, e.g. scene "s1" -> ["p2","p1"] gives [item p2, item p1].
     */
    public final List<PopItemBean> getPopItemsForScene(String sceneId) {
        ArrayList arrayList = new ArrayList();
        synchronized (this.lock) {
            if (this.popItemsById != null && this.sceneToPopupIds != null) {
                List<String> ids = this.sceneToPopupIds.get(sceneId);
                if (ids != null) {
                    for (String id : ids) {
                        arrayList.add(this.popItemsById.get(id));
                    }
                }
                return arrayList;
            }
            return arrayList;
        }
    }

    /**
     * Moves the lock, the check chain and the cache writes of showJaldaTor off the calling thread;
     * the task name "asynShowJaldaTor" only labels the task.
     */
    public void showJaldaTorAsync(final Activity activity, final String trigger) {
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public void run() {
                JaldaTorManager.this.showJaldaTor(activity, trigger);
            }

            @Override
            public String getName() {
                return "asynShowJaldaTor";
            }
        });
    }

    /**
     * The second argument is looked up as a scene id, and if every item is ruled out, or the scene
     * has none, nothing is shown.
     */
    public void showJaldaTor(Activity activity, String popId) {
        Log2.info("JaldaTorManager", "showJaldaTor popId: " + popId);
        // Show the first popup of the scene that no check rules out
        for (PopItemBean item : getPopItemsForScene(popId)) {
            // The pooled holder is recycled straight after the check, before any popup is shown,
            // so it is not kept past this iteration.
            PopItemHolder holder = PopItemHolder.obtain().setItem(item);
            boolean shouldNotShow = ChecksChain.matchesAny(holder);
            holder.recycle();
            if (!shouldNotShow) {
                showPopup(activity, item);
                return;
            }
        }
    }

    /**
     * A dead activity means nothing is posted and nothing is recorded; the JaldaTor is constructed
     * inside the posted runnable, on the UI thread.
     */
    public final void showPopup(final Activity activity, final PopItemBean item) {
        if (isActivityAlive(activity)) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new JaldaTor(activity).showPopup(item);
                }
            });
            // The count and time are written on the caller's thread right after posting, so they
            // are updated before the popup actually appears.
            recordPopupShown(item.getPopups_id());
        }
    }
}
