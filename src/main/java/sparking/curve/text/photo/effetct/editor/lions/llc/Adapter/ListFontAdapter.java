/*
 * Fills a list with font names, each shown in its own typeface. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag. It then sets the row's text and loads the matching
 * font file from the app assets.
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

public class ListFontAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private String[] mListFont;

    /**
     * The array serves as both the adapter's data and the source of asset file names. Resource id
     * 0 is passed because getView inflates its own row layout.
     */
    public ListFontAdapter(@NonNull Context context, String[] listFont) {
        super(context, 0, listFont);
        mContext = context;
        mListFont = listFont;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder viewHolder;
        if (v == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.item_adjust_home_font, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_font = v.findViewById(R.id.tv_font);
            v.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so the TextView lookup happens only once
            // for each inflated row.
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.tv_font.setText(mListFont[position]);
        setTypeface(viewHolder.tv_font, mListFont[position]);
        return v;
    }

    static class ViewHolder {
        private TextView tv_font;
    }

    /**
     * A name such as "Name" loads assets/fonts/Name.ttf, so each entry must match its font file's
     * name without the extension.
     */
    private void setTypeface(TextView font, String name_typeFace) {
        font.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + name_typeFace + ".ttf"));
    }
}
