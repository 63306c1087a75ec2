package com.bz.bzcloudlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.bz.bzcloudlibrary.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Network state through the system's ConnectivityManager (on AppConfig.context).
 */
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN
    }

    public interface NetworkListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Map<NetworkListener, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();

    private NetworkUtils() {
    }

    private static ConnectivityManager manager() {
        Context context = AppConfig.context;
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = manager();
        if (cm == null) {
            return false;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static NetworkType typeOf(ConnectivityManager cm, Network network) {
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NETWORK_MOBILE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        return NetworkType.NETWORK_UNKNOWN;
    }

    public static synchronized void registerNetworkListener(final NetworkListener listener) {
        final ConnectivityManager cm = manager();
        if (cm == null || listener == null || callbacks.containsKey(listener)) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onConnected(typeOf(cm, network));
            }

            @Override
            public void onLost(Network network) {
                listener.onDisconnected();
            }
        };
        callbacks.put(listener, callback);
        cm.registerDefaultNetworkCallback(callback);
    }

    public static synchronized void unregisterNetworkListener(NetworkListener listener) {
        ConnectivityManager.NetworkCallback callback = callbacks.remove(listener);
        ConnectivityManager cm = manager();
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
        }
    }
}
