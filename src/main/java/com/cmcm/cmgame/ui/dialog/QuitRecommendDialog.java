/*
 * Alert-style quit dialog that lists recommended games in a three-column grid under quit, cancel
 * and close buttons. The games field must be set before onCreate, because initViews copies it into
 * a GameAdapter right after inflating the layout. show resizes the window and reports operation 1.
 * Quit and cancel report operations 3 and 4 with source 3, and a grid tap launches the game
 * through GameClickHelper and reports operation 2 with its position. Every path closes through
 * dismiss, which first releases AlertManager. Online counts are kept in CacheUtils keyed by game
 * ID, the same store GameMoreDialog reads.
 */
package com.cmcm.cmgame.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.ActivityUtils;
import com.cmcm.cmgame.utils.CacheUtils;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.DisplayUtils;
import com.cmcm.cmgame.utils.GridSpacingItemDecoration;
import com.cmcm.cmgame.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

import ui.image.ImageLoaderHelper;

import report.EventReporter;

import alert.AlertManager;

/**
 * 推荐游戏的退游弹窗。
 */
public class QuitRecommendDialog extends AlertDialog implements View.OnClickListener {
    /**
     * 上报时使用的标识
     */
    public String gameId;
    /**
     * Created and filled in initViews; null until onCreate.
     */
    public RecyclerView recyclerView;
    /**
     *  推荐的游戏
     */
    public List<GameInfo> games;
    /**
     * 退出按钮
     */
    public TextView quitButton;
    /**
     * 关闭按钮
     */
    public ImageView closeButton;
    /**
     * 推荐提示文案
     */
    public TextView recommendTip;

    /**
     * Callers set games, gameId and action on the instance before showing it.
     */
    protected QuitRecommendDialog(Context context) {
        super(context);
    }

    /**
     * Static accessor used by GameViewHolder's click report.
     */
    public static int getAction(QuitRecommendDialog quitGameDialog){
        return quitGameDialog.action;
    }

    /**
     * Called from show after super.show, once the window exists.
     */
    public final void adjustWindowWidth() {
        final Window currentWindow = getWindow();
        if(currentWindow != null) {
            final WindowManager.LayoutParams params = currentWindow.getAttributes();
            float shorterSize = DisplayUtils.getScreenWidth(getContext());
            float longerSize = DisplayUtils.getScreenHeight(getContext());
            // The 0.83 factor applies only to the else branch: at 1080x2340 the width is
            // (int)(1080*0.83)=896, while at 2340x1080 it is the unscaled 1080.
            params.width = (int) (shorterSize > longerSize ? longerSize : shorterSize * 0.83);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            currentWindow.setAttributes(params);
        }
    }

    public final void initViews() {
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        recyclerView = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        View line = findViewById(R.id.cmgame_sdk_line);
        LinearLayout btnlayout = findViewById(R.id.cmgame_sdk_buttonlayout);

        // Three columns, and the lookup gives every item one span, so each row holds exactly three
        // games.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GameAdapter();
        recyclerView.setAdapter(adapter);
        // ArrayList.addAll throws on null, so games must be non-null before onCreate runs.
        adapter.setData(games);
        int initialSpace = getContext().getResources()
                .getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        // The same card margin is used for both horizontal and vertical spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(initialSpace,
                initialSpace));
        // The tip resource is parsed as HTML so any markup in it renders as styled text.
        recommendTip.setText(Html.fromHtml(getContext().getResources()
                .getString(R.string.cmgame_sdk_label_game_recommend)));

    }

    /**
     * Grid items are not covered here; each gets its own listener in GameViewHolder.bind.
     */
    public final void bindListeners() {
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        findViewById(R.id.cmgame_sdk_tv_cancel_btn).setOnClickListener(this);
    }

    /**
     * 弹窗的行为
     */
    public int action;

    @Override
    public void dismiss() {
        // Every close path, including item taps and the buttons, goes through here, so
        // AlertManager is always released before the window goes.
        AlertManager.getInstance().release();
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Quit sends operation 3 and cancel sends 4, both with gameId and source 3; the close
        // button sends nothing, and all three then dismiss.
        if (view.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new EventReporter().report((byte) 3, (byte) action,
                    gameId, (byte) 3);
        } else if (view.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new EventReporter().report((byte) 4, (byte) action,
                    gameId, (byte) 3);
        } else if (view.getId() == R.id.cmgame_sdk_iv_close_btn) {
            // 关闭按钮只需关闭弹窗
        }
        dismiss();
    }

    /**
     * Created in initViews and fed the games list there.
     */
    public GameAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_dialog_game_quit2);

        // Applied after setContentView, so the layout's own background shows through the
        // transparent window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        // Width is set after super.show so it overrides the size applied while showing.
        adjustWindowWidth();
        new EventReporter().report((byte) 1, (byte) action,
                gameId, (byte) 3);
    }

    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter's own copy; setData clears and refills it, so later edits to the dialog's
         * games list do not show.
         */
        public ArrayList<GameInfo>  items = new ArrayList<>();

        public void setData(List<GameInfo> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((GameViewHolder)holder).bind(items.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
            return new GameViewHolder(view);
        }
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;
        public TextView onlineView;

        public GameViewHolder(@NonNull final View view) {
            super(view);
            icon = (ImageView)itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
            nameView = (TextView)itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
            onlineView = (TextView)itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        }

        public void bind(final GameInfo info) {
            // If the host activity is gone, the row keeps whatever it showed before and gets no
            // new click listener.
            if (isActivityDestroyed()) {
                return;
            }

            if (info != null) {

                int resId = R.drawable.cmgame_sdk_default_loading_game;
                // The default drawable stands in while the icon loads.
                ImageLoaderHelper.loadImageWithMode(icon.getContext(), info.getIconUrl(), icon, resId);

                final String gameName = info.getName();
                nameView.setText(gameName);
                nameView.setTextSize(12);

                // An uncached game starts from a random value in 10000..20000; the offset is added
                // and the result stored, so each bind moves on from the last stored value, e.g. a
                // stored 15000 with an offset of 12 becomes 15012.
                int num = CacheUtils.getInt(info.getGameId(),
                        RandomUtils.randomInRange(10000, 20000));
                num += RandomUtils.randomOffset(50);
                CacheUtils.putInt(info.getGameId(), num);
                onlineView.setText(String.format(onlineView.getResources()
                        .getString(R.string.cmgame_sdk_format_online_num),
                        num));
                onlineView.setVisibility(View.VISIBLE);
                onlineView.setTextSize(8);

                // A fresh listener is set on every bind so it captures the GameInfo now shown in
                // this row.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Rows whose game has an empty name ignore taps.
                        if (!TextUtils.isEmpty(info.getName())) {
                            // Rapid repeat taps are dropped before any launch or report happens.
                            if (GameClickHelper.isFastClick()) {
                                return;
                            }
                            GameClickHelper.handleClick(info, null);
                            // getAdapterPosition is read at tap time, so the reported position
                            // matches the row's current place in the grid.
                            new EventReporter()
                                    .setOperation((byte) 2)
                                    .setAction((byte)getAction(QuitRecommendDialog.this))
                                    .setPosition(getAdapterPosition())
                                    .setGameName(info.getName())
                                    .setSource((byte) 3)
                                    .send();
                            dismiss();
                        }
                    }
                });
            }

        }

        /**
         * Only unwraps one level: true only when the view's context is a ContextWrapper whose base
         * is a destroyed Activity; any other context yields false.
         */
        public final boolean isActivityDestroyed() {
            Context context = icon.getContext();
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                return baseContext instanceof Activity && ActivityUtils
                        .isActivityDestroyed((Activity) baseContext);
            }
            return false;
        }
    }
}
