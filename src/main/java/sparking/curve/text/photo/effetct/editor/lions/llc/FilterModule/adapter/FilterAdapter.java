package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sparking.curve.text.photo.effetct.editor.lions.llc.Activity.Activity_Editor;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.model.Filter;
import sparking.curve.text.photo.effetct.editor.lions.llc.R;

/**
 * Horizontal list of filters, each shown as its thumbnail and name. The chosen filter gets a
 * coloured frame, and a tap hands the filter to the editor.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    // Frame colour of the chosen filter; the others have none.
    private static final int COLOR_CHOSEN = Color.parseColor("#FF4081");

    private Context mContext;
    private List<Filter> mFilterList;

    // Context must be the Activity_Editor, or a tap throws ClassCastException.
    public FilterAdapter(Context context, List<Filter> filterList) {
        mContext = context;
        mFilterList = filterList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Filter filter = mFilterList.get(position);
        holder.imv_filter.setImageBitmap(filter.getThumbnail());
        holder.tv_filter.setText(filter.getFilterName());
        // The row's padding around the thumbnail shows this colour as a frame.
        holder.itemView.setBackgroundColor(filter.isBChoosed() ? COLOR_CHOSEN : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity_Editor) mContext).onSelectedFilter(filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imv_filter;
        private TextView tv_filter;

        ViewHolder(View itemView) {
            super(itemView);
            imv_filter = itemView.findViewById(R.id.imv_filter);
            tv_filter = itemView.findViewById(R.id.tv_filter);
        }
    }
}
