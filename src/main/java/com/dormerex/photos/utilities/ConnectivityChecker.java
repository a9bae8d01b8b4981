package com.dormerex.photos.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This is a Runnable so InternetChecker can run it on an executor with a time limit. The result is
 * read afterwards through isConnected.
 */
public class ConnectivityChecker implements Runnable {

    private Context context; // Used to reach the connectivity service

    private boolean connected; // Whether a connected network was found on the last run

    ConnectivityChecker(Context context) {
        this.context = context;
        // Stays false until a run completes, so an unfinished check reads as disconnected.
        connected = false;
    }

    boolean isConnected() {
        return connected;
    }

    // Checks whether the active network is connected
    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // There is no active network info when no network is available, which counts as
        // disconnected.
        connected = activeNetwork != null && activeNetwork.isConnected();
    }

}
