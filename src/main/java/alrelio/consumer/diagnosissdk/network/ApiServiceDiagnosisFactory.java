/*
 * Dagger-style factory that builds ApiServiceDiagnosis by asking the NetworkModule to create it
 * from an ApiServiceProvider. get() pulls a new provider value on every call.
 */
package alrelio.consumer.diagnosissdk.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceDiagnosisFactory implements Factory<ApiServiceDiagnosis> {
  private final NetworkModule module;

  private final Provider<ApiServiceProvider> serviceProvider;

  public ApiServiceDiagnosisFactory(NetworkModule module,
      Provider<ApiServiceProvider> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiServiceDiagnosis get() {
    return provideApiServiceDiagnosis(module, serviceProvider.get());
  }

  public static ApiServiceDiagnosisFactory create(NetworkModule module,
      Provider<ApiServiceProvider> serviceProvider) {
    return new ApiServiceDiagnosisFactory(module, serviceProvider);
  }

  public static ApiServiceDiagnosis provideApiServiceDiagnosis(NetworkModule instance,
      ApiServiceProvider serviceProvider) {
    // checkNotNull turns a null from the module into a NullPointerException that carries this
    // message, so a null service never reaches injection sites.
    return Preconditions.checkNotNull(instance.provideApiServiceDiagnosis(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
