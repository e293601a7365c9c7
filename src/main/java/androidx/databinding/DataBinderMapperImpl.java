package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it hands on to the app's own mapper (written by the
 * data-binding compiler in a Gradle build).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nordatix.zendator.DataBinderMapperImpl());
    }
}
