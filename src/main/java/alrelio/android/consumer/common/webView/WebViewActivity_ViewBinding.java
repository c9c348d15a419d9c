/*
 * ButterKnife view binding for WebViewActivity. The constructor looks up the toolbar, title, back
 * icon, share icon and loader in the source view and writes them into the activity's fields. It
 * also attaches click listeners that call dismissActivity and shareArticle. The base binding runs
 * first through super, and every lookup is required, so a layout missing one of these ids fails
 * when the binding is created.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View viewIvBack;

  private View viewIvShare;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source view given, the window's decor view is searched; it holds the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing listeners drop a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'shareArticle'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareArticle(v);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }
}
