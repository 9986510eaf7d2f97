// Stand-in for the GPU renderer's boxblur filter (OpenGL does not render here): it keeps its value.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private float mBlurSize;

    public GPUImageBoxBlurFilter(float blurSize) {
        mBlurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        mBlurSize = blurSize;
    }
}
