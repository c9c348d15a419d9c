/*
 * Exposes the six views of the crack screen intro layout as typed final fields, with inflate and
 * bind as the ways to obtain them. Inflating creates a new tree from
 * R.layout.serv_activity_crack_screen_intro, and binding attaches to a tree already built from it.
 * In both cases ViewDataBinding builds the concrete class, which passes the views to the protected
 * constructor.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated-style binding for layout/serv_activity_crack_screen_intro: the views the screens use, by id. Its
 * implementation is the class the module's DataBinderMapperImpl names for the layout.
 */
public abstract class CrackScreenIntroBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView instructionsList;

  @NonNull
  public final ImageView introImage;

  /**
   * Typed only as View, so callers get none of a specific widget's methods through this field.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView volumeWarningText;

  /**
   * Parameter order is the contract with the subclass, which feeds bindings[1] to bindings[6] into
   * these positions. Reordering one side without the other would put views into the wrong fields
   * or fail at the subclass's casts.
   */
  protected CrackScreenIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView instructionsList, ImageView introImage, View loadingView, ProgressBar progressView, Button startButton, TextView volumeWarningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionsList = instructionsList;
    this.introImage = introImage;
    this.loadingView = loadingView;
    this.progressView = progressView;
    this.startButton = startButton;
    this.volumeWarningText = volumeWarningText;
  }

  @NonNull
  public static CrackScreenIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrackScreenIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload is the one that does the work; component may be null.
    return ViewDataBinding.<CrackScreenIntroBinding>inflateInternal(inflater, R.layout.serv_activity_crack_screen_intro, root, attachToRoot, component);
  }

  public static CrackScreenIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrackScreenIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (CrackScreenIntroBinding) bind(component, view, R.layout.serv_activity_crack_screen_intro);
  }
}
