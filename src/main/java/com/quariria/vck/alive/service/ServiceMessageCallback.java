/*
 * Handles heartbeat messages on the AliveServiceManager Handler, reading the service reference and
 * vin straight from the manager's package-private fields.
 */
package com.quariria.vck.alive.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 处理心跳消息，发送唤醒广播
 */
class ServiceMessageCallback implements Handler.Callback
{
    final AliveServiceManager manager;

    ServiceMessageCallback(AliveServiceManager manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // The periodic case sends a wake broadcast and reposts itself through
            // scheduleHeartbeat. If the service is gone or the vin is empty it breaks out without
            // reposting, which ends the loop.
            case AliveServiceManager.CHECK_SDK_HEARTBEAT_MESSAGE: {
                Context context = this.manager.serviceRef.get();
                if (null == context)
                {
                    break;
                }
                Intent i = this.manager.buildWakeIntent(context, this.manager.vin);
                if (null == i)
                {
                    break;
                }
                context.sendBroadcast(i);
                manager.scheduleHeartbeat();
                break;
            }
            // Sends the same broadcast once, with no repost.
            case AliveServiceManager.CHECK_SDK_HEARTBEAT_IMMEDIATE_MESSAGE: {
                Context context = this.manager.serviceRef.get();
                if (null == context)
                {
                    break;
                }
                Intent i = this.manager.buildWakeIntent(context, this.manager.vin);
                if (null == i)
                {
                    break;
                }
                context.sendBroadcast(i);
                break;
            }
            default: {
                // Returning false lets the Handler fall back to its own handleMessage for any
                // other message.
                return false;
            }
        }

        return true;
    }
}
