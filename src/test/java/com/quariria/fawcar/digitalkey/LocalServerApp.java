package com.quariria.fawcar.digitalkey;

import android.content.Context;

import stubserver.AppServer;

/**
 * The app's own Application, with the setting that points it at the server stand-in on this machine
 * (env_index 4, local_server_url) written before its start reads it.
 */
public class LocalServerApp extends FawCarApp {
    private static AppServer server;

    public static synchronized AppServer server() {
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("quariria_saver", Context.MODE_PRIVATE).edit()
                .putInt("env_index", 4)
                .putString("local_server_url", server().getBaseUrl())
                .commit();
        super.onCreate();
    }
}
