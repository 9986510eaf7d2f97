/*
 * Feeds a RotateGestureDetector a built two-finger gesture and records each delta its listener
 * reports, checking the sign of a turn and the wrap across 180 degrees. Each event keeps the first
 * finger still and puts the second on a circle around it, so the angle of the line between them is
 * the only thing that changes.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.MultiTouch;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureDetectorTest {

    @Test
    public void aClockwiseTurnIsNegativeAndCrossing180TakesTheShortWay() {
        final List<Float> deltas = new ArrayList<>();
        RotateGestureDetector detector = new RotateGestureDetector(RuntimeEnvironment.getApplication(),
                new RotateGestureDetector.SimpleOnRotateGestureListener() {
                    @Override
                    public boolean onRotate(RotateGestureDetector d) {
                        deltas.add(d.getRotationDegreesDelta());
                        return true;
                    }
                });
        // The second pointer going down starts the gesture at 0 degrees; pointer index 1 is packed
        // into the action's index bits.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 90)); // second finger turns down: clockwise on screen
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 170));
        // Screen angle -170 is the same as 190, so this step is 20 degrees clockwise, reported as
        // -20 and not as +340.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, -170)); // 170 -> 190
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 170)); // and back
        // Each delta is measured from the previous move: 0 to 90 gives -90, and 90 to 170 gives
        // -80.
        assertEquals(-90, deltas.get(0), 0.01);
        assertEquals(-80, deltas.get(1), 0.01);
        assertEquals(-20, deltas.get(2), 0.01);
        assertEquals(20, deltas.get(3), 0.01);
    }

    /** One finger at (200, 200), the other 100 px away at the angle (screen y points down). */
    private static MotionEvent twoFingers(int action, double degrees) {
        // Ids 0 and 1 let the detector tell the two fingers apart.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = coords[0].y = 200;
        coords[1].x = (float) (200 + 100 * Math.cos(Math.toRadians(degrees)));
        coords[1].y = (float) (200 + 100 * Math.sin(Math.toRadians(degrees)));
        // Both pointers go into one event, with an x and y precision of 1 and all other fields
        // zero.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
