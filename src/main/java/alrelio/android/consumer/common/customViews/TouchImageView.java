/*
 * Sends every touch to a ScaleGestureDetector; its callback clamps the running scale to 1..4 and
 * applies each change to the image matrix around the pinch focus.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can zoom with two fingers (1x to 4x, around the fingers).
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Total zoom so far, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                // The matrix needs the relative step: at scale 3.5, a 1.5 pinch is clamped to 4,
                // so the step is 4/3.5, about 1.14.
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                // Back at 1x the matrix is reset, dropping the shifts left by zooming around
                // different focus points.
                if (scale == 1f) matrix.reset();
                // The matrix only takes effect with the MATRIX scale type.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Consuming every event, including the first down, keeps the gesture's later events coming
        // to this view.
        return true;
    }

    public float getCurrentZoom() {
        return scale;
    }
}
