package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes version info newer than the version already known (any numbered one when none is known).
 */
public final class VersionFilter implements Predicate<VersionInfo> {
    public final Integer version;

    public VersionFilter(Integer version) {
        this.version = version;
    }

    @Override
    public boolean test(VersionInfo info) {
        Integer candidate = info.getVersion();
        if (candidate == null) {
            return false;
        }
        return version == null || candidate > version;
    }
}
