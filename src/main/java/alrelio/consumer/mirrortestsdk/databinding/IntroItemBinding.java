/*
 * Wraps the single text view of the intro list item layout. Callers can inflate
 * R.layout.serv_item_intro afresh or bind to a view already inflated from it, and ViewDataBinding
 * supplies the concrete class that calls the protected constructor.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated-style binding for layout/serv_item_intro: the views the screens use, by id. Its
 * implementation is the class the module's DataBinderMapperImpl names for the layout.
 */
public abstract class IntroItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  /**
   * The only view argument is the text view, which the subclass takes from slot 1 of its binding
   * array.
   */
  protected IntroItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @NonNull
  public static IntroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroItemBinding>inflateInternal(inflater, R.layout.serv_item_intro, root, attachToRoot, component);
  }

  public static IntroItemBinding bind(@NonNull View view) {
    // Falls back to the default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from serv_item_intro.
    return (IntroItemBinding) bind(component, view, R.layout.serv_item_intro);
  }
}
