/*
 * Splits the view into numColumns by numRows cells and fills each unfilled cell a finger passes
 * over. Cells whose column and row are both even are marked 2 when the grid is built and are never
 * drawn or counted, which leaves gaps. Each newly hit cell adds to touchCount and calls the
 * activity's restartSwipeCountdown. Once touchCount reaches the number of fillable cells, onDraw
 * finishes the TouchScreenCheckActivity with RESULT_OK and status 1. The context passed in has to
 * be that activity, since it is cast to it.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;

public class TouchGridView extends View {

    private Context context;
    private int numColumns;
    private int numRows;
    private int cellWidth;
    private int cellHeight;
    private Paint fillPaint;
    private int touchCount;
    private Paint emptyPaint;
    private Paint textPaint;
    /**
     * Cell states: 0 is unfilled and drawn grey, 1 is filled, 2 is skipped and left white.
     */
    private int[][] cells;
    private Intent resultIntent;
    private Intent initialIntent;
    private TouchScreenCheckActivity activity;

    public TouchGridView(Context context, Intent intent) {
        this(context, intent, null);
        activity = (TouchScreenCheckActivity) context;
    }

    private TouchGridView(Context context, Intent intent, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchCount = 0;
        fillPaint = new Paint();
        emptyPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(60);
        textPaint.setColor(Color.RED);
        emptyPaint.setColor(Color.LTGRAY);
        initialIntent = intent;
        fillPaint.setColor(ContextCompat.getColor(context, R.color.serv_colorPrimary));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        resultIntent = new Intent();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        buildGrid();
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        buildGrid();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildGrid();
    }

    /**
     * Runs after each setter and each size change, and does nothing until both counts are set;
     * rebuilding marks every fillable cell unfilled again.
     */
    private void buildGrid() {
        if (numColumns == 0 || numRows == 0) {
            return;
        }
        // Integer division drops the remainder. 1080 px over 7 columns gives 154 px cells, and
        // touches in the last 2 px map to column 7, which the bounds check in onTouchEvent
        // rejects.
        cellWidth = getWidth() / numColumns;
        cellHeight = getHeight() / numRows;
        // The extra column and row are never drawn or touched, since every loop and the bounds
        // check stop below numColumns and numRows.
        cells = new int[numColumns + 1][numRows + 1];
        for (int x = 0; x < numColumns; x++) {
            for (int y = 0; y < numRows; y++) {
                if (x % 2 == 0 && y % 2 == 0) {
                    cells[x][y] = 2;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(TouchScreenCheckActivity.testSecondsLeft + "", 15, 70, textPaint);
        if (numColumns == 0 || numRows == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        for (int x = 0; x < numColumns; x++) {
            for (int y = 0; y < numRows; y++) {
                if (cells[x][y] == 0) {
                    canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, emptyPaint);
                }
                if (cells[x][y] == 1) {
                    canvas.drawRect(x * cellWidth, y * cellHeight, (x + 1) * cellWidth, (y + 1) * cellHeight, fillPaint);
                }
            }
        }
        for (int x = 1; x < numColumns; x++) {
            canvas.drawLine(x * cellWidth, 0, x * cellWidth, height, fillPaint);
        }
        for (int y = 1; y < numRows; y++) {
            canvas.drawLine(0, y * cellHeight, width, y * cellHeight, fillPaint);
        }
        // The target is all cells minus the even-even ones. A 5 by 9 grid has 45 cells, minus 3
        // times 5 skipped, so 30 filled cells end the check.
        if (touchCount >= (numColumns * numRows) - (((numColumns + 1) / 2) * ((numRows + 1) / 2))) {
            if (resultIntent != null) {
                resultIntent.putExtra("status", 1);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int column = (int) (event.getX() / cellWidth);
        int row = (int) (event.getY() / cellHeight);

        if (column >= 0 && row >= 0 && column < numColumns && row < numRows) {
            // Only unfilled cells count; filled (1) and skipped (2) cells are ignored.
            if (cells[column][row] < 1) {
                touchCount++;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // While a finger is down, the counter text turns white on the white
                        // background; it turns red again when the finger lifts.
                        textPaint.setColor(Color.WHITE);
                        cells[column][row] = 1;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        textPaint.setColor(Color.WHITE);
                        cells[column][row] = 1;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        cells[column][row] = 1;
                        invalidate();
                        break;
                }
                activity.restartSwipeCountdown();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            textPaint.setColor(Color.RED);
            invalidate();
        }
        return true;
    }
}
