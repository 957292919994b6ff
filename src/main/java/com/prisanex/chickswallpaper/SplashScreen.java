/*
 * Shows a rotating splash graphic, then decides whether to contact the server. If the stored
 * wallpaper record shows a change within the last 24 hours, it skips the network. Otherwise it
 * checks connectivity and either fetches the remote configuration or opens a retry/exit dialog. Ad
 * consent is requested on every successful path through onCreate. The remote call goes through an
 * ApiClient that is built once, cached in ApiClientHolder.client, wrapped in a dynamic proxy for
 * WallpaperApi, and answered asynchronously through a callback that receives this activity.
 */
package com.prisanex.chickswallpaper;

import prefs.AppPreferences;
import prefs.CallbackAction;

import consent.DebugSettingsBuilder;

import common.AdConsentManager;
import common.ConsentRequestTask;
import common.ConsentState;
import common.MainExecutor;
import common.QueueExecutor;
import common.Repository;

import http.UrlBuilder;

import tasks.DialogLauncher;
import tasks.NetworkMonitor;

import callbacks.ConfigCallback;

import com.google.gson.Gson;

import binding.BindingHolder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import apiclient.BuiltInConverter;
import apiclient.DefaultFactories;
import apiclient.PlatformDefaults;
import apiclient.ServiceHandler;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.android.gms.internal.ads.bf;
import com.lorratix.coreutils.utils.AESNameEncryption;
import com.prisanex.chickswallpaper.models.WallModel;

import util.ScreenUtils;

import network.ApiClient;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import androidx.appcompat.app.AppCompatActivity;

import params.ParamsBuilder;

import request.ConsentRequestParams;

import loader.ConsentCallback;

import events.EventBus;

import fullscreen.SplashEventObserver;

import dialogs.MessageDialog;

import service.ApiClientHolder;
import service.WallpaperApi;

import views.ViewUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SplashScreen extends AppCompatActivity {
    /**
     * Set once the required views are found; the spinner animation reads its target view from
     * here.
     */
    public BindingHolder binding;
    public static final int INITIAL_VALUE;
    /**
     * Cached reference to the shared AdConsentManager, filled on the first initAds call.
     */
    public AdConsentManager adManager;
    /**
     * Channel id of the most recent no-internet dialog; each showErrorDialog call replaces it.
     */
    public String eventId;
    public AppPreferences prefs;
    /**
     * True only when onCreate finds a stored wallpaper change no older than 24 hours; in that case
     * no connectivity check or config fetch happens.
     */
    public boolean wallpaperChangedRecently = false;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.applyTheme(this);
        ScreenUtils.applyWindowInsets(this);

        View view = getLayoutInflater().inflate(R.layout.splash_screen, null, false);
        // missingId always names the view about to be looked up, so a failed lookup falls through
        // to the exception at the end with that view's resource name.
        int missingId = R.id.splash_spinner;
        AppCompatImageView spinnerView = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.splash_spinner);
        if (spinnerView != null) {
            missingId = R.id.splash_logo;
            // The logo and progress views are only checked for presence and are not kept.
            if (ViewUtils.findChildViewById(view, R.id.splash_logo) != null) {
                ConstraintLayout viewRoot = (ConstraintLayout) view;
                if (ViewUtils.findChildViewById(view, R.id.splash_progress) != null) {
                    this.binding = new BindingHolder(21, viewRoot, spinnerView);
                    setContentView(viewRoot);

                    // Intro spinner animation
                    ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(this.binding.spinner, "rotation", 0.0f, 90.0f, 0.0f);
                    rotateAnimator.setDuration(1000);
                    rotateAnimator.setInterpolator(new LinearInterpolator());
                    rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Makes it continuous
                    rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    rotateAnimator.start();

                    this.prefs = AppPreferences.getInstance(this);
                    WallModel wallModel = (WallModel) this.prefs.wallModel;
                    long lastWallpaperChangedTime;
                    // A zero timestamp counts as no change. For example, a change 3 hours ago
                    // gives 10,800,000 ms, which is within 86,400,000, so the flag is set and the
                    // network branch is skipped. A change 25 hours ago gives 90,000,000 ms and
                    // takes the other branch.
                    if (wallModel != null && (lastWallpaperChangedTime = wallModel.lastSystemMilliseconds) != 0
                            && System.currentTimeMillis() - lastWallpaperChangedTime <= 24 * 60 * 60 * 1000) {
                        wallpaperChangedRecently = true;
                    } else {
                        // 86400000 for exactly a day
                        synchronized (NetworkMonitor.class) {
                            if (NetworkMonitor.instance == null) {
                                NetworkMonitor monitor = new NetworkMonitor(0);
                                new MutableLiveData();
                                NetworkMonitor.instance = monitor;
                            }
                        }

                        // A missing ConnectivityManager, or an active network that is absent or
                        // not connected, leads to the error dialog; only a connected network
                        // triggers the config fetch.
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                            if (activeNetwork != null && activeNetwork.isConnected()) {
                                fetchRemoteConfig();
                            } else {
                                showErrorDialog();
                            }
                        } else {
                            showErrorDialog();
                        }
                    }

                    // Runs on both branches, including the recent-change case where no fetch
                    // happens.
                    initAds();
                    return;
                }
                missingId = R.id.splash_progress;
            }
        }
        // Reached only when a required view is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void fetchRemoteConfig() {
        // When the application flag is false, consent setup is also started from here.
        if (!ChicksApplication.initialized) {
            initAds();
        }

        // The client is built once per process and kept in a static holder; later calls go
        // straight to proxy creation.
        if (ApiClientHolder.client == null) {
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseUrl = AESNameEncryption.c();
            // Fails at once with a NullPointerException if no base URL is produced.
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.parse(null, baseUrl);
            HttpUrl parsedUrl = urlBuilder.build();
            List pathSegments = parsedUrl.pathSegments();
            // An empty last path segment means the URL ends in a slash. A path of /api/ yields
            // segments api and an empty one, so it passes; /api yields only api and is rejected.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + parsedUrl;
                throw new IllegalArgumentException(message);
            }
            Gson gson = new Gson();
            converterFactories.add(GsonConverterFactory.create(gson));
            OkHttpClient httpClient = new OkHttpClient();
            MainExecutor callbackExecutor = PlatformDefaults.callbackExecutor;
            DefaultFactories defaultFactories = PlatformDefaults.factories;
            // Caller-supplied adapter factories, of which there are none here, come first,
            // followed by the platform defaults bound to the callback executor.
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            List defaultAdapterFactories = defaultFactories.callAdapterFactories(callbackExecutor);
            adapterFactories.addAll(defaultAdapterFactories);
            List defaultConverterFactories = defaultFactories.converterFactories();
            int size = defaultConverterFactories.size();
            // Capacity covers the built-in converter, the Gson factory and the defaults; with two
            // defaults that is 1 + 1 + 2 = 4.
            int capacity = converterFactories.size() + 1 + size;
            ArrayList allConverterFactories = new ArrayList<>(capacity);
            // Order sets precedence: the built-in converter is consulted first, then Gson, then
            // the platform defaults.
            allConverterFactories.add(new BuiltInConverter(0));
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(defaultConverterFactories);
            // Both lists are wrapped read-only, so the client's factory lists cannot be changed
            // after construction.
            List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            defaultAdapterFactories.size();
            ApiClientHolder.client = new ApiClient(httpClient, parsedUrl, unmodifiableConverters,
                    unmodifiableAdapters, callbackExecutor);
        }

        ApiClient apiObject = ApiClientHolder.client;
        // This validation runs on every call, even when the client is cached. The API type must be
        // an interface, and neither it nor any interface it extends may declare type parameters.
        if (!WallpaperApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(WallpaperApi.class);
        // Walks the superinterfaces breadth-first: the deque starts with the API type and grows by
        // each candidate's parents. The error message names the offending interface and, when it
        // is a parent, the API type it belongs to.
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != WallpaperApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(WallpaperApi.class.getName());
                }
                String message = builder.toString();
                throw new IllegalArgumentException(message);
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }

        // Every method call on the proxy is routed to ServiceHandler, which holds the shared
        // client.
        WallpaperApi apiService = (WallpaperApi) Proxy.newProxyInstance(WallpaperApi.class.getClassLoader(), new Class[]{WallpaperApi.class}, new ServiceHandler(apiObject));
        // The request is enqueued asynchronously, and its outcome is delivered to ConfigCallback,
        // which holds this activity.
        apiService.getConfig(AESNameEncryption.e()).enqueue(new ConfigCallback(this, 17));
    }

    public final void initAds() {
        // Initializing ads
        if (adManager == null) {
            // Uses the application context so the process-wide manager does not hold on to this
            // activity.
            Context applicationContext = getApplicationContext();
            if (AdConsentManager.instance == null) {
                AdConsentManager.instance = new AdConsentManager(applicationContext);
            }
            adManager = AdConsentManager.instance;
        }
        AdConsentManager manager = adManager;
        // The success and failure callbacks built below are each handed this same action.
        CallbackAction onConsentReady = new CallbackAction(this, 11);
        bf debugSettings = new DebugSettingsBuilder(this).build();
        ParamsBuilder paramsBuilder = new ParamsBuilder(27, (byte) 0);
        paramsBuilder.debugSettings = debugSettings;
        ConsentRequestParams requestParams = new ConsentRequestParams(paramsBuilder);
        ConsentState consentState = manager.consentState;
        ConsentCallback successCallback = new ConsentCallback(0, this, onConsentReady);
        CallbackAction failureCallback = new CallbackAction(onConsentReady, 5);
        // The pending flag is set under the state's lock before the parameters are stored and the
        // task is queued.
        synchronized (consentState.lock) {
            consentState.requestPending = true;
        }
        consentState.requestParams = requestParams;
        Repository repository = consentState.repository;
        ConsentRequestTask task = new ConsentRequestTask(repository, this, requestParams, successCallback, failureCallback, 0);
        ((QueueExecutor) repository.executor).execute(task);
    }

    public final void showErrorDialog() {
        // A fresh id per call gives each dialog its own channel. The observer is tied to this
        // activity's lifecycle, and the dialog receives the same id.
        eventId = EventBus.newEventId();
        EventBus.getInstance().channel(eventId).observe(this, new SplashEventObserver(this, 1));

        // Offers retry and exit choices using the no-internet strings.
        DialogLauncher.show(this, new MessageDialog(getSupportFragmentManager(), eventId, getString(R.string.no_internet_title), getString(R.string.no_internet_message), getString(R.string.retry), getString(R.string.exit), false));
    }
}
