// Stand-in for Retrofit's built-in converters in the list SplashScreen builds: Retrofit.Builder puts its own first, so this converts nothing itself.
package apiclient;

import retrofit2.Converter;

public class BuiltInConverter extends Converter.Factory {
    public BuiltInConverter(int kind) {
    }
}
