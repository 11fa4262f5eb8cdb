package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts the key server stand-in into states that need a vehicle and a second phone to reach (an
 * activated car, a key shared from another account, a key frozen by operations staff), as if they had
 * happened earlier elsewhere.
 */
public final class KeyServerState {
    private KeyServerState() {
    }

    private static AppServer.Car car(AppServer server, String vin) {
        AppServer.Car car = server.sdk.findCar(vin);
        if (car == null) {
            throw new IllegalArgumentException("no car " + vin);
        }
        return car;
    }

    /** The owner's key of the car was activated on the car (status "1"). */
    public static void activated(AppServer server, String vin) {
        synchronized (server) {
            car(server, vin).status = "1";
        }
    }

    /** Operations staff froze the owner's key of the car. */
    public static void ownKeyFrozen(AppServer server, String vin) {
        synchronized (server) {
            car(server, vin).keyStatus = "5";
        }
    }

    /** The car's owner shared a key of it to the receiver, valid for a day from now; answers its id. */
    public static String shared(AppServer server, String vin, String receiverMobile, int status) {
        synchronized (server) {
            AppServer.Car car = car(server, vin);
            SdkOperations.Key key = server.sdk.newKey(null, vin, server.userById(car.ownerUsrid),
                    server.usersByMobile.get(receiverMobile), 2, "FFFFFFFFFFFFFFFF",
                    System.currentTimeMillis() - 1000, System.currentTimeMillis() + SdkOperations.DAY);
            key.status = status;
            return key.keyId;
        }
    }

    /** The key's term set to run from start to end (ms), as its owner chose when sharing it. */
    /** The owner's key of the car, activated earlier, runs from start to end. */
    public static void ownKeyTerm(AppServer server, String vin, long start, long end) {
        synchronized (server) {
            AppServer.Car car = car(server, vin);
            AppServer.User owner = server.userById(car.ownerUsrid);
            server.sdk.newKey(car.keyId, vin, owner, owner, 1, SdkOperations.ALL_PERMISSIONS, start, end);
        }
    }

    public static void keyTerm(AppServer server, String keyId, long start, long end) {
        synchronized (server) {
            server.sdk.keys.get(keyId).start = start;
            server.sdk.keys.get(keyId).end = end;
        }
    }

    /**
     * The car's owner activated it earlier on the phone the SDK's token operation was run from:
     * the stand-in's own activation (SdkOperations.activate) with that authorization.
     */
    public static void activatedOnThisPhone(AppServer server, String vin) {
        synchronized (server) {
            AppServer.Car car = server.sdk.findCar(vin);
            AppServer.User owner = server.userById(car.ownerUsrid);
            for (SdkOperations.Auth auth : server.sdk.auths.values()) {
                if (auth.usrid.equals(owner.usrid)) {
                    server.sdk.activate(car, owner, auth);
                    return;
                }
            }
            throw new IllegalStateException("the owner has no SDK authorization");
        }
    }

    /** The terms of the key shared out of the car to the receiver: {ext, end time in ms}, or null. */
    public static String[] sharedTerms(AppServer server, String vin, String receiverMobile) {
        synchronized (server) {
            for (SdkOperations.Key k : server.sdk.keys.values()) {
                if (k.vin.equals(vin) && k.style == 2 && k.recMobileNo.equals(receiverMobile)) {
                    return new String[]{k.ext, String.valueOf(k.end)};
                }
            }
            return null;
        }
    }

    /** The keys shared out of the car: receiver mobile -> {keyId, status, kpre}. */
    public static Map<String, String[]> sharedKeys(AppServer server, String vin) {
        synchronized (server) {
            Map<String, String[]> shared = new LinkedHashMap<>();
            for (SdkOperations.Key k : server.sdk.keys.values()) {
                if (k.vin.equals(vin) && k.style == 2) {
                    shared.put(k.recMobileNo, new String[]{k.keyId, String.valueOf(SdkOperations.status(k)), k.kpre});
                }
            }
            return shared;
        }
    }
}
