/*
 * Dagger members injector that fills six fields of a BaseActivity: a loading dialog, an activity
 * context, an application context, a bottom-sheet dialog, the AlrelioPref and a Glide
 * RequestManager. injectMembers calls each provider's get() once and writes the value straight
 * into the matching field, so those fields must be reachable from this package. The static inject
 * helpers can set a single field on their own. The two Dialog providers and the two Context
 * providers share a type, so only their position in the constructor and in create() tells them
 * apart.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.MembersInjector;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BottomSheetDialog;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class BaseActivity_MembersInjector<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> implements MembersInjector<BaseActivity<B, D, C>> {
  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<AlrelioPref> alrelioPrefProvider;

  private final Provider<RequestManager> glideProvider;

  /**
   * Argument order matters: both Dialog providers and both Context providers have the same type,
   * so swapping two of them still compiles but puts the wrong object in a field.
   */
  public BaseActivity_MembersInjector(Provider<Dialog> loadingDialogProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<Dialog> dialogProvider, Provider<AlrelioPref> alrelioPrefProvider,
      Provider<RequestManager> glideProvider) {
    this.loadingDialogProvider = loadingDialogProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.dialogProvider = dialogProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.glideProvider = glideProvider;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> MembersInjector<BaseActivity<B, D, C>> create(
      Provider<Dialog> loadingDialogProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<Dialog> dialogProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<RequestManager> glideProvider) {
    return new BaseActivity_MembersInjector<B, D, C>(loadingDialogProvider, contextProvider, appContextProvider, dialogProvider, alrelioPrefProvider, glideProvider);
  }

  @Override
  public void injectMembers(BaseActivity<B, D, C> instance) {
    // Fields are filled in this fixed order, and each provider's get() runs exactly once per
    // injectMembers call.
    injectLoadingDialog(instance, loadingDialogProvider.get());
    injectContext(instance, contextProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectDialog(instance, dialogProvider.get());
    injectAlrelioPref(instance, alrelioPrefProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  /**
   * The qualifier on each helper records which binding feeds that field; without it this Dialog
   * could not be told apart from the bottom-sheet one.
   */
  @LoadingDialog
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectLoadingDialog(
      BaseActivity<B, D, C> instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  @ActivityContext
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectContext(
      BaseActivity<B, D, C> instance, Context context) {
    instance.context = context;
  }

  /**
   * Application-wide context, unlike the activity-scoped one set by injectContext above, even
   * though both arrive as a plain Context.
   */
  @ApplicationContext
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAppContext(
      BaseActivity<B, D, C> instance, Context appContext) {
    instance.appContext = appContext;
  }

  @BottomSheetDialog
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectDialog(
      BaseActivity<B, D, C> instance, Dialog dialog) {
    instance.dialog = dialog;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectAlrelioPref(
      BaseActivity<B, D, C> instance, AlrelioPref alrelioPref) {
    instance.alrelioPref = alrelioPref;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> void injectGlide(
      BaseActivity<B, D, C> instance, RequestManager glide) {
    instance.glide = glide;
  }
}
