// Stand-in for Retrofit's platform defaults: Retrofit.Builder adds the platform's call adapters and converters itself when network.ApiClient builds it.
package apiclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DefaultFactories {
    public List callAdapterFactories(Executor callbackExecutor) {
        return new ArrayList<>();
    }

    public List converterFactories() {
        return new ArrayList<>();
    }
}
