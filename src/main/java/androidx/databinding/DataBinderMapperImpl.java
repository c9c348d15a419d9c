package androidx.databinding;

/**
 * The app-level merged mapper that DataBindingUtil loads. The modules are named by package rather
 * than their mappers built here, so each package's DataBinderMapperImpl is loaded
 * (MergedDataBinderMapper.addMapper(String)) once it is in the build. The app's mapper adds the
 * two SDK mappers and the base adapters as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("alrelio.android.consumer");
    addMapper("alrelio.consumer.mirrortestsdk");
    addMapper("alrelio.consumer.diagnosissdk");
  }
}
