// Stand-in for EasyRecyclerView's RecyclerArrayAdapter:
// a RecyclerView adapter over a list of items, with header views, item click and long-click
// listeners, and a footer that loads more, says "no more", or offers a retry.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A header view: created once by onCreateView(ViewGroup), bound by onBindView(View). */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /** Long click on the item at position; returns whether it was handled. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int MORE = 0, NO_MORE = 1, ERROR = 2;

    private final List<M> items = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private int moreRes, noMoreRes, errorRes;
    private Runnable onMore;
    private int footerState = MORE;
    private boolean loading;

    /** The holder of a list row of viewType. */
    protected abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the item at position. */
    public int getViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void addHeader(ItemView header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends M> more) {
        // A null collection throws here, while EasyRecyclerView's addAll takes null as an empty
        // batch.
        items.addAll(more);
        loading = false;
        // In this stub an empty batch leaves the footer state as it was, while EasyRecyclerView
        // takes an empty batch as the end of the data and shows the no-more footer.
        if (!more.isEmpty())
            footerState = MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        loading = false;
        footerState = MORE;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    /** Footer shown while more may come (0: none); reaching it runs onMore. */
    public void setMore(int layoutRes, Runnable onMore) {
        this.moreRes = layoutRes;
        this.onMore = onMore;
    }

    /** Footer shown once stopMore() is called (0: none). */
    public void setNoMore(int layoutRes) {
        this.noMoreRes = layoutRes;
    }

    /** Footer shown once pauseMore() is called (0: none); tapping it loads more again. */
    public void setError(int layoutRes) {
        this.errorRes = layoutRes;
    }

    /** There is nothing more to load. */
    public void stopMore() {
        loading = false;
        footerState = NO_MORE;
        notifyDataSetChanged();
    }

    /** Loading more failed. */
    public void pauseMore() {
        loading = false;
        footerState = ERROR;
        notifyDataSetChanged();
    }

    private int footerRes() {
        if (items.isEmpty())
            return 0;
        return footerState == MORE ? moreRes : footerState == NO_MORE ? noMoreRes : errorRes;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size())
            return TYPE_HEADER - position;
        if (position >= headers.size() + items.size())
            return TYPE_FOOTER - footerState;
        return getViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(footerRes(), parent, false);
            if (footerState == ERROR) {
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        footerState = MORE;
                        notifyDataSetChanged();
                    }
                });
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        if (viewType <= TYPE_HEADER) {
            View header = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
            if (header.getLayoutParams() == null)
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && holder.getAdapterPosition() >= headers.size())
                    clickListener.onItemClick(holder.getAdapterPosition() - headers.size());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickListener != null && holder.getAdapterPosition() >= headers.size()
                        && longClickListener.onItemLongClick(holder.getAdapterPosition() - headers.size());
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position < headers.size() + items.size()) {
            ((BaseViewHolder<M>) holder).setData(items.get(position - headers.size()));
        } else if (footerState == MORE && !loading && onMore != null) {
            // Reaching the footer asks for the next page, once until the page (or failure) arrives.
            loading = true;
            holder.itemView.post(onMore);
        }
    }
}
