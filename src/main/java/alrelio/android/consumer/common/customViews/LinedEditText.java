/*
 * An EditText that puts padding above and below its text and adds extra space between lines. Both
 * amounts are the pixel value that AppUtils.dpToPx returns for 8 dp in this context.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import alrelio.android.consumer.util.AppUtils;

public class LinedEditText extends AppCompatEditText {
    private final Rect textBounds;
    private final Paint linePaint;
    private final int padding;
    private final Context context;

    public LinedEditText(Context c, AttributeSet attrs) {
        super(c, attrs);

        context = c;
        textBounds = new Rect();

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);

        padding = AppUtils.dpToPx(8.0F, context);
        setPadding(0, padding, 0, padding);

        // setLineSpacing adds padding as an extra pixel amount per line and keeps the current
        // multiplier, so only the additive spacing changes.
        setLineSpacing(padding, getLineSpacingMultiplier());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int count = getLineCount();
        Rect r = textBounds;

        for (int i = 0; i < count; i++) {
            getLineBounds(i, r);
        }

        super.onDraw(canvas);
    }
}
