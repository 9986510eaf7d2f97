/*
 * Collects the string keys used to pass editor settings around, and builds JPEG file names from
 * the milliseconds elapsed since boot.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

import android.os.SystemClock;

public class Define {

    public static final String KEY_TYPEFACE = "key typeface";
    public static final String KEY_COLOR_TEXT = "key color text";
    public static final String KEY_SIZE_TEXT = "key size text";
    public static final String KEY_GLOW_TEXT = "key glow text";
    public static final String KEY_RATING = "key rating";
    public static final String KEY_IMAGE_SHARE = "image share";

    public static final String FOLDER_NAME_TEMP = "Temp";
    public static String FILE_NAME_TEMP = null;

    public  String FILE_NAME = "CurveText-"+SystemClock.elapsedRealtime() + ".jpg" ;

    static {
        // Runs once when the class loads, so every read gets the same name: loaded 123456 ms after
        // boot, it gives Temp/123456.jpg. FILE_NAME, by contrast, is computed for each new
        // instance.
        FILE_NAME_TEMP = FOLDER_NAME_TEMP + "/" + SystemClock.elapsedRealtime() + ".jpg";
    }

}
