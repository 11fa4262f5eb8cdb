/*
 * Keeps one SendCanceller per VIN for the life of the process; nothing in this class removes an
 * entry.
 */
package com.quariria.key.session;

import com.quariria.key.ble.send.SendCanceller;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The receive session (SendCanceller) of each vehicle, by VIN, made on first use.
 */
public final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();
    private final ConcurrentHashMap<String, SendCanceller> sessions = new ConcurrentHashMap<>();

    private SessionRegistry() {
    }

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public SendCanceller get(String vin) {
        SendCanceller session = sessions.get(vin);
        if (session == null) {
            // putIfAbsent keeps only the first session stored if two threads race, and the re-read
            // below returns that same instance to both. A losing thread's extra SendCanceller is
            // dropped.
            sessions.putIfAbsent(vin, new SendCanceller(vin));
            session = sessions.get(vin);
        }
        return session;
    }
}
