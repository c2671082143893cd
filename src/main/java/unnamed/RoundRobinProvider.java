/*
 * Each method returns a fixed value, except a, which wraps the given helper in a new fa0.
 */
package unnamed;

import java.util.Map;

/**
 * Provider for the "round_robin" balancer policy.
 */
public final class RoundRobinProvider extends w30 {
  @Override
  public v30 a(v30.d helper) {
    return new fa0(helper);
  }

  @Override
  public String b() {
    return "round_robin";
  }

  @Override
  public int c() { return 5; }

  @Override
  public boolean d() {
    return true;
  }

  /**
   * rawConfig is ignored, and each call returns a new b40.c built from the text "no service
   * config".
   */
  @Override
  public b40.c e(Map<String, ?> rawConfig) {
    return new b40.c("no service config");
  }
}
