package service;

import network.ApiClient;

/** Holds SplashScreen's API client once it has built it. */
public class ApiClientHolder {
    /**
     * Null until the splash assigns it, so earlier reads see null.
     */
    public static ApiClient client;
}
