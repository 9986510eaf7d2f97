/*
 * Tracks the angle, in degrees, of the line from pointer 0 to pointer 1 and reports its change
 * between move events to a listener. A gesture begins when a second pointer goes down and
 * onRotateBegin accepts it. Each later move with two or more pointers updates the delta and calls
 * onRotate. The gesture ends when the pointer count drops from two, or on up or cancel.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.MultiTouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports the turn of the line between the first two pointers.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotateBegin(RotateGestureDetector detector);

        boolean onRotate(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    /**
     * Accepts every gesture and ignores the rest; subclasses override only what they need. The
     * detector does not read the value onRotate returns.
     */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener mListener;
    private boolean mInProgress;
    private float mPrevAngle;
    private float mDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third pointer going down does not restart the gesture; only the step to
                // exactly two pointers does.
                if (event.getPointerCount() == 2) {
                    mPrevAngle = angle(event);
                    mInProgress = mListener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    // Screen y points down, so a clockwise turn gives a negative delta.
                    mDelta = mPrevAngle - angle;
                    // Keeps the delta within -180 to 180 when atan2 wraps. For example, going from
                    // 170 to -170 gives a raw delta of 340, which becomes -20.
                    if (mDelta > 180) mDelta -= 360;
                    if (mDelta < -180) mDelta += 360;
                    mPrevAngle = angle;
                    mListener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mInProgress && event.getPointerCount() == 2) {
                    mListener.onRotateEnd(this);
                    mInProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mListener.onRotateEnd(this);
                    mInProgress = false;
                }
                break;
        }
        // Returns true for every event, whether or not a gesture is in progress.
        return true;
    }

    public float getRotationDegreesDelta() {
        return mDelta;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

}
