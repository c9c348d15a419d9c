/*
 * Wires ProfileFragmentSettings to its layout. The constructor looks up each view by id, assigns
 * six fields and attaches debouncing click listeners to four views, two of which call
 * switchNotification. Views that are used only for clicks, the logout and notification rows, are
 * kept in private fields so unbind can reach them. unbind nulls the fields, removes the listeners
 * and may run only once.
 */
package alrelio.android.consumer.user.profile.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ProfileFragmentSettings_ViewBinding implements Unbinder {
  private ProfileFragmentSettings target;

  /**
   * Held so that unbind can detach this view's listener; the other three view fields are kept for
   * the same reason.
   */
  private View switchNotificationView;

  private View languageSelectView;

  private View logoutView;

  private View notificationView;

  public ProfileFragmentSettings_ViewBinding(final ProfileFragmentSettings target, View source) {
    this.target = target;

    target.tvLogoutSummary = Utils.findRequiredViewAsType(source, R.id.tvLogoutSummary, "field 'tvLogoutSummary'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, so the description names both;
    // castView then checks that the view is a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.switchNotification, "field 'switchNotification' and method 'switchNotification'");
    target.switchNotification = Utils.castView(view, R.id.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    switchNotificationView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap toggles the preference once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification(v);
      }
    });
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvNotificationSummary = Utils.findRequiredViewAsType(source, R.id.tvNotificationSummary, "field 'tvNotificationSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLanguageSelect, "field 'rlLanguageSelect' and method 'selectLanguage'");
    target.rlLanguageSelect = Utils.castView(view, R.id.rlLanguageSelect, "field 'rlLanguageSelect'", RelativeLayout.class);
    languageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLanguage();
      }
    });
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLogout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    // Tapping the notification row calls the same method as the switch, so both paths toggle the
    // same stored preference.
    view = Utils.findRequiredView(source, R.id.rlNotification, "method 'switchNotification'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragmentSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogoutSummary = null;
    target.switchNotification = null;
    target.tvNotification = null;
    target.tvNotificationSummary = null;
    target.rlLanguageSelect = null;
    target.tvSelectedLanguage = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the fragment through their click handlers.
    switchNotificationView.setOnClickListener(null);
    switchNotificationView = null;
    languageSelectView.setOnClickListener(null);
    languageSelectView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
