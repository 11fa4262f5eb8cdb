/*
 * Turns each WalletApiClient call into a blocking call with its own time limit: each call method
 * starts a fresh thread that runs the matching client method while the caller waits on a lock
 * created for that call alone, so concurrent calls neither share state nor queue behind one
 * another. Worker and caller share only that lock and a one-element result array. One lazily
 * created instance holds the single client that every call goes through.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway;

import com.quariria.key.app.AppContextHolder;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletApiClient;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.Map;

/**
 * Runs wallet API calls on a worker thread and blocks the caller until the
 * result arrives or the per-call timeout elapses (null result on timeout).
 */
public final class CommandGateway {

    /**
     * Holder idiom: this nested class, and so INSTANCE, is initialized only when getInstance first
     * reads it, and JVM class initialization runs that once even if threads race, so no locking is
     * needed here.
     */
    static final class SingletonHolder {

        private static final CommandGateway INSTANCE = new CommandGateway();
    }

    private final WalletApiClient walletApi;

    private CommandGateway() {
        // The application context is read once, on the first getInstance, and this client is then
        // kept and shared by every later call for the life of the instance.
        this.walletApi = new WalletApiClient(AppContextHolder.getContext());
    }

    public static CommandGateway getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final WalletResult issueKey(final Map<String, String> params) {
        final Object lock = new Object();
        // A one-element array rather than a local variable, because the anonymous Runnable can
        // only capture effectively final locals but may still write into an array it captures.
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The client call runs outside the lock, so the caller can take the lock and start
                // waiting in the meantime; the store and notifyAll then happen together under the
                // lock, so the caller either finds the value before it waits or is woken by it.
                final WalletResult value = CommandGateway.this.walletApi.issueKey(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                // A result stored before the caller got here is taken at once (its notify has
                // passed). If walletApi throws, the worker ends without notifying, so the caller
                // sleeps the full timeout and gets null.
                if (results[0] == null) lock.wait(15_000);
            } catch (InterruptedException e) {
                // An interrupt while waiting is only printed and not re-raised, and the method
                // goes on to return whatever the array holds, normally null.
                e.printStackTrace();
            }
            // Read under the lock so the worker's write is visible. Null here covers a timeout, an
            // interrupt and a client that returned null; in that last case the caller returns at
            // once if it was already waiting, but waits the full limit if the null was stored
            // before it checked.
            result = results[0];
        }
        return result;
    }

    public final WalletResult setupKey(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.setupKey(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                // Same 15-second limit as issueKey; the methods differ only in which client method
                // runs and how long the caller waits.
                if (results[0] == null) lock.wait(15_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }

    public final WalletResult loadToken(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.loadToken(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                if (results[0] == null) lock.wait(15_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }

    public final WalletResult queryKey(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.queryKey(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                // Key queries get 180_000 ms, that is 3 minutes, twelve times the 15-second limit.
                if (results[0] == null) lock.wait(180_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }

    public final WalletResult queryCardData(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.queryCardData(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                if (results[0] == null) lock.wait(15_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }

    public final WalletResult queryCardInfo(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.queryCardInfo(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                // 1500_000 is 1,500,000 ms, so the caller may block here for up to 25 minutes.
                if (results[0] == null) lock.wait(1500_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }

    public final WalletResult requestToken(final Map<String, String> params) {
        final Object lock = new Object();
        final WalletResult[] results = new WalletResult[1];
        new Thread(new Runnable() {
            @Override
            public final void run() {
                final WalletResult value = CommandGateway.this.walletApi.requestToken(params);
                synchronized (lock) {
                    results[0] = value;
                    lock.notifyAll();
                }
            }
        }).start();
        final WalletResult result;
        synchronized (lock) {
            try {
                // 90_000 ms: token requests may block the caller for up to a minute and a half.
                if (results[0] == null) lock.wait(90_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = results[0];
        }
        return result;
    }
}
