package listdelegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row type of a MultiTypeAdapter: whether it takes an item, the layout it inflates, the
 * holder it makes of it and how it binds an item.
 */
public abstract class ItemDelegate<T, VH extends RecyclerView.ViewHolder> {

    public abstract boolean isForViewType(T item, int position);

    public abstract int getItemLayoutId();

    public abstract VH createViewHolder(View view);

    public abstract void bindViewHolder(VH holder, T item, int position);
}
