package app.cube.card;

import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.GameDataCache;
import app.cache.CacheManager;
import layout.LayoutReporter;
import app.log3.Log2;
import presenter.BasePresenter;
import layout.LayoutRepository;
import app.jump.HandlerRegistry;
import app.jump.JumpRouter;
import app.jump.UriMatcher;

/**
 * Decides what a game card shows. On bind it looks up the card's description in CacheManager by
 * scene and card id, sets up the header, and builds the game list from locally cached games,
 * fetching missing ids through LayoutRepository. A registered URI matcher can trigger a partial
 * layout refresh, and the first returned layout goes through the same apply path. Callback results
 * are posted to a main-looper handler before they reach the view. brimeVexInfo and cardDescInfo
 * carry state between bind and refresh.
 */
public class OneThreeCardPresenter extends BasePresenter<GroupCardView> {

    public CubeLayoutInfo brimeVexInfo;
    /**
     * Only ever assigned a non-null description, so once set it survives later binds whose cache
     * lookup misses.
     */
    public GameCardDescInfo cardDescInfo;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Claims a refresh URI only when its scene and view_id match this card and the view is
     * visible. Returning true after starting the refresh marks it as handled; any mismatch returns
     * false.
     */
    public UriMatcher sceneUriListener = new UriMatcher() {
        @Override
        public boolean matches(Uri uri) {
            if (!TextUtils.equals(uri.getQueryParameter("scene"), getScene())) {
                return false;
            }

            if (!TextUtils.equals(uri.getQueryParameter("view_id"), brimeVexInfo.getId())) {
                return false;
            }

            if (!getView().isVisible()) {
                return false;
            }

            loadLayoutRefresh();
            return true;
        }
    };


    public OneThreeCardPresenter(GroupCardView view) {
        super(view);
    }

    @Override
    public void onBind(CubeLayoutInfo brimeVexInfo, int position) {
        applyBrimeVex(brimeVexInfo);
        registerSceneListener();
    }


    @Override
    public void onDestroy() {
        unregisterSceneListener();
    }


    public final void unregisterSceneListener() {
        HandlerRegistry.unregister(sceneUriListener);
    }

    /**
     * Keeps only slot ids that GameDataCache resolves, attaching each one's point from the
     * description. Unknown ids are skipped, so the result can be shorter than slotIds.
     */
    public final List<GameInfo> buildGameInfos(GameCardDescInfo cardDescInfo, List<String> slotIds) {
        List<GameInfo> exists = new ArrayList<>();

        for (String slot : slotIds) {
            GameInfo gameInfo = GameDataCache.findGame(slot);
            Point point = cardDescInfo.getGamePoint(slot);
            if (gameInfo != null) {
                gameInfo.setPoint(point);
                exists.add(gameInfo);
            }
        }

        return exists;
    }

    /**
     * Compares each slot id with every game's id. For example, slots [a, b, c] and found games [a,
     * c] give [b]. A repeated slot id is checked, and added, once per occurrence.
     */
    public final List<String> findMissingIds(List<String> slotIds, List<GameInfo> gameInfos) {
        List<String> missing = new ArrayList<>();

        for (String slot : slotIds) {
            boolean hasSlot = false;

            for (GameInfo gameInfo : gameInfos) {
                if (TextUtils.equals(slot, gameInfo.getGameId())) {
                    hasSlot = true;
                }
            }

            if (!hasSlot) {
                missing.add(slot);
            }
        }

        return missing;

    }

    /**
     * A cache miss returns before any view call, leaving the previous description and header as
     * they were.
     */
    public final void applyBrimeVex(CubeLayoutInfo brimeVexInfo) {
        this.brimeVexInfo = brimeVexInfo;

        String page = brimeVexInfo.getId();
        GameCardDescInfo gameCardDescInfo = (GameCardDescInfo) CacheManager.getInstance().get(getScene(), page);
        if (gameCardDescInfo == null) {
            return;
        }

        cardDescInfo = gameCardDescInfo;
        bindCard(gameCardDescInfo);

        if (ListUtils.isNotEmpty(gameCardDescInfo.getData())) {
            loadGames(gameCardDescInfo);
        }
    }

    /**
     * Local games come first and fetched ones are appended. For example, slots [a, b, c] with b
     * missing end up shown as [a, c, b], so the order can differ from the description. With
     * nothing missing, the list is shown at once on the calling thread.
     */
    public final void loadGames(GameCardDescInfo cardDescInfo) {

        List<String> slotIds = cardDescInfo.getData();
        // 把本地的加入列表
        List<GameInfo> gameInfos = buildGameInfos(cardDescInfo, slotIds);
        // 远端加载
        List<String> missingSlotIds = findMissingIds(slotIds, gameInfos);
        if (missingSlotIds.size() == 0) {
            getView().showGameList(gameInfos);
        } else {
            loadMissingGames(gameInfos, missingSlotIds);
        }
    }

    /**
     * An empty result changes nothing. Otherwise it reports using the first slot's point, shifted
     * down by one. For example, point (2, 1) reports column 1 and row 0, and no point reports -1
     * and -1.
     */
    public final void handleLayoutResult(String scene, List<CubeLayoutInfo> layouts) {
        if (ListUtils.isEmpty(layouts)) {
            return;
        }

        // report
        List<String> slotIds = cardDescInfo.getData();

        // 坑位信息
        int row = 0, col = 0;

        if (ListUtils.isNotEmpty(slotIds)) {
            String slotId = slotIds.get(0);
            Point point = cardDescInfo.getGamePoint(slotId);
            if (point != null) {
                col = point.x;
                row = point.y;
            }
        }

        LayoutReporter.report(col - 1, row - 1, scene, layouts, null);


        // Only the first returned layout is used. Applying it on the main handler rebinds the card
        // from whatever the cache then holds for its scene and id.
        final CubeLayoutInfo layoutInfo = layouts.get(0);

        handler.post(new Runnable() {
            @Override
            public void run() {
                applyBrimeVex(layoutInfo);
            }
        });
    }

    /**
     * Posting to the main-looper handler keeps showGameList on the main thread, whichever thread
     * the request callback runs on.
     */
    public final void postGameList(final List<GameInfo> game_list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getView().showGameList(game_list);
            }
        });
    }

    public final void bindTitle(GameCardDescInfo gameCardDescInfo) {
        String title = gameCardDescInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            getView().showTitle(title);
        }
    }

    /**
     * Nothing is shown unless JumpRouter accepts the target. The type then picks text or icon, and
     * an empty text or icon shows nothing.
     */
    public final void bindAction(GameCardDescInfo gameCardDescInfo) {
        GameCardDescInfo.ActionInfo action = gameCardDescInfo.getAction();
        if (action == null) {
            return;
        }

        String targetUrl = action.getTarget();
        if (!JumpRouter.canHandleUrl(targetUrl)) {
            return;
        }

        final Uri uri = Uri.parse(targetUrl);

        if (TextUtils.equals(action.getType(), "text")) {
            String text = action.getText();
            if (!TextUtils.isEmpty(text)) {
                getView().showRightText(text, uri);
            }
        } else if (TextUtils.equals(action.getType(), "icon")) {
            String iconPath = action.getIcon();
            if (!TextUtils.isEmpty(iconPath)) {
                getView().showRightImage(iconPath, uri);
            }
        }
    }

    /**
     * On failure the locally found games are still shown. On success the fetched games are
     * appended to that same list before posting.
     */
    public final void loadMissingGames(final List<GameInfo> game_list, List<String> missingSlotIds) {
        LayoutRepository.requestGameInfos(missingSlotIds, new LayoutRepository.GameInfoCallback() {
            @Override
            public void onFailed2() {
                postGameList(game_list);
                Log2.verbose("OneThreeCardPresenter", "requestGameInfo onFailed");
            }

            @Override
            public void onGameInfos(List<GameInfo> newList) {

                if (ListUtils.isNotEmpty(newList)) {
                    game_list.addAll(newList);
                }

                postGameList(game_list);
            }
        });
    }

    /**
     * With an empty title, the header is hidden unless the action is "text" with non-empty text or
     * "icon" with a non-empty icon. Otherwise the title and action are bound independently.
     */
    public final void bindCard(GameCardDescInfo gameCardDescInfo) {
        if (gameCardDescInfo == null) {
            getView().hideTitleContainer();
            return;
        }

        // 根据 title 和 action 来展示标题，标题空赋值为隐藏
        if (TextUtils.isEmpty(gameCardDescInfo.getTitle())) {
            GameCardDescInfo.ActionInfo action = gameCardDescInfo.getAction();
            if (action == null) {
                getView().hideTitleContainer();
                return;
            }

            String type = action.getType();
            if (!"text".equals(type) && !"icon".equals(type)) {
                getView().hideTitleContainer();
                return;
            }


            if (TextUtils.equals(type, "text") && TextUtils.isEmpty(action.getText())) {
                getView().hideTitleContainer();
                return;
            }

            if (TextUtils.equals(type, "icon") && TextUtils.isEmpty(action.getIcon())) {
                getView().hideTitleContainer();
                return;
            }
        }

        bindTitle(gameCardDescInfo);
        bindAction(gameCardDescInfo);
    }

    public final void loadLayoutRefresh() {
        // Without a cached description there is nothing to send as the part request's cursor.
        if (brimeVexInfo == null || cardDescInfo == null) {
            return;
        }

        final String scene = getScene();
        LayoutRepository.requestLayoutPart(scene, brimeVexInfo.getView(), brimeVexInfo.getId(), cardDescInfo, new LayoutRepository.PartLayoutCallback() {
            @Override
            public void onLayoutLoaded(List<CubeLayoutInfo> layoutList) {
                handleLayoutResult(scene, layoutList);
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Adds the matcher to HandlerRegistry under the "cfaction" and "refresh_card" keys. onDestroy
     * removes it through unregisterSceneListener.
     */
    public final void registerSceneListener() {
        HandlerRegistry.register("cfaction", "refresh_card", sceneUriListener);
    }


}
