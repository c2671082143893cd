/*
 * Gives request headers. DEFAULT is built once, when the interface is initialized, from the
 * headers of a fresh builder.
 */
package unnamed;

import java.util.Map;

public interface RequestConfig {
	public static final RequestConfig DEFAULT = createDefault();

	public Map<String, String> getHeaders();

	static RequestConfig createDefault() {
		RequestBuilder.Builder builder = new RequestBuilder.Builder();
		return new RequestBuilder(builder.headers);
	}
}
