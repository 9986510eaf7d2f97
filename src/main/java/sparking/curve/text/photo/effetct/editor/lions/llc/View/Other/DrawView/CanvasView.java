/*
 * Draws one string along a preset outline chosen from eight template paths, and lets the user
 * drag, pinch-scale and twist it. The update methods change the shared paint or path and call
 * invalidate. onTouch passes every event to the scale and rotate detectors before running its own
 * one-finger drag. The drag handler and the two listeners write the offset, scale factor and angle
 * fields, and onDraw reads them on each redraw. mLocked supplies the return value of all touch
 * handling.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.DrawView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import sparking.curve.text.photo.effetct.editor.lions.llc.MultiTouch.RotateGestureDetector;

public class CanvasView extends View implements View.OnTouchListener {

    private Canvas mCanvas;
    private Bitmap mBitmap = null;
    private Paint mPaint;
    private Path mPath;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * onTouch and both gesture listeners return this value.
     */
    private boolean mLocked;

    public boolean ismLocked() {
        return mLocked;
    }

    public void setmLocked(boolean mLocked) {
        this.mLocked = mLocked;
    }

    private String text;

    /**
     * init adds eight outlines in this order: circle, square, star, hexagon, pentagon, triangle,
     * scalloped, heart. updatePath selects one by index 0 to 7; the 9 is only the starting
     * capacity.
     */
    ArrayList<Path> listTemplatePath = new ArrayList<Path>(9);

    /**
     * Set after the templates are added, so calling init again on the same view does not append a
     * second set.
     */
    boolean isInitPaths = false;

    /**
     * A null text makes onDraw draw nothing.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    public CanvasView(Context context, AttributeSet atr) {
        super(context, atr);
        this.context = context;
        init();
    }

    public CanvasView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        mPath = new Path();

        // Initiate text paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#CE5F5C"));
        mPaint.setTextSize(50);
        // Typeface.createFromAsset throws at construction if fonts/STREETSCRIPTREDUX.ttf is not in
        // the app assets.
        mPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/STREETSCRIPTREDUX.ttf"));
        mPaint.setShadowLayer(15, 0, 0, Color.WHITE); //glow
        // setLayerType needs API 11, hence the version check. After it, the view renders through a
        // software layer together with the glow shadow set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
        }

        if (!isInitPaths) {
            // circle path
            Path areaCircle = new Path();

            // All templates sit roughly inside the box from x 200 to 600 and y 300 to 700,
            // centered near (400, 500).
            RectF oval = new RectF(200, 300, 600, 700);
            areaCircle.addOval(oval, Path.Direction.CW);
            listTemplatePath.add(areaCircle);

            // square path
            Path areaSquare = new Path();
            areaSquare.moveTo(200, 300);
            areaSquare.lineTo(600, 300);
            areaSquare.lineTo(600, 700);
            areaSquare.lineTo(200, 700);
            areaSquare.lineTo(200, 300);

            listTemplatePath.add(areaSquare);

            // star path
            Path areaStar = new Path();
            areaStar.moveTo(400, 300);
            areaStar.lineTo(450, 450);
            areaStar.lineTo(600, 470);
            areaStar.lineTo(500, 550);
            areaStar.lineTo(550, 700);
            areaStar.lineTo(400, 600);
            areaStar.lineTo(250, 700);
            areaStar.lineTo(300, 550);
            areaStar.lineTo(200, 470);
            areaStar.lineTo(350, 450);
            areaStar.lineTo(400, 300);
            listTemplatePath.add(areaStar);

            // hexagon path
            Path areaHexagon = new Path();
            areaHexagon.moveTo(400, 300);
            areaHexagon.lineTo(580, 400);
            areaHexagon.lineTo(580, 600);
            areaHexagon.lineTo(400, 700);
            areaHexagon.lineTo(220, 600);
            areaHexagon.lineTo(220, 400);
            areaHexagon.lineTo(400, 300);
            listTemplatePath.add(areaHexagon);

            // pentagon path
            Path areaPentagon = new Path();
            areaPentagon.moveTo(400, 300);
            areaPentagon.lineTo(600, 500);
            areaPentagon.lineTo(500, 700);
            areaPentagon.lineTo(300, 700);
            areaPentagon.lineTo(200, 500);
            areaPentagon.lineTo(400, 300);
            listTemplatePath.add(areaPentagon);

            // triangle path
            Path areaTriangle = new Path();
            areaTriangle.moveTo(400, 300);
            areaTriangle.lineTo(600, 600);
            areaTriangle.lineTo(200, 600);
            areaTriangle.lineTo(400, 300);
            listTemplatePath.add(areaTriangle);

            // scalloped path built from quadratic curves
            Path areaScalloped = new Path();
            areaScalloped.moveTo(340,350);
            areaScalloped.quadTo(400,250, 460, 350);
            areaScalloped.quadTo(575,325,550,440);


            areaScalloped.quadTo(650, 500, 550, 560);
            areaScalloped.quadTo(575, 675, 460, 650);
            areaScalloped.quadTo(400, 750, 340, 650);
            areaScalloped.quadTo(225, 675, 250, 560);

            areaScalloped.quadTo(150, 500, 250, 440);
            areaScalloped.quadTo(225, 325, 340, 350);

            listTemplatePath.add(areaScalloped);

            // heart-like path built from cubic curves
            Path areaHeart = new Path();
            areaHeart.moveTo(400,400);

            areaHeart.cubicTo(460,350, 500,320,580,400);

            areaHeart.cubicTo(600, 450, 630, 500, 580, 550);

            areaHeart.cubicTo(550, 590, 500, 620, 400, 700);
            areaHeart.cubicTo(300, 620,250, 590, 220,550);
            areaHeart.cubicTo(170, 500,200,450, 220,400);

            areaHeart.cubicTo(300, 320,340, 350, 400,400);

            listTemplatePath.add(areaHeart);

            isInitPaths = true;
        }

        // Initialize the detector
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleListener());
        // Both detectors need context, which each constructor assigns before it calls init.
        mRotateDetector = new RotateGestureDetector(context,
                new RotateListener());
    }

    public void updateFont(Typeface font) {
        mPaint.setTypeface(font);
        invalidate();
    }

    public void updateColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void updateSize(float size) {
        mPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Indices 0 to 7 pick a template; a larger index keeps the current path but still redraws. The
     * selected Path object itself is shared with the list.
     */
    public void updatePath(int pos) {
        if (listTemplatePath.size() - 1 >= pos)
            mPath = listTemplatePath.get(pos);
        invalidate();
    }

    public void updateGlow(int colorGlow) {
        mPaint.setShadowLayer(15, 0, 0, colorGlow); //glow
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap and its canvas are recreated at the new width and height on each size change.
        // onDraw paints straight onto the canvas it is given.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep this transform from leaking into later drawing on the same canvas.
        // Each path point is rotated about (400, 600), then scaled about that point, then shifted.
        // With scale 2, no rotation and the starting offset of 3, the point (500, 600) lands at
        // (603, 603).
        canvas.save();

        // Translation
        canvas.translate(mPosX, mPosY);
        // Scaling
        canvas.scale(mScaleFactor, mScaleFactor, 400, 600);

        // Rotating
        canvas.rotate(mRotationDegrees, 400, 600);

        if (text != null) {
            canvas.drawTextOnPath(text, mPath, 0, 0, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Let the ScaleGestureDetector inspect all events.
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();

                mLastTouchX = x;
                mLastTouchY = y;
                // The first finger down becomes the one whose movement drags the text.
                mActivePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Looking the pointer up by id rather than by index 0 keeps the drag on the same
                // finger while other fingers touch down or lift.
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                // Only move if the ScaleGestureDetector isn't processing a gesture.
                if (!mScaleDetector.isInProgress()) {
                    // Example: a last touch at (100, 200) and a new one at (130, 190) move the
                    // offset by (30, -10). The last position is updated even during a pinch, so
                    // the drag resumes afterward without a jump.
                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;
                    mPosX += dx;
                    mPosY += dy;
                    invalidate();
                }

                mLastTouchX = x;
                mLastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_UP: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Decodes from the action bits which pointer lifted. If it was the dragging
                // finger, the drag moves to index 1 when index 0 lifted, and to index 0 otherwise.
                // The last position is reset to that finger so the text does not jump.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = event.getX(newPointerIndex);
                    mLastTouchY = event.getY(newPointerIndex);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // When mLocked is false, Android also passes the event on to the view's own onTouchEvent.
        return mLocked;
    }

    private float mPosX = 3;
    private float mPosY = 3;

    private ScaleGestureDetector mScaleDetector;
    /**
     * ScaleListener keeps this between 0.1 and 3.0, and onDraw scales about the fixed pivot (400,
     * 600).
     */
    private float mScaleFactor = 1.f;

    private RotateGestureDetector mRotateDetector;
    private float mRotationDegrees = 0.f;

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Holds the id, not the index, of the dragging finger; it is -1 when no finger is down.
     */
    private int mActivePointerId = INVALID_POINTER_ID;

    Context context;


    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies in the step factor, then clamps: at 2.5, a step of 1.5 gives 3.75, which
            // is stored as 3.0. Returning false tells ScaleGestureDetector the event was not
            // handled, so its next factor is measured from the last handled event.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 3.0f));

            invalidate();
            return mLocked;
        }
    }

    private class RotateListener
            extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Adds the negated delta reported by the detector. There is no invalidate here, so the
            // new angle appears at the next redraw that another handler or update method requests.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return mLocked;
        }
    }

}
