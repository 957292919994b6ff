// Stand-in for Retrofit's Android platform: answers come on the main thread.
package apiclient;

import common.MainExecutor;

public class PlatformDefaults {
    public static final MainExecutor callbackExecutor = new MainExecutor();
    public static final DefaultFactories factories = new DefaultFactories();
}
