package unnamed;

import unnamed.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;
import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * A ManagedChannelProvider that provides channels using OkHttp.
 */
public final class OkHttpChannelProvider extends ManagedChannelProvider {
    @Override
    public ManagedChannelBuilder<?> builderForTarget(String target) {
        return OkHttpChannelBuilder.forTarget(target);
    }

    @Override
    public int priority() {
        ClassLoader cl = OkHttpChannelProvider.class.getClassLoader();
        try {
            // Loads without initializing; finding Android's Application class means Android, so
            // this provider outranks others there.
            Class.forName("android.app.Application", false, cl);
            // Higher priority when running on Android
            return 8;
        } catch (Exception e) {
            // android Application class is not available
        }

        // Off Android, the lower value lets a higher-priority provider win.
        return 3;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
