/*
 * Shows saved images from local files as titled rows. The constructor sets up the shared image
 * loader and its display options. getView then reuses row views through a ViewHolder, fills in the
 * title and hands the file path to the loader, which fills the image view. Each row is also given
 * a fixed height tied to the screen size.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.ImageItem;

public class MyWork_Adapter extends ArrayAdapter<ImageItem> {

    /**
     * Holds the views of one row so that recycled rows can skip the findViewById lookups.
     */
    private static class ViewHolder {
        RelativeLayout relativeLayout;
        ImageView image;
        TextView imageTitle;
    }

    private Context context;
    private int layoutResourceId;
    private ArrayList<ImageItem> data = new ArrayList<>();

    /**
     * layoutResourceId is the row layout inflated in getView, and data is the list that getView
     * reads by position.
     */
    public MyWork_Adapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        // The loader is a process-wide singleton. The options show the gallery icon while an image
        // loads and when the URI is empty.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showStubImage(android.R.drawable.ic_menu_gallery)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        options = builder.build();
        // Initializes the shared loader with the library's default configuration for this context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            // The context must be an Activity, because its layout inflater is obtained through a
            // cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflating against the parent with attachToRoot set to false applies the row layout's
            // params without adding the row yet.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.imageTitle = row.findViewById(R.id.text);
            holder.image = row.findViewById(R.id.mywork_grid_image);
            holder.relativeLayout = row.findViewById(R.id.layout_grid_item);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        ImageItem item = data.get(position);
        holder.imageTitle.setText(item.getTitle());
        try {
            String linkAnh = "file://" + item.getImagePath();
            imageLoader.displayImage(linkAnh, holder.image, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            // Each row is full width and one third of the screen height. For
            // example, a 1920 px screen gives 640 px rows.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 3));
        } catch (Exception e) {
            // If starting the load throws, the row still gets the same height, which keeps all
            // rows uniform.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 3));
        }
        return row;
    }

    ImageLoader loader;

    private ImageLoader imageLoader;

    private DisplayImageOptions options;
}
