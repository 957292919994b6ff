// Stand-in for OkHttp's HttpUrl as SplashScreen reads it: the parsed URL and its path segments.
package http;

import java.util.List;

import okhttp3.HttpUrl;

public class ParsedUrl {
    public final HttpUrl url;
    public final List<String> pathSegments;

    public ParsedUrl(HttpUrl url) {
        this.url = url;
        this.pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
