// Stand-in for the UMP consent SDK's request parameters builder: it carries the debug settings.
package params;

import com.google.android.gms.internal.ads.bf;

public class ParamsBuilder {
    public bf debugSettings;

    public ParamsBuilder(int kind, byte unused) {
    }
}
