/*
 * Holds the five views of the diagnosis error dialog layout: two buttons, an image, a list and a
 * header text. Callers either inflate R.layout.screen_diagnosis_error_dialog for a new tree or
 * bind to a view already built from it. ViewDataBinding then creates the concrete class, whose
 * constructor hands the views to the protected constructor here.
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
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated-style binding for layout/screen_diagnosis_error_dialog: the views the screens use, by id. Its
 * implementation is the class the module's DataBinderMapperImpl names for the layout.
 */
public abstract class ScreenDiagnosisErrorDialogBinding extends ViewDataBinding {
  /**
   * Button with id btCancel; it is set once by the constructor and never reassigned.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final ImageView ivIssueImage;

  @NonNull
  public final RecyclerView rvIntro;

  @NonNull
  public final TextView tvIssueHeader;

  /**
   * Arguments arrive in the same order as the subclass's id table, btCancel at 1 through
   * tvIssueHeader at 5, so both must change together.
   */
  protected ScreenDiagnosisErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btCancel, Button btRetry, ImageView ivIssueImage, RecyclerView rvIntro, TextView tvIssueHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.ivIssueImage = ivIssueImage;
    this.rvIntro = rvIntro;
    this.tvIssueHeader = tvIssueHeader;
  }

  @NonNull
  public static ScreenDiagnosisErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenDiagnosisErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenDiagnosisErrorDialogBinding>inflateInternal(inflater, R.layout.screen_diagnosis_error_dialog, root, attachToRoot, component);
  }

  public static ScreenDiagnosisErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenDiagnosisErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScreenDiagnosisErrorDialogBinding) bind(component, view, R.layout.screen_diagnosis_error_dialog);
  }
}
