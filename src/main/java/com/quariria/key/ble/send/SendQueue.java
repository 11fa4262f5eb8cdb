/*
 * Serializes BLE writes through BleClient so that only one request is in flight at a time. enqueue
 * adds to a concurrent deque and starts sending when idle. Each completion, success or failure,
 * forwards to the request's callback, clears the sending flag and starts the next request. reset
 * drops waiting requests without stopping the one in flight.
 */
package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.client.BleClient;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.device.BleTarget;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class SendQueue {
  private final Queue<Request> queue = new ConcurrentLinkedDeque<>();
  /**
   * True from the moment a request is polled until its write completes; volatile so the unlocked
   * check in enqueue reads the latest value.
   */
  private volatile boolean sending = false;

  /**
   * Polls under the lock so two concurrent callers cannot both take a request; the write itself
   * starts outside the lock. Does nothing when a write is in flight or the queue is empty.
   */
  private void sendNext() {
    Request request;
    synchronized (this) {
      request = sending ? null : queue.poll();
      if (request != null) {
        sending = true;
      }
    }
    if (request != null) {
      final WriteCallback callback = request.callback;
      BleClient.getInstance()
          .write(
              request.target,
              request.serviceUuid,
              request.characteristicUuid,
              request.data,
              new WriteCallback() {
                @Override
                public void onWriteFailure(BleError exception) {
                  // A failed write still advances the queue, so later requests are not blocked by
                  // it.
                  callback.onWriteFailure(exception);
                  sending = false;
                  if (!sending) {
                    sendNext();
                  } else {
                    LogUtils.i(SendQueue.this, "now has data is on sending state");
                  }
                }

                @Override
                public void onWriteSuccess(int realStart, int realLength, byte[] realData) {
                  // The request's callback runs while sending is still true. A write it enqueues,
                  // as BleDataSender does for the next packet, is therefore only queued, and the
                  // sendNext below then picks it up.
                  callback.onWriteSuccess(realStart, realLength, realData);
                  sending = false;
                  if (!sending) {
                    sendNext();
                  } else {
                    LogUtils.i(SendQueue.this, "now has data is on sending state");
                  }
                }
              });
    }
  }

  public final void enqueue(
      BleTarget target,
      String serviceUuid,
      String characteristicUuid,
      byte[] data,
      WriteCallback callback) {
    Request request = new Request();
    request.target = target;
    request.serviceUuid = serviceUuid;
    request.characteristicUuid = characteristicUuid;
    request.data = data;
    request.callback = callback;
    queue.add(request);
    // Unlocked check; if it races with a completing write, sendNext re-checks under the lock
    // before taking a request.
    if (!sending) {
      sendNext();
    } else {
      LogUtils.i(this, "now has data is on sending state");
    }
  }

  /**
   * Clearing the flag lets the next enqueue start at once even while an earlier write is pending;
   * that write's completion still reaches its own callback.
   */
  public final void reset() {
    sending = false;
    queue.clear();
  }

  public static final class Request {

    public BleTarget target;
    public String serviceUuid;
    public String characteristicUuid;
    public byte[] data;
    public WriteCallback callback;
  }
}
