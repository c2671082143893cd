package unnamed;

import com.segment.analytics.Analytics;

/**
 * Every hook is empty by default, so a subclass overrides only the ones it handles.
 */
public abstract class Integration<T> {

  public void a(o00 payload) {
  }

  public void b(p00 payload) {
  }

  public void c(q00 payload) {
  }

  public void d() {
  }

  public void e(t00 payload) {
  }

  public void f(u00 payload) {
  }

  public interface Factory {

    Integration<?> create(ParamMapBase settings, Analytics analytics);

    String key();
  }
}
