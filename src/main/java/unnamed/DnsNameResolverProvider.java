package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Stopwatch;

import io.grpc.internal.DnsNameResolver;
import io.grpc.internal.GrpcUtil;

import java.net.URI;

public abstract class DnsNameResolverProvider extends NameResolverProvider {
  private static final String SCHEME = "dns";

  @Override
  public String getDefaultScheme() {
    return SCHEME;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public NameResolver newNameResolver(URI targetUri, NameResolver.b args) {
    if (SCHEME.equals(targetUri.getScheme())) {
      // A path that does not start with a slash fails with an IllegalArgumentException naming both
      // the path and the target.
      String targetPath = Preconditions.checkNotNull(targetUri.getPath(), "targetPath");
      Preconditions.checkArgument(targetPath.startsWith("/"),
          "the path component (%s) of the target (%s) must start with '/'", targetPath, targetUri);
      String name = targetPath.substring(1);
      Stopwatch stopwatch = Stopwatch.createUnstarted();
      ClassLoader classLoader = getClass().getClassLoader();
      boolean isAndroid = false;
      try {
        // Looks for the Android Application class without initializing it; finding it marks the
        // resolver as running on Android.
        Class.forName("android.app.Application", /*initialize=*/ false, classLoader);
        isAndroid = true;
      } catch (Exception e) {
        // not running on Android
      }

      return new DnsNameResolver(name, args,
          GrpcUtil.m,
          stopwatch,
          isAndroid,
          GrpcFlags.DNS_ENABLED);
    } else {
      return null;
    }
  }
}
