/*
 * Shows a grid of picked images for a feedback form, one cell per DownloadTarget, and turns taps
 * on a cell into calls on an ImageActionListener. A target with no file becomes the add cell. A
 * target with a file shows its image with a delete button and, depending on its state, a loading
 * overlay or a re-upload button. The list comes in through setList and is read by position on
 * every bind. Partial rebinds with a payload refresh only the overlays and skip reloading the
 * picture.
 */
package com.obtezo.gamecenter.module.detail.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obtezo.gamecenter.utils.AppUtils;
import com.evnotix.gamecenter.R;

import app.model.DownloadTarget;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AddImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. A null list counts as empty.
     */
    public List<DownloadTarget> items;
    public final Context context;
    /**
     * Receives the add, remove and re-upload requests. Remove and re-upload get the cell's layout
     * position at the moment of the tap.
     */
    public ImageActionListener listener;

    public AddImageAdapter(Context context, ImageActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static ImageActionListener getListener(AddImageAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindImage((ViewHolder) holder, this.items.get(position), true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a plain full rebind. Any payload, whatever it holds, takes
        // the lighter path with needReload false, so the current picture is kept and only the
        // overlays change.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            bindImage((ViewHolder) holder, this.items.get(position), false);
        }
    }

    /**
     * A null getFile gives the add cell. Otherwise the overlays follow isPending, isRunning and
     * isDone, checked in that order, so the first one that is true wins.
     */
    public final void bindImage(final ViewHolder holder, DownloadTarget info, boolean needReload) {
        if (info.getFile() == null) {
            ViewHolder.getDeleteView(holder).setVisibility(View.GONE);
            ViewHolder.getLoadingView(holder).setVisibility(View.GONE);
            ViewHolder.getCoverView(holder).setVisibility(View.GONE);
            ViewHolder.getReUploadView(holder).setVisibility(View.GONE);
            holder.addWordView.setVisibility(View.VISIBLE);

            ViewHolder.getImageView(holder).setImageResource(R.mipmap.image_show_piceker_add);
            ViewHolder.getImageView(holder).setPadding(0, 0, 0, 0);
            ViewHolder.getImageView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete view is checked at tap time. Once this holder has been rebound to
                    // an image cell and its delete button is visible, this listener no longer
                    // calls addImage.
                    if (ViewHolder.getDeleteView(holder).getVisibility() == View.GONE) {
                        listener.addImage();
                    }

                }
            });
        } else {
            try {
                // A new GIF drawable is built on every bind of an image cell. Building it from the
                // resource can throw IOException, which is caught below, and the rest of this bind
                // is then skipped.
                GifDrawable loadingDrawable = new GifDrawable(context.getResources(), R.mipmap.ic_new_loading);
                ViewHolder.getLoadingView(holder).setImageDrawable(loadingDrawable);
                ViewHolder.getDeleteView(holder).setVisibility(View.VISIBLE);
                holder.addWordView.setVisibility(View.GONE);
                // A pending item shows the loading GIF over the cover. A running item hides both
                // and stops the GIF. A done item hides both, shows re-upload and swaps the picture
                // for the upload-fail icon.
                if (info.isPending()) {
                    ViewHolder.getLoadingView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getCoverView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getReUploadView(holder).setVisibility(View.GONE);
                } else if (info.isRunning()) {
                    ViewHolder.getLoadingView(holder).setVisibility(View.GONE);
                    ViewHolder.getCoverView(holder).setVisibility(View.GONE);
                    ViewHolder.getReUploadView(holder).setVisibility(View.GONE);
                    loadingDrawable.stop();
                } else if (info.isDone()) {
                    ViewHolder.getLoadingView(holder).setVisibility(View.GONE);
                    ViewHolder.getCoverView(holder).setVisibility(View.GONE);
                    ViewHolder.getReUploadView(holder).setVisibility(View.VISIBLE);
                    loadingDrawable.stop();
                    ViewHolder.getImageView(holder).setImageResource(R.drawable.icon_upload_fail);
                }

                // These listeners are reattached on each bind so they refer to this holder, and
                // the position is read only when the button is tapped.
                ViewHolder.getReUploadView(holder).setOnClickListener(v -> onReUploadClick(holder, v));

                ViewHolder.getDeleteView(holder).setOnClickListener(v -> onDeleteClick(holder, v));

                // This is skipped on payload binds and for done items, so the fail icon set above
                // is not replaced. For example, a running item on a full bind loads its URI
                // center-cropped with rounded corners.
                if (needReload && !info.isDone()) {
                    RequestOptions options = new RequestOptions();
                    // The image is center-cropped first, then its corners are rounded using the
                    // pixel value AppUtils.dpToPx returns for 12.
                    options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(context, 12.0F))));
                    Glide.with(context)
                            .load(info.getUri())
                            .apply(options)
                            .into(ViewHolder.getImageView(holder));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击删除按钮
     */
    private void onDeleteClick(ViewHolder holder, View v) {
        // getLayoutPosition is read at tap time, so the index is where the cell sits in the
        // current layout, not the position it had when it was bound.
        listener.removeImage(holder.getLayoutPosition());
    }

    /**
     * 点击重新上传按钮
     */

    private void onReUploadClick(ViewHolder holder, View v) {
        listener.reUpload(holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * This only swaps the reference and notifies nothing, so the caller must notify the adapter
     * for the grid to redraw.
     */
    public void setList(List<DownloadTarget> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View coverView;
        public GifImageView loadingView;
        public ImageView reUploadView;
        public ImageView deleteView;
        public View addWordView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            coverView = itemView.findViewById(R.id.view_imageCover);
            reUploadView = itemView.findViewById(R.id.iv_reUpload);
            deleteView = itemView.findViewById(R.id.iv_del);
            loadingView = itemView.findViewById(R.id.iv_loading);
            addWordView = itemView.findViewById(R.id.tv_addWord);
        }

        public static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }

        public static View getCoverView(ViewHolder holder) {
            return holder.coverView;
        }

        public static GifImageView getLoadingView(ViewHolder holder) {
            return holder.loadingView;
        }

        public static ImageView getReUploadView(ViewHolder holder) {
            return holder.reUploadView;
        }

        public static ImageView getDeleteView(ViewHolder holder) {
            return holder.deleteView;
        }
    }

    /**
     * Callbacks for the three cell actions. The position arguments are layout positions of the
     * tapped cell.
     */
    public interface ImageActionListener {
        void addImage();

        void removeImage(int position);

        void reUpload(int position);
    }
}
