// Stand-in for the GPU renderer's filter base (OpenGL does not render here): it keeps the shaders
// and values it is given; nothing draws, so no uniform reaches a GPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    private final String mVertexShader;
    private final String mFragmentShader;
    private int mGLProgId;

    public GPUImageFilter() {
        this(null, null);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public void onInit() {
    }

    public final int getProgram() {
        return mGLProgId;
    }

    protected void setFloat(int location, float value) {
    }

    protected void setUniformMatrix4f(int location, float[] matrix) {
    }
}
