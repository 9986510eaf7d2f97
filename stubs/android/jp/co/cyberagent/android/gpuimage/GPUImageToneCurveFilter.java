// Stand-in for the GPU renderer's tone-curve filter (OpenGL does not render here): it reads the
// curves of a Photoshop .acv file and keeps them.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    private PointF[][] mCurves;

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort(); // version
            PointF[][] curves = new PointF[in.readShort()][];
            for (int c = 0; c < curves.length; c++) {
                curves[c] = new PointF[in.readShort()];
                for (int p = 0; p < curves[c].length; p++) {
                    float y = in.readShort();
                    curves[c][p] = new PointF(in.readShort() / 255f, y / 255f);
                }
            }
            in.close();
            mCurves = curves;
        } catch (IOException e) {
            throw new RuntimeException("Not a tone curve file", e);
        }
    }
}
