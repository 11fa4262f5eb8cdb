/*
 * Connects the app to the installed wallet's remote service and runs wallet operations through it.
 * A single shared instance scans the installed packages once to find the wallet and its version.
 * It then binds the service and waits up to 41 seconds for the connection callback to set
 * walletService. requestOperation hands each operation to a RequestThread, which fills a shared
 * response and notifies a per-call object that the caller waits on for up to 41 seconds. Failures
 * come back as response codes rather than exceptions: 999, 1403, 998, or a leftover 997.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.ImageFormat;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import remote.wallet.api.WalletService;

import com.google.gson.Gson;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.components.implementation.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class VivoWalletApi {

  static final String                 logTag;
  /**
   * Monitor used only for the bind handshake between bindWalletService and onServiceConnected.
   */
  private static final Object         lock;
  private static       VivoWalletApi  instance;
  WalletService                       walletService;
  /**
   * Results of the installed-package scan; queried is set only after a scan that did not throw.
   */
  private              boolean        queried              = false;
  private              boolean        walletFound          = false;
  private              long           walletVersion        = 0L;

  private static char[] decodeChars;
  private static int decodeOffset;
  private static boolean decodeFromBytes;
  private static boolean decodeFromChars;

  static {
    initDecodeTables();
    logTag = VivoWalletApi.class.getSimpleName();
    lock = new Object();
  }

  /**
   * onServiceConnected publishes the service proxy and wakes the thread blocked in
   * bindWalletService. A disconnect clears walletService, so the next bindWalletService call binds
   * again.
   */
  private final ServiceConnection connection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
      VivoWalletApi.this.walletService = WalletService.Stub.asInterface(binder);
      synchronized (VivoWalletApi.lock) {
        VivoWalletApi.lock.notifyAll();
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
      VivoWalletApi.this.walletService = null;
    }
  };

  private VivoWalletApi() {
  }

  /**
   * The second null check inside the class lock stops two threads that both saw null from each
   * creating an instance.
   */
  public static VivoWalletApi getInstance() {
    if (instance == null) {
      synchronized (VivoWalletApi.class) {
        if (instance == null) {
          instance = new VivoWalletApi();
        }
      }
    }
    return instance;
  }

  /**
   * Checks the wallet package first, and binds and blocks only when that check passes and no
   * service is bound yet. A failing package check is returned as is (999 or 1403), a bind refusal
   * or timeout gives 998, and an already bound service returns the success response at once.
   */
  private <T> VivoWalletResponse<T> bindWalletService() {
    VivoWalletResponse response = this.queryWalletPackage();
    if (response.isSuccess() && this.walletService == null) {
      Context context = AppContextHolder.getAppContext();

      String packageName = "com.vivo.wallet";
      String className = "com.vivo.pay.base.openapi.service.VivoOpenApiService";
      String action = "com.vivo.openapi.carkey.RemoteService";

      Intent intent = new Intent();
      intent.setClassName(packageName, className);
      intent.setAction(action);
      intent.setPackage(packageName);
      // BIND_AUTO_CREATE lets the wallet's service be created for this binding; the result arrives
      // later through connection.
      boolean isBind = context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

      if (!isBind) {
        LogUtils.e(logTag, "Bind wallet aidl sevices fail");
        return new VivoWalletResponse<T>(998);
      }

      // Blocks until the service connection reports back, for at most as long as a request waits.
      synchronized (lock) {
        try {
          // Checking under the lock covers a connection that arrived before this thread took the
          // lock, whose notify would otherwise already be gone.
          if (this.walletService == null) {
            lock.wait(41000L);
          }
          // Rechecked because wait also returns after the 41-second timeout with nothing bound.
          if (this.walletService != null) {
            LogUtils.d(logTag, "Nfc vivo bind service success!!");
            return response;
          }
          LogUtils.e(logTag, "Nfc vivo bind service failed: Service is null!");
          return new VivoWalletResponse<T>(998);
        } catch (InterruptedException e) {
          LogUtils.e(VivoWalletApi.class.getSimpleName(), e.toString());
          return new VivoWalletResponse<T>(998);
        }
      }
    }
    return response;
  }

  /**
   * Synchronized so concurrent callers do not scan at the same time.
   */
  private synchronized <T> VivoWalletResponse<T> queryWalletPackage() {
    if (!this.queried) {
      try {
        List<PackageInfo> installedPackages = AppContextHolder.getAppContext().getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
          // Looks for the wallet among the installed packages and records its version.
          for (int index = 0; index < installedPackages.size(); index++) {
            Object packageInfo = installedPackages.get(index);
            long uptimeMillis = SystemClock.uptimeMillis();
            // Reads a field of each PackageInfo by reflection, with the class and field names
            // built by decodeString, and compares it in lowercase against the wallet package name.
            if (((String) Class.forName(decodeString(null, null,
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126,
                    "").intern())
                .getField(decodeString(null, null, ImageFormat.getBitsPerPixel(0) + 128,
                    "").intern())
                .get(packageInfo))
                .toLowerCase().equals("com.vivo.wallet")) {
              this.walletFound = true;
              // On a match, the version field is read the same reflective way as an int and
              // widened to long; a later match in the list would overwrite it.
              this.walletVersion = Class.forName(decodeString(null, null, 175 - AndroidCharacter.getMirror('0'),
                      "").intern())
                  .getField(decodeString(null, null, 127 - (ViewConfiguration.getEdgeSlop() >> 16),
                      "").intern())
                  .getInt(packageInfo);
            }
          }
        }
      } catch (Exception e) {
        LogUtils.e(VivoWalletApi.class.getSimpleName(), e.toString());
        // Returning here skips setting queried, so the next call scans again.
        return new VivoWalletResponse<T>(999);
      }
    }

    // After the first scan, later calls skip the loop and only re-evaluate the stored flag and
    // version.
    this.queried = true;
    if (!this.walletFound) {
      return new VivoWalletResponse<T>(999);
    }

    // For example, a stored version of 22509 yields 1403, while 22510 or higher yields 0.
    if (this.walletVersion < 22510L) {
      return new VivoWalletResponse<T>(1403);
    }

    return new VivoWalletResponse<T>(0);
  }

  // Decodes an obfuscated string by reading the characters of the decode table in reverse order.
  private static String decodeString(String value, int[] offsets, int ox, String theChar) {
    byte[] byteArray = null;
    if (theChar != null) {
      byteArray = theChar.getBytes(StandardCharsets.ISO_8859_1);
    }
    char[] charArray = null;
    if (value != null) {
      charArray = value.toCharArray();
    }
    char[] table = decodeChars;
    int offset = decodeOffset;

    // Builds the output back to front: position i takes the source element at length-1-i, shifts
    // it by ox to index the table, and subtracts decodeOffset. The byte path adds ox, while the
    // char and offsets paths subtract it.
    if (!decodeFromBytes) {
      if (!decodeFromChars) {
        int length = offsets.length;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
          chars[i] = (char) (table[offsets[length - 1 - i] - ox] - offset);
        }
        return new String(chars);
      }
      int length = charArray.length;
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
        chars[i] = (char) (table[charArray[length - 1 - i] - ox] - offset);
      }
      return new String(chars);
    }

    int length = byteArray.length;
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (table[byteArray[length - 1 - i] + ox] - offset);
    }
    return new String(chars);
  }

  /**
   * Called from the static initializer before logTag and lock are set; it selects the byte-input
   * path of decodeString and sets the subtracted offset.
   */
  static void initDecodeTables() {
    decodeOffset = 213;
    decodeFromChars = true;
    decodeFromBytes = true;
    decodeChars = new char[]{};
  }

  /**
   * The returned object is the one RequestThread fills. It still holds 997 if the thread did not
   * copy a reply before the wait ended, for example on timeout or when the service call threw.
   */
  public final <T> VivoWalletResponse<T> requestOperation(String operation, Map<String, String> request) {
    VivoWalletResponse response = this.bindWalletService();
    String logMsg = "enter access wallet api, the operation is " + operation + "and the request is " + (new Gson()).toJson(request);
    LogUtils.i(this, logMsg);
    Object notifier = new Object();
    // A failed bind result (998, 999 or 1403) is returned before any thread starts.
    if (!response.isSuccess()) {
      return response;
    }

    // Placeholder code that the thread replaces with the wallet's own code, or with 20107 when
    // parsing fails.
    response.setCode(997);

    // Starting the thread while holding the notifier means its notifyAll cannot run until wait
    // releases the monitor, so a fast reply is not missed.
    synchronized (notifier) {
      Thread thread = new RequestThread(this, operation, request, response, notifier);
      thread.start();
      try {
        notifier.wait(41000L);
      } catch (InterruptedException e) {
        // An interrupt only prints the stack, and the response is returned as it stands.
        e.printStackTrace();
      }
    }

    return response;
  }
}
