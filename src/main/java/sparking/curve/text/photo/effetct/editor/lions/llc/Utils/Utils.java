package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Static helpers used by the editor screen.
 */
public class Utils {

    /**
     * Rounded, so a dp size turned into px with a (int) cast converts back to the same dp.
     */
    public static int getSizeDimensToDP(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns {left, top, width, height} of the displayed bitmap inside the view, from its image
     * matrix; all zeros when the view has no drawable.
     */
    public static int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] ret = new int[4];
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return ret;
        }
        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);
        ret[0] = Math.round(f[Matrix.MTRANS_X]);
        ret[1] = Math.round(f[Matrix.MTRANS_Y]);
        ret[2] = Math.round(d.getIntrinsicWidth() * f[Matrix.MSCALE_X]);
        ret[3] = Math.round(d.getIntrinsicHeight() * f[Matrix.MSCALE_Y]);
        return ret;
    }

    public static Typeface getTypeface(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static void showKeyboard(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A file uri gives its path directly; a content uri is looked up in MediaStore.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * The stored typeface stands for the adjust-panel values; null when nothing is stored.
     */
    public static String readValueOnAdjustHomeInStorage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Define.KEY_TYPEFACE, null);
    }

    public static void removeValueOnAdjustHomeInStorage(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(Define.KEY_TYPEFACE);
        editor.remove(Define.KEY_COLOR_TEXT);
        editor.remove(Define.KEY_SIZE_TEXT);
        editor.remove(Define.KEY_GLOW_TEXT);
        editor.apply();
    }

}
