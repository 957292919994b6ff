package android.support.v4.media.session;

import network.ApiClient;

/** Holds version C's API client once the splash has built it. */
public class a_2 {
    public static ApiClient a;
}
