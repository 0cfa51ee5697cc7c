/*
 * Registers the app module's generated layout mapper with the merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.qualaria.t20.odi.DataBinderMapperImpl());
  }
}
