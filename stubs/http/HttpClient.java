// Stand-in for OkHttp's client under the name SplashScreen uses: OkHttp's own client.
package http;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
}
