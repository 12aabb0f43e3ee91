/*
 * Backs one game-card row in a recycler list: the header shows an optional title and a right-hand
 * text or icon entry, and a three-column grid lists the card's games. The holder only renders;
 * OneThreeCardPresenter decides what to show and calls the GroupCardView methods. onBindData
 * resets the header and re-attaches the shared adapter. bindData and unbindData add and remove
 * eventListener in ObserverRegistry. Between those calls, each notification checks whether the
 * right-hand entry is on screen and reports it once per bind. Clicks on that entry open its URI
 * and report a separate event.
 */
package app.cube.card;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.adapter.GameGridAdapter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.GridSpacingItemDecoration;
import com.cmcm.cmgame.utils.ViewUtils;

import java.util.List;

import app.data.CachedItem;
import ui.image.ImageLoaderHelper;
import app.event.ObserverRegistry;
import report.ActionReporter;

public class GroupCardHolder extends BaseCubeViewHolder<OneThreeCardPresenter> implements GroupCardView {

    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public View titleContainer;
    public RecyclerView recyclerView;
    /**
     * Created once per holder and reused. onBindData attaches it to the grid with the new item and
     * card id, and unbindData detaches it.
     */
    public GameGridAdapter adapter = new GameGridAdapter();

    // 是否还需上报右侧入口的展示
    public boolean loaded;
    /**
     * Holds the last bound layout. It stays null until the first onBindData, and eventListener
     * returns early while it is null.
     */
    public CubeLayoutInfo brimeVexInfo;

    /**
     * On a notification, reports event 20 only when a bind has re-armed loaded and the right image
     * or right text is on screen. Otherwise it does nothing.
     */
    public ObserverRegistry.Listener eventListener = new ObserverRegistry.Listener() {
        @Override
        public void onNotify() {

            if (brimeVexInfo == null) {
                return;
            }

            if (!loaded) {
                return;
            }

            // 右侧入口可见时上报一次
            if (ViewUtils.isShownOnScreen(rightImageView) || ViewUtils.isShownOnScreen(rightTextView)) {
                // Clearing the flag before reporting makes repeated notifications, while the entry
                // stays visible, report nothing more until the next onBindData sets it again.
                loaded = false;
                CachedItem cachedItem = getPresenter().getCachedItem();
                ActionReporter reporter = new ActionReporter();
                reporter.report(20, "", cachedItem.getLabel(), brimeVexInfo.getId());
            }
        }
    };


    /**
     * bindViews must run before any show method, because those methods dereference the view fields
     * it fills.
     */
    public GroupCardHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
        initRecyclerView();
    }

    @Override
    public OneThreeCardPresenter createPresenter() {
        return new OneThreeCardPresenter(this);
    }

    /**
     * Sets up a 3-column grid with equal horizontal and vertical spacing taken from a dimension
     * resource. No adapter is set here; onBindData attaches one.
     */
    public final void initRecyclerView() {

        Context context = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);

        Resources resources = context.getResources();
        int gapSize = resources.getDimensionPixelOffset(R.dimen.cmgame_sdk_game_card_margin);
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(gapSize, gapSize);
        recyclerView.addItemDecoration(itemDecoration);

    }


    /**
     * Makes both the container and the title visible, undoing hideTitleContainer and the title
     * hiding in hideRightViews.
     */
    @Override
    public void showTitle(String title) {
        titleContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void hideTitleContainer() {
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the click listener, so a click opens the URI from the latest call and
     * then reports event 21 through reportMoreClick.
     */
    @Override
    public void showRightText(String text, final Uri uri) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(uri);
                reportMoreClick();
            }
        });
    }

    /**
     * The presenter's refresh matcher calls this, so refresh requests for a card below the 0.1
     * visibility ratio are ignored.
     */
    @Override
    public boolean isVisible() {
        return ViewUtils.isVisibleInRatio(itemView, 0.1f);
    }

    @Override
    public void showRightImage(String src, final Uri uri) {
        rightImageView.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImage(itemView.getContext(), src, rightImageView);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(uri);
                reportMoreClick();
            }
        });
    }

    @Override
    public void showGameList(List<GameInfo> list) {
        adapter.setGameList(list);
    }



    /**
     * Stores the layout first, because eventListener and reportMoreClick read it. The header views
     * are then hidden so a recycled view shows no stale title or entry until the presenter shows
     * them again. Setting loaded re-arms the one-time report.
     */
    @Override
    public void onBindData(CubeLayoutInfo brimeVexInfo, CachedItem cachedItem, int position) {
        this.brimeVexInfo = brimeVexInfo;

        // 隐藏全部
        hideRightViews();
        loaded = true;

        adapter.setCachedItem(cachedItem);
        adapter.setCardId(brimeVexInfo.getId());
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void bindData(CubeLayoutInfo brimeVexInfo, CachedItem cachedItem, int position) {
        super.bindData(brimeVexInfo, cachedItem, position);
        // Registration follows super.bindData, and unbindData removes the same listener.
        ObserverRegistry.getInstance().register(eventListener);
    }

    @Override
    public void unbindData() {
        super.unbindData();
        // Unregistering stops notifications reaching a holder whose item is gone. Clearing the
        // adapter detaches the grid until the next bind.
        ObserverRegistry.getInstance().unregister(eventListener);
        recyclerView.setAdapter(null);
    }


    public final void bindViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightTextView = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImageView = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }


    /**
     * Reads brimeVexInfo, so it needs a prior onBindData; the click listeners that call it are
     * only installed after a bind.
     */
    public final void reportMoreClick() {
        CachedItem cachedItem = getPresenter().getCachedItem();
        ActionReporter reporter = new ActionReporter();
        reporter.report(21, "", cachedItem.getLabel(), brimeVexInfo.getId());
    }


    /**
     * Also hides the title view, not only the right-hand views; showTitle makes it visible again.
     */
    public final void hideRightViews() {
        titleView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);
    }


}
