/*
 * Connects WebFragment's two WebViews, loader, feedback panel and divider to views in its layout,
 * and wires the like and dislike icons to its handlers. The constructor looks up every view as
 * required and stores the clickable icons so unbind can release them. unbind can run only once: it
 * clears the target first, then clears each field and each listener.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class WebFragment_ViewBinding implements Unbinder {

    private WebFragment target;

    private View ivLikeView;
    private View ivDislikeView;

    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;


        // Each required lookup throws if the id is missing or the view has the wrong type, so
        // layout mismatches fail during binding.
        target.wvBrowseFont = Utils.findRequiredViewAsType(source, R.id.wvBrowse, "field 'wvBrowseFont'", WebView.class);
        target.wvBrowseUrl = Utils.findRequiredViewAsType(source, R.id.wvBrowseUrl, "field 'wvBrowseUrl'", WebView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        target.rlHelpfulContent = Utils.findRequiredViewAsType(source, R.id.rlHelpfulContent, "field 'rlHelpfulContent'", RelativeLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // The like icon has no field on the fragment; only its click handler is bound, and the
        // view is kept here so its listener can be removed in unbind.
        View view1 = Utils.findRequiredView(source, R.id.ivLike, "method 'likedPost'");
        ivLikeView = view1;
        // The debouncing listener drops a repeat tap that comes before the first has been handled,
        // so one rating is not sent twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.likedPost(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ivDislike, "method 'dislikedPost'");
        ivDislikeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dislikedPost(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wvBrowseFont = null;
        target.wvBrowseUrl = null;
        target.loader = null;
        target.rlHelpfulContent = null;
        target.divider = null;
        // Removing the listeners stops the icons from keeping the fragment alive through their
        // anonymous click handlers.
        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        ivDislikeView.setOnClickListener(null);
        ivDislikeView = null;
    }
}
