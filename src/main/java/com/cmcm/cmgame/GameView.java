package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.card.video.VideoCardViewHolder;
import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.ImageLoaderProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.brimevex.CubeViewPresenter;
import app.brimevex.LayoutView;
import app.config.GameDataCache;
import app.data.CachedItem;

/**
 * The mini-game list the host app puts on its screen. When attached it loads a scene's ("main"
 * unless set) layout from the game server (CubeViewPresenter) and shows the games that layout brought, four
 * a row; a tap opens the game's page. Below them it shows the layout's video cards ("card_video",
 * registered in CardRegistry) through their holder. The activity it sits in is kept for the SDK's
 * links (getActivity).
 */
public class GameView extends LinearLayout implements LayoutView {

    public static final String SCENE_MAIN = "main";
    public static final int COLUMNS = 4;

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private final CubeViewPresenter presenter;
    private final LinearLayout cardsView;
    private final RecyclerView listView;
    private final GameListAdapter adapter = new GameListAdapter();
    private final List<CubeLayoutInfo> cards = new ArrayList<>();
    private String scene = SCENE_MAIN;
    private boolean loadStarted;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new RecyclerView(context);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cardsView = new LinearLayout(context);
        cardsView.setOrientation(VERTICAL);
        addView(cardsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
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
        // The SDK must be set up first (CmGameSdk.init); without its server there is nothing to load.
        if (!loadStarted && !TextUtils.isEmpty(AppEnv.getBaseUrl())) {
            loadStarted = true;
            presenter.loadLayout(scene);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (activityRef.get() == findActivity(getContext())) {
            activityRef = new WeakReference<>(null);
        }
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

    /** The games shown. */
    public List<GameInfo> getGames() {
        return adapter.games;
    }

    @Override
    public void setupLayout(List<CubeLayoutInfo> list) {
        cards.clear();
        cards.addAll(list);
        cardsView.removeAllViews();
        showVideoCards(list);
        adapter.setGames(GameDataCache.getAllGames());
    }

    @Override
    public void appendItems(List<CubeLayoutInfo> list) {
        cards.addAll(list);
        showVideoCards(list);
        adapter.setGames(GameDataCache.getAllGames());
    }

    /** Each video card of the list, bound to its description cached under this scene. */
    private void showVideoCards(List<CubeLayoutInfo> list) {
        for (CubeLayoutInfo info : list) {
            if ("card_video".equals(info.getView())) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.cmgame_sdk_item_view_group_card, cardsView, false);
                new VideoCardViewHolder(view).bindData(info, new CachedItem(scene), cardsView.getChildCount());
                cardsView.addView(view);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        adapter.setGames(GameDataCache.getAllGames());
    }

    @Override
    public void onLoadFinished() {
    }

    static final class GameListAdapter extends RecyclerView.Adapter<GameHolder> {
        final List<GameInfo> games = new ArrayList<>();

        void setGames(List<GameInfo> list) {
            games.clear();
            games.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GameHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull GameHolder holder, int position) {
            holder.bind(games.get(position), position);
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }

    static final class GameHolder extends RecyclerView.ViewHolder {
        final GameItemView itemView;
        final ImageView iconView;
        final TextView nameView;

        GameHolder(Context context) {
            super(new GameItemView(context));
            itemView = (GameItemView) super.itemView;
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(context, 6);
            itemView.setPadding(pad, pad, pad, pad);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView = new ImageView(context);
            iconView.setBackgroundColor(Color.LTGRAY);
            int size = dp(context, 56);
            itemView.addView(iconView, new LinearLayout.LayoutParams(size, size));
            nameView = new TextView(context);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            nameView.setGravity(Gravity.CENTER);
            nameView.setSingleLine(true);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            itemView.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(final GameInfo game, int position) {
            final int x = position % COLUMNS;
            final int y = position / COLUMNS;
            itemView.setGameInfo(game);
            itemView.setStyleVer("v4");
            itemView.setRecycleViewIndexX(x);
            itemView.setRecycleViewIndexY(y);
            nameView.setText(game.getName());
            ImageLoaderProvider.getImageLoader().loadImage(iconView.getContext(), game.getIconUrl(), iconView, 0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(game.getName()) || GameClickHelper.isFastClick()) {
                        return;
                    }
                    GameClickHelper.handleClick(game,
                            new ReportManager.ReportEntry("hp_list", "", "v4", x, y));
                }
            });
        }

        private static int dp(Context context, int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
