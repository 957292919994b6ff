// Stand-in for Retrofit's Retrofit instance under the name SplashScreen uses: built by Retrofit.Builder from the parts SplashScreen gives.
package network;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds a real Retrofit, adding converter and call-adapter factories in the lists' order.
 */
public class ApiClient {
    public final Retrofit retrofit;

    public ApiClient(OkHttpClient client, HttpUrl baseUrl, List<Converter.Factory> converters,
                     List<CallAdapter.Factory> adapters, Executor callbackExecutor) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl).callbackExecutor(callbackExecutor);
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : adapters) {
            builder.addCallAdapterFactory(factory);
        }
        retrofit = builder.build();
    }
}
