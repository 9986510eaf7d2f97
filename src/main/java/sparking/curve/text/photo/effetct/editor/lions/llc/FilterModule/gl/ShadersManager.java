package sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.gl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Loads shader sources stored as raw resources.
 */
public class ShadersManager {

    /**
     * Returns the whole text of the raw resource, line breaks included.
     */
    public static String readShaderResource(int resId, Context context) {
        StringBuilder text = new StringBuilder();
        char[] chunk = new char[1024];
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(resId), StandardCharsets.UTF_8)) {
            int count;
            while ((count = reader.read(chunk)) != -1) {
                text.append(chunk, 0, count);
            }
        } catch (IOException e) {
            // Callers read shaders inside constructors, so the failure is passed on unchecked.
            throw new RuntimeException(e);
        }
        return text.toString();
    }
}
