// Stand-in for OkHttp's HttpUrl.Builder internals that SplashScreen inlines: OkHttp parses the URL.
package http;

import okhttp3.HttpUrl;

public class UrlBuilder {
    private HttpUrl url;

    public UrlBuilder parse(HttpUrl base, String input) {
        // With a base, an input it cannot resolve gives null here, unlike OkHttp, which throws.
        url = base == null ? HttpUrl.get(input) : base.resolve(input);
        return this;
    }

    public HttpUrl build() {
        return url;
    }
}
