/*
 * Puts a block of fixed header views in front of another RecyclerView adapter's items. Positions 0
 * to headers.size()-1 are headers, and later positions map to the wrapped adapter after
 * subtracting that count. View types, holder creation, binding, ids and lifecycle calls are routed
 * by that split; header views are wrapped in SpaceViewHolder and never bound. Observers registered
 * here also observe the wrapped adapter through HeaderDataObserver, which shifts each reported
 * position by the header count so the RecyclerView sees outer positions.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.AdapterDataObserver;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.widget.Space;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public final class ConcatAdapter extends Adapter {

    /**
     * Forwards the wrapped adapter's change notifications to an outer observer and adds the
     * current header count to every start position. For example, with 2 headers an insert at inner
     * position 3 is reported at 5.
     */
    final class HeaderDataObserver extends AdapterDataObserver {
        private ConcatAdapter owner;
        private AdapterDataObserver observer;

        public HeaderDataObserver(AdapterDataObserver adapterDataObserver) {
            super();
            this.owner = ConcatAdapter.this;
            this.observer = adapterDataObserver;
        }

        @Override
        public final void onChanged() {
            this.observer.onChanged();
        }

        @Override
        public final void onItemRangeChanged(int i, int i2) {
            this.observer.onItemRangeChanged(owner.headers.size() + i, i2);
        }

        @Override
        public final void onItemRangeInserted(int i, int i2) {
            this.observer.onItemRangeInserted(owner.headers.size() + i, i2);
        }

        @Override
        public final void onItemRangeRemoved(int i, int i2) {
            this.observer.onItemRangeRemoved(owner.headers.size() + i, i2);
        }

        @Override
        public final void onItemRangeMoved(int i, int i2, int i3) {
            // Both the from and to positions are shifted, but the item count in the third argument
            // is not.
            int size = owner.headers.size();
            this.observer.onItemRangeMoved(size + i, size + i2, i3);
        }
    }

    public static final class SpaceViewHolder extends ViewHolder {
        public SpaceViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Headers are keyed by view type. Each key must equal its entry's itemViewType, because
     * getItemViewType reads itemViewType by index while onCreateViewHolder looks the header up by
     * key. Header view types must also differ from the wrapped adapter's, since the headers are
     * checked first.
     */
    public final SparseArray<HeaderItem> headers = new SparseArray<>();
    private final Adapter wrappedAdapter;

    public ConcatAdapter(AnimatedAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Example: 3 headers and 10 wrapped items give 13 positions. Without a wrapped adapter, only
     * the headers are counted.
     */
    @Override
    public final int getItemCount() {
        if (this.wrappedAdapter != null) {
            return this.wrappedAdapter.getItemCount() + this.headers.size();
        } else {
            return this.headers.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        int size = this.headers.size();
        // A position past the headers goes to the wrapped adapter at position minus header count.
        // An earlier position takes the header at that index in SparseArray key order, which is
        // ascending.
        if (this.wrappedAdapter != null && i >= size) {
            int i2 = i - size;
            if (i2 < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemViewType(i2);
            }
        }
        return (this.headers.valueAt(i)).itemViewType;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A view type found among the header keys gets that header's own view. Otherwise the
        // wrapped adapter creates the holder, and a bare Space is the fallback when there is no
        // wrapped adapter.
        if (headers.indexOfKey(i) >= 0) {
            return new SpaceViewHolder((headers.get(i)).view);
        } else {
            if (wrappedAdapter != null) {
                return wrappedAdapter.onCreateViewHolder(viewGroup, i);
            }
            return new SpaceViewHolder(new Space(viewGroup.getContext()));
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Header holders are left unbound. Only wrapped positions inside the inner item count are
        // forwarded, after subtracting the header count.
        int size = headers.size();
        if (i >= size) {
            i -= size;
            if (wrappedAdapter != null && i < wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(viewHolder, i);
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        int size = headers.size();
        if (wrappedAdapter != null && i >= size) {
            int i2 = i - size;
            if (i2 < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(i2);
            }
        }
        // Headers and out-of-range positions fall back to the base Adapter id.
        return super.getItemId(i);
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewRecycled(viewHolder);
        }
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewAttachedToWindow(viewHolder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(ViewHolder viewHolder) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewDetachedFromWindow(viewHolder);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public final void registerAdapterDataObserver(AdapterDataObserver adapterDataObserver) {
        // The outer observer is registered on this adapter directly and, wrapped in a
        // HeaderDataObserver, on the inner adapter, so inner changes arrive with shifted
        // positions.
        super.registerAdapterDataObserver(adapterDataObserver);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.registerAdapterDataObserver(new HeaderDataObserver(adapterDataObserver));
        }
    }

    @Override
    public final void unregisterAdapterDataObserver(AdapterDataObserver adapterDataObserver) {
        super.unregisterAdapterDataObserver(adapterDataObserver);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    public static class HeaderItem {
        public View view;
        public int itemViewType;

        private ConcatAdapter owner;

        public HeaderItem(ConcatAdapter adapter) {
            this.owner = adapter;
        }

        /**
         * Groups an HTTP status into 0 or 1. Codes 2xx and 4xx give 0, while 3xx, 5xx and anything
         * else give 1. For example, 404 gives 0, and 503 or 150 gives 1.
         */
        public static int getResponseType(int httpCode) {
            int responseType;
            if (httpCode >= 200 && httpCode <= 299) {
                responseType = 0;
            } else if (httpCode >= 300 && httpCode <= 399) {
                responseType = 1;
            } else if (httpCode >= 400 && httpCode <= 499) {
                responseType = 0;
            } else if (httpCode >= 500) {
                responseType = 1;
            } else {
                responseType = 1;
            }
            return responseType;
        }

        public HeaderItem() {
        }

    }
}
