/*
 * Fills the injectable fields of a BaseFragment from six providers. create and the constructor
 * only store the providers. injectMembers then calls get on each provider once, in a fixed order,
 * and writes each result straight into the fragment's field through the static inject methods.
 * Those methods can also be called on their own to set a single field.
 */
package alrelio.consumer.mirrortestsdk.base.fragment;

import dagger.MembersInjector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ActivityContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.LoadingDialog;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class BaseFragment_MembersInjector<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
    implements MembersInjector<BaseFragment<B, D, C>> {
  /**
   * Both context providers have the same type; the ActivityContext and ApplicationContext
   * qualifiers on the matching inject methods keep them apart.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<AlrelioPref> alrelioPrefProvider;

  private final Provider<RequestManager> glideProvider;

  public BaseFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<AlrelioPref> alrelioPrefProvider,
      Provider<RequestManager> glideProvider) {
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.activityProvider = activityProvider;
    this.loadingDialogProvider = loadingDialogProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.glideProvider = glideProvider;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      MembersInjector<BaseFragment<B, D, C>> create(
          Provider<Context> contextProvider,
          Provider<Context> appContextProvider,
          Provider<Activity> activityProvider,
          Provider<Dialog> loadingDialogProvider,
          Provider<AlrelioPref> alrelioPrefProvider,
          Provider<RequestManager> glideProvider) {
    // A static factory taking the same arguments as the constructor, so the generic types are
    // inferred at the call site.
    return new BaseFragment_MembersInjector<>(
        contextProvider,
        appContextProvider,
        activityProvider,
        loadingDialogProvider,
        alrelioPrefProvider,
        glideProvider);
  }

  @Override
  public void injectMembers(BaseFragment<B, D, C> instance) {
    // get runs on every injection, so whether a fresh or a shared object arrives depends on each
    // provider's binding. Repeated injections overwrite earlier values, including a loadingDialog
    // that onDestroyView cleared.
    injectContext(instance, contextProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectActivity(instance, activityProvider.get());
    injectLoadingDialog(instance, loadingDialogProvider.get());
    injectAlrelioPref(instance, alrelioPrefProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  @ActivityContext
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectContext(BaseFragment<B, D, C> instance, Context context) {
    instance.context = context;
  }

  @ApplicationContext
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectAppContext(BaseFragment<B, D, C> instance, Context appContext) {
    instance.appContext = appContext;
  }

  /**
   * Writes the field directly with no null check, so a null from the provider leaves the field
   * null.
   */
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectActivity(BaseFragment<B, D, C> instance, Activity activity) {
    instance.activity = activity;
  }

  @LoadingDialog
  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectLoadingDialog(BaseFragment<B, D, C> instance, Dialog loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectAlrelioPref(BaseFragment<B, D, C> instance, AlrelioPref alrelioPref) {
    instance.alrelioPref = alrelioPref;
  }

  public static <B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
      void injectGlide(BaseFragment<B, D, C> instance, RequestManager glide) {
    instance.glide = glide;
  }
}
