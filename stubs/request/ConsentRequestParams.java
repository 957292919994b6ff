// Stand-in for the UMP consent SDK's request parameters: the debug settings from its builder.
package request;

import com.google.android.gms.internal.ads.bf;

import params.ParamsBuilder;

public class ConsentRequestParams {
    public final bf debugSettings;

    public ConsentRequestParams(ParamsBuilder builder) {
        debugSettings = builder.debugSettings;
    }
}
