/*
 * Lists glow entries as text rows, all drawn in one fixed typeface from the assets. Rows are
 * recycled through a ViewHolder kept in the row's tag. The array's strings are used only as
 * display text.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class ListGlowAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private String[] mListGlow;

    /**
     * The array is the adapter's data. Resource id 0 is passed because getView inflates its own
     * row layout.
     */
    public ListGlowAdapter(@NonNull Context context, String[] listGlow) {
        super(context, 0, listGlow);
        mContext = context;
        mListGlow = listGlow;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;
        if (v == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.item_adjust_home_glow, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_glow = v.findViewById(R.id.tv_glow);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.tv_glow.setText(mListGlow[position]);
        // Every row uses the same font whatever its entry, so changing this list's look means
        // changing this one name.
        setTypeface(viewHolder.tv_glow, "BuxtonSketch");
        return v;
    }

    static class ViewHolder {
        private TextView tv_glow;
    }

    /**
     * These fonts come from the assets folder fonts_system rather than fonts, so "BuxtonSketch"
     * resolves to fonts_system/BuxtonSketch.ttf.
     */
    private void setTypeface(TextView glow, String name_typeFace) {
        glow.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts_system/" + name_typeFace + ".ttf"));
    }
}
