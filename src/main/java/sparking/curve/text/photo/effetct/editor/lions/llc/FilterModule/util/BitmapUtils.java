package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Decodes the image bytes with the smallest power-of-two inSampleSize for which both sides
     * fit within width x height. The result keeps the aspect ratio and is never scaled up. For
     * example, 4000x3000 into 1920x1080 uses inSampleSize 4 and gives 1000x750.
     */
    public static Bitmap getThumbnail(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int inSampleSize = 1;
        while (options.outWidth / inSampleSize > width || options.outHeight / inSampleSize > height) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
