package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.model;

import android.graphics.Bitmap;

/**
 * One tone-curve filter from res/raw/data.json. Its curve is the asset "filters/<filterId>.acv".
 */
public class Filter {
    private int filterId;
    private String filterName;
    // Not in the JSON; set when the user picks this filter.
    private boolean bChoosed;
    // Made by GetFilterThumbnailTask; transient so Gson skips it.
    private transient Bitmap thumbnail;

    public int getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isBChoosed() {
        return bChoosed;
    }

    public void setBChoosed(boolean bChoosed) {
        this.bChoosed = bChoosed;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
