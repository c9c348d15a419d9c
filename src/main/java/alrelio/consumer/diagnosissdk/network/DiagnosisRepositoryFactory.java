/*
 * Dagger-style factory for DiagnosisServiceWrapper. It resolves ApiServiceDiagnosis from its
 * provider and hands it to NetworkModule.provideDiagnosisRepository.
 */
package alrelio.consumer.diagnosissdk.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiagnosisRepositoryFactory implements Factory<DiagnosisServiceWrapper> {
  private final NetworkModule module;

  private final Provider<ApiServiceDiagnosis> apiServiceProvider;

  public DiagnosisRepositoryFactory(NetworkModule module,
      Provider<ApiServiceDiagnosis> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DiagnosisServiceWrapper get() {
    // Every get() call resolves the service provider again and runs the module method again.
    return provideDiagnosisRepository(module, apiServiceProvider.get());
  }

  public static DiagnosisRepositoryFactory create(NetworkModule module,
      Provider<ApiServiceDiagnosis> apiServiceProvider) {
    return new DiagnosisRepositoryFactory(module, apiServiceProvider);
  }

  public static DiagnosisServiceWrapper provideDiagnosisRepository(NetworkModule instance,
      ApiServiceDiagnosis service) {
    return Preconditions.checkNotNull(instance.provideDiagnosisRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
