/*
 * Quit-confirmation dialog with close, cancel and quit buttons, plus a grid of up to 12
 * recommended games. After construction, bindViews must be called: it wires the buttons, finds the
 * views, builds the adapter and then fills it, because updateGameListVisibility needs gameAdapter
 * and both view fields. A tap on a game goes from RecommendGameAdapter through the LogCallback
 * onGameClick back to this dialog, which dismisses and then forwards the id to the host. Close and
 * cancel only dismiss, and quit only notifies the host.
 */
package app.dialog;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.view.recycler.adapter.MultiTypeAdapter;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdConfigHolder;
import cmgame.sdk.LogCallback;
import listdelegate.ItemDelegate;
import ui.image.ImageLoaderHelper;

public class QuitGameDialog extends BaseDialog implements View.OnClickListener, LogCallback {

    public TextView gameTipView;
    public RecyclerView gameRecyclerView;
    public MultiTypeAdapter<String> gameAdapter;

    public QuitGameDialog(@NonNull DialogHost host, @NonNull GameListProvider gameProvider) {
        super(host, gameProvider);
    }

    @Override
    public void onGameClick(String gameId) {
        // The dismiss request reaches the host before the selection does.
        dismiss();
        notifyGameSelected(gameId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_game_quit_none_ad;
    }

    /**
     * getDimensionPixelOffset truncates the resource value to whole pixels.
     */
    public int getAdWidth() {
        return getResources2().getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_width);
    }

    public int getLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void bindViews() {
        findViewById(R.id.cmgame_sdk_iv_close_btn).setOnClickListener(this);
        findViewById(R.id.cmgame_sdk_tv_cancel_btn).setOnClickListener(this);
        findViewById(R.id.cmgame_sdk_tv_quit_btn).setOnClickListener(this);

        gameTipView = (TextView) findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        // The string resource is parsed as HTML, so any markup in it renders as styled text.
        gameTipView.setText(Html.fromHtml(getContext2().getResources().getString(R.string.cmgame_sdk_label_game_recommend_2)));
        gameRecyclerView = (RecyclerView) findViewById(R.id.rec_game_listview);
        // Order matters: setupRecyclerView creates gameAdapter, and updateGameListVisibility then
        // passes the data to it; in the reverse order, setData would be called on a null adapter.
        setupRecyclerView();
        updateGameListVisibility();
    }

    /**
     * Returns a new list holding at most the first 12 ids: for example, 20 games give the first
     * 12, 5 games give all 5, and null or empty gives an empty list. Copying detaches the result
     * from the provider's list, because subList is only a view of that list.
     */
    @NonNull
    public final List<String> getRecommendGames() {
        List<String> gameList = getGameList();
        if (gameList == null || gameList.isEmpty()) {
            return new ArrayList<>();
        }
        final int maxGames = 12;
        return new ArrayList<>(gameList.subList(0, Math.min(maxGames, gameList.size())));
    }

    @Override
    public void onClick(View v) {
        // Quit calls notifyQuit without dismissing here, unlike close and cancel.
        int viewId = v.getId();
        if (viewId == R.id.cmgame_sdk_iv_close_btn) {
            dismiss();
        } else if (viewId == R.id.cmgame_sdk_tv_cancel_btn) {
            dismiss();
        } else if (viewId == R.id.cmgame_sdk_tv_quit_btn) {
            notifyQuit();
        }
    }

    /**
     * Shows the tip and the grid only when there is at least one game. Otherwise both become GONE
     * so they take no space, and the adapter is not touched.
     */
    public final void updateGameListVisibility() {
        List<String> recommendGames = getRecommendGames();
        if (recommendGames.size() > 0) {
            gameTipView.setVisibility(View.VISIBLE);
            gameRecyclerView.setVisibility(View.VISIBLE);
            gameAdapter.setData(recommendGames);
        } else {
            gameTipView.setVisibility(View.GONE);
            gameRecyclerView.setVisibility(View.GONE);
        }
    }

    public final void setupRecyclerView() {
        gameAdapter = new MultiTypeAdapter<>();
        gameAdapter.addDelegate(new RecommendGameAdapter(this));
        // The integer resource is used as the span count, which means columns for a grid in the
        // default vertical orientation.
        gameRecyclerView.setLayoutManager(new GridLayoutManager(getContext2(), getResources2().getInteger(R.integer.cmgamesdk_quit_game_rec_game_row)));
        gameRecyclerView.setAdapter(gameAdapter);
        // The decoration is added once the list has been laid out
        gameRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // addItemDecoration adds rather than replaces, so each call to setupRecyclerView
                // stacks one more spacing decoration.
                int startPadding = getResources2().getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_rec_game_width);
                gameRecyclerView.addItemDecoration(new SpacingItemDecoration(startPadding));
            }
        });
    }

    /**
     * Delegate that renders every item as a game tile and reports taps to the LogCallback it was
     * given; the dialog passes itself.
     */
    public static class RecommendGameAdapter
            extends ItemDelegate<String, RecommendGameAdapter.GameViewHolder> {
        public LogCallback selectListener;

        public RecommendGameAdapter(LogCallback selectListener) {
            this.selectListener = selectListener;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.cmgame_sdk_dialog_game_quit_none_ad_gamid_layout;
        }

        @Override
        public GameViewHolder createViewHolder(View view) {
            return new GameViewHolder(view);
        }

        @Override
        public void bindViewHolder(GameViewHolder holder, final String gameId, int position) {
            // The icon URL and the name come from the GameInfo that AdConfigHolder returns for
            // this id.
            GameInfo gameInfo = AdConfigHolder.getGameInfo(gameId);
            ImageLoaderHelper.loadImage(holder.iconView.getContext(), gameInfo.getIconUrlSquare(), holder.iconView);
            holder.nameView.setText(gameInfo.getName());
            // A fresh listener is set on each bind, so a recycled view always reports the id it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if (selectListener != null) {
                        selectListener.onGameClick(gameId);
                    }
                }
            });
        }

        @Override
        public boolean isForViewType(String gameId, int position) {
            // Matches every item, so this delegate handles all rows of the adapter.
            return true;
        }

        /**
         * Holds the icon and name views of one tile, so each bind reuses them instead of looking
         * them up again.
         */
        public static class GameViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView nameView;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.game_icon);
                nameView = (TextView) itemView.findViewById(R.id.game_name);
            }
        }
    }
}
