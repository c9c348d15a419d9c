/*
 * Binds SplashFragment's two @BindView fields by view id and clears them on unbind.
 */
package alrelio.android.consumer.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SplashFragment_ViewBinding implements Unbinder {

    private SplashFragment target;

    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rlSplash, "field 'rlSplash'", RelativeLayout.class);
        target.festiveBackground = Utils.findRequiredViewAsType(source, R.id.festive_background, "field 'festiveBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // A repeated unbind returns here, because the first call already set target to null.
        if (target == null) return;
        this.target = null;
        target.rlSplash = null;
        target.festiveBackground = null;
    }
}
