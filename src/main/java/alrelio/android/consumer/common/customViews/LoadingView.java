/*
 * A Picasso Transformation that redraws the loaded bitmap into a same-sized ARGB_8888 copy clipped
 * to a rounded rectangle. The radius is either given or taken from the 8dp dimension, and it is
 * also part of key().
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import alrelio.android.consumer.R;

/**
 * Rounds the corners of an image Picasso loads: by the given radius (half the size makes a circle),
 * or by the app's card corner radius.
 */
public class LoadingView implements Transformation {

    private final float radius;

    public LoadingView(Context context) {
        this(context.getResources().getDimension(R.dimen._8dp));
    }

    public LoadingView(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints the source pixels at their own coordinates, so the rounded rect
        // filled with it is the image with its corners cut.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the input bitmap to be recycled when a new one is returned.
        if (output != source) source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so different radii give different keys and their
        // cached copies stay apart.
        return "rounded(" + radius + ")";
    }
}
