package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, normally generated: it merges the app module's mapper with
 * those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so it is created from within androidx.databinding.
   */
  DataBinderMapperImpl() {
    addMapper(new com.solneto.screencapture.DataBinderMapperImpl());
  }
}
