// Stand-in for the UMP consent SDK's debug settings (not served): no test devices, no debug region.
package com.google.android.gms.internal.ads;

public class bf {
}
