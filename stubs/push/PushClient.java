// Stand-in for the push notification SDK's client: not served here, so it registers nothing.
package push;

import android.content.Context;

public class PushClient {

    public void initWithContext(Context context, String appId) {
    }
}
