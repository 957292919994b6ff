// Stand-in for the push notification SDK's lazily created client.
package push;

import kotlin.Lazy;
import kotlin.LazyKt;

public class PushClientProvider {

    public static final Lazy<PushClient> client = LazyKt.lazy(PushClient::new);
}
