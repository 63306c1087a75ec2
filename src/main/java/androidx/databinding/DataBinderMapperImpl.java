package androidx.databinding;

/**
 * The app-level mapper the data-binding runtime creates by name. It registers the module's mapper,
 * which adds its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calromex.virtual.DataBinderMapperImpl());
  }
}
