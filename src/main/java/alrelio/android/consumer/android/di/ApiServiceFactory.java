/*
 * Supplies the ApiService for injection by taking an ApiServiceClient from its provider and
 * passing it to NetworkModule.provideApiService, which calls createApiService on it. get(),
 * newApiService and the static provideApiService form one chain, and the static step throws
 * NullPointerException if the module returns null.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceClient;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  /**
   * Read on every get(); the factory keeps no ApiService of its own, so repeated calls reach the
   * client provider each time.
   */
  private final Provider<ApiServiceClient> retrofitProvider;

  public ApiServiceFactory(
      NetworkModule module, Provider<ApiServiceClient> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return newApiService();
  }

  public ApiService newApiService() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(
      NetworkModule module, Provider<ApiServiceClient> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(NetworkModule module, ApiServiceClient apiServiceClient) {
    return Preconditions.checkNotNull(
        module.provideApiService(apiServiceClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
