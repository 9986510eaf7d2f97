// Stand-in for the GPU renderer's hue filter (OpenGL does not render here); the app only names the type.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
}
