/*
 * Draws target circles at random, well separated spots and tracks where each finger landed.
 * setCircleCount has to run before the first draw or touch, because it creates the paints, pointer
 * map and centres those use. When the number of fingers down equals the circle count, a background
 * task checks that every circle has a finger within its radius. If so, it calls completeTest on
 * the activity's UI thread. Covered circles are drawn larger in the match colour, beside the
 * seconds left read from MultiTouchCheckActivity.elapsedSeconds.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.security.SecureRandom;
import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;

public class MultiTouchCircleView extends View {

    private final int circleRadius;
    private final String logTag = "MyCircleView";
    private final Context context;
    private final MultiTouchCheckActivity activity;
    private int circleCount = 2;
    private Paint normalPaint;
    private Paint matchedPaint;
    private Paint textPaint;
    private ArrayList<PointF> randomCenters;
    private int matchedCount;
    private int maxX;
    private int maxY;
    /**
     * Maps each pointer id to the point where that finger went down.
     */
    private SparseArray<PointF> activePointers;

    public MultiTouchCircleView(Context context, MultiTouchCheckActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        circleRadius = (int) context.getResources().getDimension(R.dimen.serv_multi_touch_circle_width);
    }

    /**
     * Rebuilds paints, bounds, centres and the pointer map, so each checkpoint starts with no
     * tracked fingers and new positions.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        initPaints();
        generateRandomCenters();
        Log.e(logTag, "setCircleCount: generateRandomCenters COUNT " + randomCenters.size());
    }

    private void initPaints() {
        normalPaint = new Paint();
        matchedPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(60);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.serv_colorPrimary));
        matchedPaint.setColor(ContextCompat.getColor(context, R.color.serv_green));
        randomCenters = new ArrayList<>();
        activePointers = new SparseArray<>();
        // Centres are drawn from [radius, max), so with width 1080 and radius 100, x falls in 100
        // to 979 and the circle stays on screen. A reported width or height of 0 falls back to
        // 1080 or 1800.
        int sWidth = ActivityUtils.getScreenWidth() == 0 ? 1080 : ActivityUtils.getScreenWidth();
        maxX = sWidth - circleRadius;
        int sHeight = ActivityUtils.getScreenHeight() == 0 ? 1800 : ActivityUtils.getScreenHeight();
        maxY = sHeight - circleRadius - ActivityUtils.dpToPx(40, context);
        matchedCount = 0;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        Log.e(logTag, "invalidate: ");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e(logTag, "onDraw:");
        canvas.drawText(MultiTouchCheckActivity.elapsedSeconds + "", 10, 60, textPaint);

        for (PointF pointF : randomCenters) {
            if (pointF != null) {
                if (isTouched(pointF)) {
                    // A covered circle grows by 10 px and takes the match colour.
                    canvas.drawCircle(pointF.x, pointF.y, circleRadius + 10, matchedPaint);
                } else {
                    canvas.drawCircle(pointF.x, pointF.y, circleRadius, normalPaint);
                }
            } else {
                Log.e(logTag, "onDraw: randomCenters >>> pointF=NULL");
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action index names the finger that went down or up in this event, so each finger is
        // stored under its own id.
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        PointF pointF = new PointF();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(logTag, "------------------------------------------------------------------------------------------");
                // falls through
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.e(logTag, "onTouchEvent: ACTION_POINTER_DOWN");
                pointF.x = event.getX(index);
                pointF.y = event.getY(index);
                activePointers.put(id, pointF);
                invalidate();
                // once as many fingers are down as there are circles, check them against the centers
                if (activePointers.size() == circleCount) {
                    // Only the down that brings the count to exactly circleCount starts a check;
                    // extra fingers do not, but lifting one and putting it down again does.
                    new MatchCheckTask().execute();
                }
                Log.e(logTag, "onTouchEvent: mActivePointers size " + activePointers.size());
                break;

            // Moves are ignored, so matching uses where each finger first landed, not where it
            // slid to.
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointers.remove(id);
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Runs the match check off the UI thread; a match reaches the activity through runOnUiThread.
     */
    class MatchCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            checkMatchingPoint();
            return null;
        }
    }

    // generate random center for MotionEvent points to be matched
    private void generateRandomCenters() {
        // Draws candidates until circleCount centres are kept, dropping any closer than three
        // radii to one already kept; initPaints empties the list first, so all centres are new.
        int count = randomCenters.size();
        while (count < circleCount) {
            PointF pointF = new PointF();
            pointF.x = getRandomWidth();
            pointF.y = getRandomHeight();
            if (randomCenters.size() == 0 || isFarFromOthers(pointF)) {
                randomCenters.add(pointF);
            }
            count = randomCenters.size();
        }
    }

    private int getRandomWidth() {
        return randomInRange(circleRadius, maxX);
    }

    private boolean isFarFromOthers(PointF pointF) {
        for (PointF other : randomCenters) {
            double x = square(other.x - pointF.x);
            double y = square(other.y - pointF.y);
            // Squared distances avoid a square root. With radius 100, centres 300 px apart give
            // 90000, equal to 9 times 10000, and are accepted.
            if (!(x + y >= square(3 * circleRadius))) {
                return false;
            }
        }
        return true;
    }

    private int getRandomHeight() {
        return randomInRange(circleRadius, maxY);
    }

    // random generator
    private int randomInRange(int min, int max) {
        SecureRandom r = new SecureRandom();
        // The result lies in [min, max); max must exceed min, since nextInt rejects a bound of
        // zero or less.
        return r.nextInt((max - min)) + min;
    }

    /**
     * Counts covered circles in order and drops to 0 at the first uncovered one, so only full
     * coverage reaches circleCount. With 3 circles, 2 covered and then a miss gives 0.
     */
    private void checkMatchingPoint() {
        Log.e(logTag, "checkMatchingPoint: ");
        for (PointF pointF : randomCenters) {
            Log.e(logTag, "checkMatchingPoint: for " + matchedCount);
            if (!isTouched(pointF)) {
                matchedCount = 0;
                break;
            }
            matchedCount++;
        }
        if (matchedCount == circleCount) {
            if (activity != null) {
                activity.runOnUiThread(activity::completeTest);
            }
        }
    }

    /**
     * Centres are at least three radii apart, so no single finger can be within one radius of two
     * circles, and a full match needs a separate finger per circle.
     */
    private boolean isTouched(PointF pointF) {
        int size = activePointers.size();
        PointF other;
        for (int i = 0; i < size; i++) {
            if (activePointers.valueAt(i) != null && activePointers.valueAt(i) instanceof PointF) {
                other = activePointers.valueAt(i);
                if (other != null && isWithinRadius(pointF, other)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isWithinRadius(PointF pointF, PointF other) {
        double result = square(pointF.x - other.x) + square(pointF.y - other.y);
        double squaredRadius = square(circleRadius);
        // The boundary counts as inside: a finger exactly one radius from the centre covers it.
        return result == squaredRadius || result < squaredRadius;
    }

    private double square(double x) {
        return x * x;
    }
}
