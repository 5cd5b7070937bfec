package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's layouts through
 * com.pelratra.android.DataBinderMapperImpl, and through its collectDependencies the mappers of the
 * app's other packages and of the adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelratra.android.DataBinderMapperImpl());
  }
}
