package ui;

import g.e.b.d.a.c;

/** Ad events of the main screen's native ad; a failed load leaves its container empty. */
public class NativeAdListener extends c {
}
