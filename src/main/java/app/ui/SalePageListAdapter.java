package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item view types are the layout ids returned by each ViewTypeItem, and createHolder picks a
 * holder per id.
 */
public final class SalePageListAdapter extends AnimatedAdapter
{
    private ArrayList<ViewTypeItem> items = new ArrayList<>();

    public SalePageListAdapter(RecyclerView recyclerView)
    {
        super(recyclerView);
    }

    @Override
    protected final int getViewType(int position)
    {
        return items.get(position).getLayoutResId();
    }

    @Override
    protected final List<ViewTypeItem> getItems()
    {
        return this.items;
    }

    @Override
    protected final AnimatedAdapter.BindingViewHolder createHolder(ViewGroup parent, int layoutResId)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch pairs a view type id with its inflated layout and holder class. Some share
        // layout 2130903259 but bind through different holders.
        if (layoutResId == 2131689497)
        {
            View view = inflater.inflate(2130903327, parent, false);
            return new AdBannerViewHolder2<>((ImageView) view);
        }
        else if (layoutResId == 2131689500)
        {
            View view = inflater.inflate(2130903329, parent, false);
            return new AdBannerViewHolder2<>((ImageView) view);
        }
        else if (layoutResId == 2131689501)
        {
            View view = inflater.inflate(2130903259, parent, false);
            return new AdProductViewHolder<>(view);
        }
        else if (layoutResId == 2131689498)
        {
            View view = inflater.inflate(2130903328, parent, false);
            return new AdImageViewHolder<>((ImageView) view);
        }
        else if (layoutResId == 2131689499)
        {
            View view = inflater.inflate(2130903330, parent, false);
            return new AdTextViewHolder<>(view);
        }
        else if (layoutResId == 2131689480)
        {
            View view = inflater.inflate(2130903141, parent, false);
            return new InfoModuleViewHolder<>(view);
        }
        else if (layoutResId == 2131689479)
        {
            View view = inflater.inflate(2130903259, parent, false);
            return new SaleRankingViewHolder<>(view);
        }
        else if (layoutResId == 2131689496)
        {
            View view = inflater.inflate(2130903156, parent, false);
            return new ShelfTitleViewHolder<>(view);
        }

        // Unknown view types fall back to a plain sale page holder instead of failing.
        View view = inflater.inflate(2130903259, parent, false);
        return new SalePageViewHolder<>(view);
    }
}
