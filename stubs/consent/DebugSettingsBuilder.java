// Stand-in for the UMP consent SDK's debug settings builder: plain settings.
package consent;

import android.content.Context;

import com.google.android.gms.internal.ads.bf;

public class DebugSettingsBuilder {
    public DebugSettingsBuilder(Context context) {
    }

    public bf build() {
        return new bf();
    }
}
