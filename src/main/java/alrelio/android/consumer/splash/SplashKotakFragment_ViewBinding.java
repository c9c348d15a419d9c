/*
 * Binds the two clickable views in SplashKotakFragment's layout to its click methods. Each view is
 * looked up by id and its listener is wrapped in ButterKnife's debouncing listener, so quick
 * repeated taps do not fire twice.
 */
package alrelio.android.consumer.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SplashKotakFragment_ViewBinding implements Unbinder {

    private SplashKotakFragment target;
    private View btnNextView;
    private View tvLaterView;

    public SplashKotakFragment_ViewBinding(final SplashKotakFragment target, View source){
        this.target = target;

        // findRequiredView throws an exception carrying this description if the layout has no
        // btnNext, so a layout edit surfaces here at bind time.
        btnNextView = Utils.findRequiredView(source,R.id.btnNext,"method 'onNext'");
        btnNextView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clickedView){
                target.onNext(clickedView);
            }
        });
        tvLaterView=Utils.findRequiredView(source,R.id.tvLater,"method 'onClickLater'");
        tvLaterView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clickedView){
                target.onClickLater(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the fragment reference is cleared; both click listeners stay attached to their
        // views.
        this.target = null;
    }
}
