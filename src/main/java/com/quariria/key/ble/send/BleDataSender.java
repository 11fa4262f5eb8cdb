/*
 * Splits outgoing protocol objects into BLE write packets, numbers them with a rolling serial, and
 * writes them one at a time, either through SendQueue for a BleTarget or directly to a BleService.
 * send and sendByService both go through sendInternal. sendInternal reads the ProtocolBinding
 * annotation to decide whether a response is awaited, builds a SendModel with its packets, and
 * registers awaited models in pendingSends. It also arms a delayed handler message that runs
 * ResendTask. sendNextPacket writes the first unsent packet and chains to the next on each write
 * success, so the caller's WriteCallback sees success only after the last packet. Model state
 * moves from 0 to 10 when writing starts; BleProtocolReceiver later sets 30 or 40, and a write
 * failure on a model no longer pending sets 50.
 */
package com.quariria.key.ble.send;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.send.codec.VersionCodec;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.device.BleTarget;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.client.exception.CodedBleError;
import com.quariria.key.components.dependence.ble.error.ErrorMessages;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.multi.business.core.BleService;
import com.quariria.key.session.SessionRegistry;
import com.quariria.key.tools.ByteTools;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleDataSender {
  /**
   * Computed once when the class loads as the configured MTU less 9 bytes. For an MTU of 247 this
   * gives 238, and any message body longer than that is split into several packets.
   */
  private static int maxPayloadSize = SDKConfigManager.getMTUSize() - 3 - 6;
  private Handler handler;
  /**
   * Serializes writes for models that carry a BleTarget; models with only a BleService bypass it
   * and are written directly.
   */
  private SendQueue sendQueue = new SendQueue();
  /**
   * Models still awaiting a response; only sendInternal adds to it, and findBySerialNumber and
   * getPendingSends expose it to package code. Copy-on-write lets those readers iterate while new
   * sends add entries.
   */
  private CopyOnWriteArrayList<SendModel> pendingSends = new CopyOnWriteArrayList<>();
  /**
   * Shared by every send of this instance; nextSerialNumber advances it, and continuation packets
   * read it directly so they carry the same serial as their first packet.
   */
  private short serialNumber = 0;

  /**
   * Builds the Handler on the calling thread's Looper, so the sender must be created on a thread
   * that has one. Message 4112 is the delayed resend tick that sendInternal schedules.
   */
  public BleDataSender() {
    final BleDataSender sender = this;
    handler =
        new Handler(
            new Handler.Callback() {
              @Override
              public boolean handleMessage(Message msg) {
                if (msg.what == 4112) {
                  new ResendTask(handler).run(sender);
                }
                return false;
              }
            });
  }

  /**
   * Yields values from 1 to 32767 and never 0: once the counter reaches Short.MAX_VALUE, or is
   * negative, it resets to 0 and the pre-increment returns 1. For example, 32766 yields 32767, and
   * the next call yields 1.
   */
  private short nextSerialNumber() {
    if (serialNumber >= Short.MAX_VALUE || serialNumber < 0) {
      serialNumber = 0;
    }
    return ++serialNumber;
  }

  /**
   * Compares only the serial of each model's first packet, which multi-page messages share with
   * their later pages; returns null when no pending model has that serial.
   */
  final SendModel findBySerialNumber(short serialNums) {
    for (int i = 0; i < pendingSends.size(); i++) {
      SendModel sendModel = pendingSends.get(i);
      if (sendModel.packets.get(0).message.getMsgSerialCode() == serialNums) {
        return sendModel;
      }
    }
    return null;
  }

  /**
   * Resets the class-wide last result and cancels the device's registered SendCanceller, then
   * empties the write queue. A write already in flight still reports to its callback.
   */
  public synchronized void cancelForDevice(String deviceId) {
    BleBaseResponse.lastRes = BleBaseResponse.DEFAULT_RES; // 清除历史结果
    SendCanceller sendCanceller = (SendCanceller) SessionRegistry.getInstance().get(deviceId);
    sendCanceller.cancel();
    sendQueue.reset();
  }

  /**
   * Writes straight to the service without queueing; the lock only orders it against this sender's
   * other synchronized methods.
   */
  private synchronized void writeToService(
      BleService target, byte[] data, WriteCallback callback) {
    target.sendData(data, callback);
  }

  final CopyOnWriteArrayList<SendModel> getPendingSends() {
    return pendingSends;
  }

  /** Reports the message id and serial number of a written packet. */
  private static void uploadBleSendAdvanceInfo(byte[] data, int state, BleError exception) {
    // Byte 0 is copied as the message id and bytes 4 to 5 as the serial, so data must hold at
    // least six bytes. Callers pass state 1 with a null error on success and state 0 with the
    // error on failure.
    byte[] messageId = new byte[1];
    byte[] serial = new byte[2];
    System.arraycopy(data, 0, messageId, 0, 1);
    System.arraycopy(data, 4, serial, 0, 2);
    String messageIdHex = "0x".concat(ByteTools.hexBytes2String(messageId));
    String serialHex = "0x".concat(ByteTools.hexBytes2String(serial));
    AnalyticsReporter.getInstance()
        .report(
            "001014016",
            new AnalyticsValue()
                .put("vehicle_id", "")
                .put("state", Integer.valueOf(state))
                .put("error_code", exception != null ? Integer.valueOf(exception.getCode()) : "")
                .put("message_id", messageIdHex)
                .put("serial_number", serialHex)
                .put("state", Integer.valueOf(state))
                .put("error_code", exception != null ? Integer.valueOf(exception.getCode()) : ""));
  }

  /**
   * Cancels the pending resend tick and forgets awaited models, then seeds the serial at a random
   * value in 0..32766, so the next serial continues from there rather than from 1. The send queue
   * and the Handler are left as they are.
   */
  public final void destroy() {
    LogUtils.i("BleDataSender", "BleDataSender will destroy");
    handler.removeMessages(4112);
    pendingSends.clear();
    serialNumber = (short) new Random().nextInt(Short.MAX_VALUE);
  }

  /**
   * Models sent this way carry a target and their writes go through SendQueue; sendByService
   * instead writes straight to a BleService.
   */
  public synchronized boolean send(
      BleTarget connect,
      IBaseProtocol protocol,
      WriteCallback writeCallback,
      ProtocolCallback protoCallback) {
    return sendInternal(connect, null, protocol, writeCallback, protoCallback);
  }

  /**
   * Does nothing without a callback; otherwise it reports error code 202 with its standard
   * message, replaced by the given text when that text is not empty.
   */
  private static void failWithMessage(String message, WriteCallback writeCallback) {
    if (writeCallback != null) {
      BleError exception = new CodedBleError(202, ErrorMessages.getMessage(202));
      if (!TextUtils.isEmpty(message)) {
        exception.setDescription(message);
      }
      writeCallback.onWriteFailure(exception);
    }
  }

  public synchronized boolean sendByService(
      BleService target,
      IBaseProtocol protocol,
      WriteCallback writeCallback,
      ProtocolCallback protoCallback) {
    return sendInternal(null, target, protocol, writeCallback, protoCallback);
  }

  /**
   * Returns false only after reporting a failure through failWithMessage, for a null protocol, a
   * missing annotation, or any exception while building or starting the write. True means the
   * first packet write was started, not that it landed or that a response arrived.
   */
  private synchronized boolean sendInternal(
      BleTarget connect,
      BleService target,
      IBaseProtocol baseProtocol,
      WriteCallback writeCallback,
      ProtocolCallback protoCallback) {
    if (baseProtocol == null) {
      LogUtils.e("BleDataSender", "send proto is null");
      failWithMessage("发送的协议包为空", writeCallback);
      return false;
    }

    try {
      Class<? extends IBaseProtocol> protocolClass = baseProtocol.getClass();
      ProtocolBinding protocolBinding = protocolClass.getAnnotation(ProtocolBinding.class);
      if (protocolBinding == null) {
        failWithMessage("发送的数据没有协议注解", writeCallback);
        return false;
      }

      // The encoded flag byte decides the mode: a value equal to the default code for the current
      // GATT version sets hasFlag, and receiveSkipable on that byte sets needResponse.
      byte flagByte = VersionCodec.encode(protocolBinding, SDKConfigManager.getGattVersion());
      Class<? extends IBaseProtocol> responseClass = protocolBinding.value();
      boolean hasFlag =
          flagByte == VersionCodec.defaultCode(SDKConfigManager.getGattVersion());

      // When true, this behaves like hasFlag: the model becomes fire-and-forget, no response is
      // awaited, and it never enters pendingSends.
      boolean needResponse = VersionCodec.receiveSkipable(flagByte); // 已经注解了不需要响应拿不到,直接结束

      byte responseByte = 0x00;
      // The response class needs its own annotation only when a response is awaited. Its encoding
      // goes into responseEncoding, which stays 0x00 for fire-and-forget models.
      if (!needResponse && !hasFlag) {
        ProtocolBinding responseBinding = responseClass.getAnnotation(ProtocolBinding.class);
        if (responseBinding == null) {
          failWithMessage("发送的数据没有响应报文的协议注解", writeCallback);
          return false;
        } else {
          responseByte =
              VersionCodec.encode(responseBinding, SDKConfigManager.getGattVersion());
        }
      }
      SendModel sendModel = new SendModel();
      sendModel.responseClass = responseClass;
      sendModel.target = connect;
      sendModel.service = target;

      sendModel.callback = protoCallback;
      sendModel.writeCallback = writeCallback;
      sendModel.protocol = baseProtocol;
      sendModel.responseEncoding = responseByte;
      sendModel.fireAndForget = hasFlag || needResponse;
      // State 0 marks a built but unwritten model; sendNextPacket moves it to 10 on the first
      // write.
      sendModel.setState(0);
      BleWholeProtocol wholeProtocol = new BleWholeProtocol();
      wholeProtocol.setProto(sendModel.protocol, SDKConfigManager.getGattVersion());
      byte[] needSendBytes = wholeProtocol.getMessageBody();
      if (!sendModel.fireAndForget) {
        LogUtils.v("BleDataSender", "需要发送报文体： " + ByteTools.hexBytes2String(needSendBytes));
      }

      // A body that fits one payload becomes a single packet with a fresh serial; longer bodies
      // are split into pages below.
      if (needSendBytes.length <= maxPayloadSize) {
        byte[] msgs = wholeProtocol.proto2byte(nextSerialNumber());
        SendModel.Packet packet = new SendModel.Packet(wholeProtocol, msgs);
        sendModel.packets.add(packet);
      } else {
        int totalLen = needSendBytes.length;
        // Ceiling division: with maxPayloadSize 238 and a 500-byte body, pageTotal is 3. The first
        // two pages carry 238 bytes each and the last carries 500 - 476 = 24.
        int pageTotal = totalLen % maxPayloadSize == 0 ? totalLen / maxPayloadSize :
            totalLen / maxPayloadSize + 1;
        for (int index = 0; index < pageTotal; index++) {
          int sendDataBytesLength;
          if (index == pageTotal - 1) {
            sendDataBytesLength = totalLen - maxPayloadSize * index;
          } else {
            sendDataBytesLength = maxPayloadSize;
          }
          byte[] sendBuf = new byte[sendDataBytesLength];
          System.arraycopy(needSendBytes, maxPayloadSize * index, sendBuf, 0,
              sendDataBytesLength);
          BleWholeProtocol sendPackageWholePro = new BleWholeProtocol();
          sendPackageWholePro.setMsgId(wholeProtocol.getMsgId());
          // Every page keeps the original message id, and its unicode byte takes these values: for
          // pageTotal 3, page 0 gets 3 - 0x10 = -13 as a byte, and pages 1 and 2 get 2 and 1.
          if (index == 0) {//注意首包的包总数处理
            sendPackageWholePro.setMsgUnicode((byte) (pageTotal - 0x10));
          } else {
            sendPackageWholePro.setMsgUnicode((byte) (pageTotal - index));
          }
          sendPackageWholePro.setProto(sendModel.protocol);
          sendPackageWholePro.setMessageBody(sendBuf);
          byte[] msgs;
          // Only the first page draws a new serial and carries the total body length. Later pages
          // reuse that serial from the field and pass -1 as the length.
          if (index == 0) {
            //计算下id
            msgs = sendPackageWholePro.proto2byte(nextSerialNumber(), (short) totalLen);
          } else {
            msgs = sendPackageWholePro.proto2byte(serialNumber, (short) -1);
          }
          SendModel.Packet packet = new SendModel.Packet(sendPackageWholePro, msgs);
          sendModel.packets.add(packet);
        }
      }

      // Only models that await a response are tracked for matching and resend. One tick 500 ms
      // later serves all pending models, so a tick already queued is not added again.
      if (!hasFlag && !needResponse) { //需要接收响应且无法跳过的才能纳入队列
        pendingSends.add(sendModel);

        if (!handler.hasMessages(4112)) {
          handler.sendEmptyMessageDelayed(4112, 500);
        }
      }
      if (sendModel.packets.size() > 0) {
        sendNextPacket(sendModel);
      }
    } catch (Exception e) {
      LogUtils.e(
          "BleDataSender", new Throwable("发送数据时发生异常", e));
      failWithMessage("发送数据时发生异常", writeCallback);
      return false;
    }

    return true;
  }

  /**
   * Clears every packet's sent flag, so the whole message, first page included, is written again
   * with its original bytes and serial.
   */
  final void retry(SendModel sendModel) {
    for (SendModel.Packet packet : sendModel.packets) {
      packet.sent = false;
    }
    sendNextPacket(sendModel);
  }

  /**
   * Hands the write to SendQueue, which starts it at once when no write is in flight and otherwise
   * holds it until the current one completes.
   */
  private synchronized void enqueueWrite(
      BleTarget connect,
      String serviceUuid,
      String characteristicUuid,
      byte[] data,
      WriteCallback callback) {
    sendQueue.enqueue(connect, serviceUuid, characteristicUuid, data, callback);
  }

  /**
   * Writes the first unsent packet and counts how many remain, including that one, and captures
   * the count so the success callback knows whether to chain. With three packets the counts are 3,
   * 2 and 1, and only the write that saw 1 reports success to the caller. If no packet is unsent,
   * nothing is written.
   */
  private synchronized void sendNextPacket(SendModel sendModel) {
    byte[] sendBytes = null;
    int unsent = 0;
    for (SendModel.Packet packet : sendModel.packets) {
      if (!packet.sent) {
        if (sendBytes == null) {
          sendBytes = packet.bytes;
        }
        ++unsent;
      }
    }
    if (sendBytes == null) {
      LogUtils.e("BleDataSender", "sendBytes : 无数据");
    } else {
      // Only the first write moves the state from 0 to 10; later pages and retries leave any other
      // state unchanged.
      if (sendModel.getState() == 0) {
        sendModel.setState(10);
      }
      final BleDataSender finalSender = this;
      final SendModel finalSendModel = sendModel;
      final int finalUnsent = unsent;
      final byte[] finalSendBytes = sendBytes;
      WriteCallback callback =
          new WriteCallback() {
            @Override
            public void onWriteFailure(BleError exception) {
              LogUtils.e(
                  "BleDataSender",
                  "onWriteFailure，exception = "
                  + exception
                  + "，write data ="
                  + ByteTools.hexBytes2String(finalSendBytes));
              uploadBleSendAdvanceInfo(finalSendBytes, 0, exception);
              // A model that expects a response and is no longer pending gets state 50 and no
              // failure callback. State 30, set by the receiver, also suppresses the failure callback.
              if (!finalSendModel.fireAndForget
                  && !finalSender.pendingSends.contains(finalSendModel)) {
                finalSendModel.setState(50);
                LogUtils.e(
                    "BleDataSender",
                    "onReceivePack before fail : " + finalSendModel.toString());
              } else {
                if (finalSendModel.writeCallback == null
                    || finalSendModel.getState() == 30) {
                  return;
                }

                finalSendModel.writeCallback.onWriteFailure(exception);
              }
            }

            @Override
            public void onWriteSuccess(int start, int realLength, byte[] realData) {
              if (!finalSendModel.fireAndForget) {
                LogUtils.i(
                    "BleDataSender", "onWriteSuccess : " + ByteTools.hexBytes2String(realData));
              }
              uploadBleSendAdvanceInfo(realData, 1, null);
              for (SendModel.Packet pack : finalSendModel.packets) {
                // Matches by array identity, so only the packet whose own byte array was written
                // is marked, even if another packet has equal contents.
                if (finalSendBytes == pack.bytes) {
                  pack.sent = true;
                  break;
                }
              }

              if (finalUnsent > 1) {
                LogUtils.i(
                    "BleDataSender", "发送下一包数据，总包数量 = " + finalUnsent);
                finalSender.sendNextPacket(finalSendModel);
              } else {
                WriteCallback localWriteCallback = finalSendModel.writeCallback;
                if (localWriteCallback != null) {
                  localWriteCallback.onWriteSuccess(start, realLength, realData);
                }
              }
            }
          };

      // Every packet write, including later pages and retries, refreshes the resend manager's last
      // send time.
      if (IResendProtocol.class.isAssignableFrom(sendModel.protocol.getClass())) {
        IResendProtocol resendProtocol = (IResendProtocol) sendModel.protocol;
        resendProtocol.getResendManager().setLastSendTime(System.currentTimeMillis());
      }
      // 发送数据
      if (sendModel.target != null) { //使用id连接
        // Uses the configured service and write characteristic UUIDs; models from sendByService
        // have no target and go to their service directly.
        enqueueWrite(
            sendModel.target,
            SDKConfigManager.getBleServiceUUID(),
            SDKConfigManager.getBleCharacteristicWriteUUID(),
            sendBytes,
            callback);
      } else { //自带连接
        writeToService(sendModel.service, sendBytes, callback);
      }
    }
  }
}
