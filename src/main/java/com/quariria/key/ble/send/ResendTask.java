package com.quariria.key.ble.send;

import android.os.Handler;
import android.os.SystemClock;

import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * Periodic check of the pending requests of one BleDataSender (message 4112, every 500 ms while
 * any is pending). A request that implements IResendProtocol is written again after its interval
 * until its resends run out; any other request fails after RESPONSE_TIMEOUT ms without an answer.
 * A request that runs out fails with ErrorInfo 302.
 */
final class ResendTask {
    static final long RESPONSE_TIMEOUT = 8000;
    private final Handler handler;

    ResendTask(Handler handler) {
        this.handler = handler;
    }

    void run(BleDataSender sender) {
        long now = System.currentTimeMillis();
        for (SendModel model : sender.getPendingSends()) {
            int state = model.getState();
            if (state == 30 || state == 40 || state == 50) {
                sender.getPendingSends().remove(model);
                continue;
            }
            if (model.protocol instanceof IResendProtocol) {
                IResendProtocol.ResendManager manager =
                        ((IResendProtocol) model.protocol).getResendManager();
                if (now - manager.getLastSendTime() < manager.getInterval()) {
                    continue;
                }
                if (manager.consume()) {
                    LogUtils.i("ResendTask", "resend " + model);
                    sender.retry(model);
                    continue;
                }
            } else if (SystemClock.uptimeMillis() - model.createTime < RESPONSE_TIMEOUT) {
                continue;
            }
            fail(sender, model, new ErrorInfo(302));
        }
        if (!sender.getPendingSends().isEmpty() && !handler.hasMessages(4112)) {
            handler.sendEmptyMessageDelayed(4112, 500);
        }
    }

    static void fail(BleDataSender sender, SendModel model, ErrorInfo error) {
        if (!sender.getPendingSends().remove(model)) {
            return;
        }
        model.setState(50);
        LogUtils.e("ResendTask", "request failed " + error + " " + model);
        if (model.callback != null) {
            model.callback.onFail(error);
        }
    }
}
