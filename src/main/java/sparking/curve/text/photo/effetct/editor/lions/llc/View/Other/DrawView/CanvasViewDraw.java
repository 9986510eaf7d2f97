/*
 * Lets the user draw a free-hand line with a finger and renders a string along it, or along a
 * preset curve when start-draw mode is on. Touch events build the path through onTouchStart,
 * onTouchMove and onTouchStop. onDraw compares the current point with the starting point to decide
 * whether there is a line to draw on. The hosting context must implement OnTouchStopListener. It
 * is told when each stroke ends and, unless text input is already flagged, is asked to check for
 * text.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.DrawView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasViewDraw extends View {

    private String mTextDraw;

    /**
     * setPathStart sets this to true; while it is true, onTouchStop skips onCheckTextInput.
     */
    private boolean isTextInput = false;

    private Canvas mCanvas;
    private Path mPathDraw;
    private Paint mPaintDraw;
    private Context mContext;
    private boolean mLocked;

    private Bitmap mBitmap = null;

    public boolean isTextInput() {
        return isTextInput;
    }

    public void setTextInput(boolean textInput) {
        isTextInput = textInput;
    }

    /**
     * Chooses between the preset curve from setPathStart and the finger-drawn line when drawing.
     */
    private boolean isStartDraw;

    public boolean isStartDraw() {
        return isStartDraw;
    }

    public void setStartDraw(boolean startDraw) {
        isStartDraw = startDraw;
    }

    public boolean ismLocked() {
        return mLocked;
    }

    public void setmLocked(boolean mLocked) {
        this.mLocked = mLocked;

    }

    public void setTextDraw(String text) {
        this.mTextDraw = text;
        invalidate();
    }

    public CanvasViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CanvasViewDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CanvasViewDraw(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPathDraw = new Path();

/////////////////////////////////////////////////////////////////// Text /////////////////////////////////////////////////////////////
        mPaintDraw = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDraw.setAntiAlias(true);
        mPaintDraw.setColor(Color.parseColor("#CE5F5C"));
        mPaintDraw.setTextSize(50);
        mPaintDraw.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/STREETSCRIPTREDUX.ttf"));
        mPaintDraw.setShadowLayer(15, 0f, 0f, Color.WHITE); //glow

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, mPaintDraw);
        }

        // The cast means a context that does not implement OnTouchStopListener fails here with a
        // ClassCastException.
        mListener = (OnTouchStopListener) context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        if (!isStartDraw) {
            // Draws only after onTouchMove has added a segment. Before any touch the last point is
            // still (0, 0), and after a tap or a movement under TOLERANCE it still equals the
            // start point.
            if (mX == 0 && mY == 0) {

            } else if (mX == startX && mY == startY) {

            } else {
                canvas.drawTextOnPath(mTextDraw, mPathDraw, 0, 0, mPaintDraw);
            }
        } else {
            if (mTextDraw != null) {
                // The start line draws its text only once text has been set.
                canvas.drawTextOnPath(mTextDraw, mPathDraw, 0, 0, mPaintDraw);
            }
        }

    }

    /**
     * The reset drops the previous stroke, so each new touch begins a fresh line.
     */
    public void onTouchStart(float x, float y) {
        mPathDraw.reset();
        mPathDraw.moveTo(x, y);
        mX = x;
        mY = y;
        startX = x;
        startY = y;
    }

    private float mX, mY;
    private float startX, startY;
    /**
     * A point is added only when the movement reaches this many pixels on either axis. Smaller
     * moves are ignored and leave mX and mY unchanged.
     */
    private static final float TOLERANCE = 20;

    public void onTouchMove(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOLERANCE || dy >= TOLERANCE) {
            // Smooths the stroke by using the last point as the control and the midpoint as the
            // end. From (100, 100), a move to (130, 100) adds a curve ending at (115, 100) and
            // makes (130, 100) the last point.
            mPathDraw.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    public void onTouchStop() {
        mPathDraw.moveTo(mX, mY);
        mListener.onFinishDrawGesture();
        if (!isTextInput) {
            mListener.onCheckTextInput();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        // An UP falls through to the move step while the point is not off the start on both axes
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchStart(x, y);
                // A DOWN only starts the line; the stop step waits for the UP.
                if (mX != startX && mY != startY) {
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchStop();
                if (mX != startX && mY != startY) {
                    invalidate();
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                if (mX != startX || mY != startY) {
                    invalidate();
                }
                break;
            default: {
            }
        }
        if (mX != startX || mY != startY) {
            invalidate();
        }
        // Android sends the MOVE and UP events of a gesture only when ACTION_DOWN returned true,
        // so strokes are tracked only while mLocked is true.
        return mLocked;
    }

    public void setPathStart() {
        if (isStartDraw) {
            // Adds the preset curve from (50, 100) to (650, 100), with controls (250, 0) and (450,
            // 250), to the current path without resetting it. Nothing happens unless start-draw
            // mode is on.
            mPathDraw.moveTo(50, 100);

            //set point with curvature
            mPathDraw.cubicTo(250, 0, 450, 250, 650, 100);

            setTextInput(true);
        }
    }

    public void updateFont(Typeface font) {
        mPaintDraw.setTypeface(font);
        invalidate();
    }

    public void updateColor(int color) {
        mPaintDraw.setColor(color);
        invalidate();
    }

    public void updateSize(float size) {
        mPaintDraw.setTextSize(size);
        invalidate();
    }

    public void updateGlow(int colorGlow) {
        // A radius of 15 with zero offsets keeps the shadow centered on the glyphs as a glow.
        mPaintDraw.setShadowLayer(15, 0, 0, colorGlow); //glow
        invalidate();
    }

    public OnTouchStopListener mListener;

    public interface OnTouchStopListener {
        public void onCheckTextInput();

        public void onFinishDrawGesture();
    }

}
