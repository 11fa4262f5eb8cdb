package stubserver;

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
}
