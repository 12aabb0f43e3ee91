package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cmcm.cmgame.card.video.VideoCardViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.AppEnv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.brimevex.CubeViewPresenter;
import app.brimevex.LayoutView;
import app.cmgame.reward.RewardCardProvider;
import app.cube.card.GroupCardHolder;
import app.cube.card.GroupCardHolderFactory;
import app.cube.delegate.CubeItemDelegate;
import app.data.CachedItem;
import app.event.ObserverRegistry;
import bannercard.BannerItemType;
import cube.recent.RecentPlayAdapter;
import rank.RankCardHolderCreator;
import tabs.TabsAdapter;

/**
 * The mini-game list the host app puts on its screen. When attached it loads a scene's ("main"
 * unless set) layout from the game server (CubeViewPresenter) and shows its cards in the layout's
 * order: each card through the card delegate that matches it (game cards, entry rows, ...), the
 * video cards ("card_video", registered in CardRegistry) through their holder. The activity it
 * sits in is kept for the SDK's links (getActivity).
 */
public class GameView extends LinearLayout implements LayoutView {

    public static final String SCENE_MAIN = "main";

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private final CubeViewPresenter presenter;
    private final List<CubeLayoutInfo> cards = new ArrayList<>();
    private final List<BaseCubeViewHolder<?>> holders = new ArrayList<>();
    private String scene = SCENE_MAIN;
    private CachedItem cachedItem;
    private List<CubeItemDelegate<?>> delegates;
    private boolean loadStarted;
    /** Before each frame tells the cards and their game icons, which load and report only while on screen, that they may have moved. */
    private final ViewTreeObserver.OnPreDrawListener drawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            ObserverRegistry.getInstance().notifyAllListeners();
            return true;
        }
    };

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        presenter = new CubeViewPresenter(this);
    }

    /** The activity of the game list last attached, or null. */
    public static Activity getActivity() {
        return activityRef.get();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        getViewTreeObserver().addOnPreDrawListener(drawListener);
        // The SDK must be set up first (CmGameSdk.init); without its server there is nothing to load.
        if (!loadStarted && !TextUtils.isEmpty(AppEnv.getBaseUrl())) {
            loadStarted = true;
            cachedItem = new CachedItem(scene);
            delegates = Arrays.<CubeItemDelegate<?>>asList(new GroupCardHolderFactory(cachedItem),
                    new RewardCardProvider(cachedItem), new TabsAdapter(cachedItem), new BannerItemType(cachedItem),
                    new RankCardHolderCreator(cachedItem), new RecentPlayAdapter(cachedItem));
            presenter.loadLayout(scene);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (activityRef.get() == findActivity(getContext())) {
            activityRef = new WeakReference<>(null);
        }
        getViewTreeObserver().removeOnPreDrawListener(drawListener);
        super.onDetachedFromWindow();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The scene of the game server to show (before the view is attached); "main" by default. */
    public void setScene(String scene) {
        if (!TextUtils.isEmpty(scene)) {
            this.scene = scene;
        }
    }

    /** The cards shown so far. */
    public List<CubeLayoutInfo> getCards() {
        return cards;
    }

    /** The games the game cards show. */
    public List<GameInfo> getGames() {
        List<GameInfo> games = new ArrayList<>();
        for (BaseCubeViewHolder<?> holder : holders) {
            if (holder instanceof GroupCardHolder) {
                games.addAll(((GroupCardHolder) holder).adapter.getGameList());
            }
        }
        return games;
    }

    @Override
    public void setupLayout(List<CubeLayoutInfo> list) {
        cards.clear();
        holders.clear();
        removeAllViews();
        appendItems(list);
    }

    @Override
    public void appendItems(List<CubeLayoutInfo> list) {
        for (CubeLayoutInfo info : list) {
            showCard(info, cards.size());
            cards.add(info);
        }
    }

    /** The card through the delegate that matches it (a video card through its holder), bound to its description cached under this scene. */
    private void showCard(CubeLayoutInfo info, int position) {
        if ("card_video".equals(info.getView())) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.cmgame_sdk_item_view_group_card, this, false);
            showHolder(new VideoCardViewHolder(view), info, position);
            return;
        }
        for (CubeItemDelegate<?> delegate : delegates) {
            if (delegate.matches(info, position)) {
                View view = LayoutInflater.from(getContext()).inflate(delegate.getLayoutId(), this, false);
                showHolder((BaseCubeViewHolder<?>) delegate.createHolder(view), info, position);
                return;
            }
        }
    }

    private void showHolder(BaseCubeViewHolder<?> holder, CubeLayoutInfo info, int position) {
        holder.bindData(info, cachedItem, position);
        holders.add(holder);
        addView(holder.itemView);
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onLoadFinished() {
    }
}
