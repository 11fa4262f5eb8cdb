/*
 * Tracks one analytics session across foreground and background switches by counting Activity
 * lifecycle callbacks. A session is created in the constructor. Whenever the app returns to the
 * foreground with no session, a new one is created. When the count of started activities drops to
 * zero, the app is marked background and remote config is reloaded. A delayed task then stamps the
 * session's end time, hands it to AresManagerImpl.addRecord and clears it. The constructor must
 * run on a thread with a Looper, such as the main thread, because new Handler() binds to the
 * calling thread's Looper.
 */
package com.quariria.ares.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.quariria.ares.analytics.AresManagerImpl;
import com.quariria.ares.core.AresContext;
import com.quariria.ares.core.AresManager;
import com.quariria.ares.core.AresSdk;
import com.quariria.ares.log.AresLog2;

/**
 * 注意：
 * Session的生成在应用进入前台前，后台30s会销毁
 */
public class SessionTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 进入后台后，会话保活时间
     */
    private static final long FOREGROUND_DELAY_MS = 30 * 1000;
    /**
     * 会话超时时间
     */
    private static final long SESSION_EXPIRE_MS = 30 * 60 * 1000;


    /**
     * Every delayed task is posted on this one Handler, and removeCallbacks only cancels tasks
     * posted through this same instance.
     */
    private Handler handler;

    /**
     * 会话超时的对应任务
     */
    private Runnable sessionExpireTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Runs FOREGROUND_DELAY_MS after the app enters the background, unless setBackground(false)
     * removes it first. It ends and records the current session, then clears it so the next
     * foreground switch or getSession call builds a fresh one.
     */
    private Runnable backgroundTask = new Runnable() {
        @Override
        public void run() {
            // The session is ending, so its pending expiry task is cancelled along with it.
            handler.removeCallbacks(sessionExpireTask);
            if (session != null) {
                session.setEndTime(String.valueOf(System.currentTimeMillis()));
                recordSession(session);
            }
            session = null;
            AresLog2.log("应用退到后台，session失效");
        }
    };


    /**
     * 当前Session对象，当前session无效或者空表示尚未生成。需要创建{@link #createSession()}
     */
    private Session session;


    /**
     * 是否处于后台
     */
    private boolean inBackground = true;
    /**
     * 当前存活的Activity数量
     */
    private int createdActivities;
    /**
     * 当前处于——onStart状但未onStop的Activity数量
     */
    private int startedActivities;

    /**
     * Class name of the first Activity ever started; it is set once and never reset.
     */
    private String firstActivityName;
    /**
     * Until an Activity of firstActivityName's class stops, stops and destroys leave the counters
     * untouched, while starts and creates still increment them.
     */
    private boolean firstActivityStopped;

    private AresContext aresContext;

    /**
     * The session field is still null here, so createSession records nothing and only schedules
     * the expiry task.
     */
    public SessionTracker(AresContext aresContext) {
        handler = new Handler();
        this.aresContext = aresContext;
        session = createSession();
    }

    /**
     * 生成session record
     */
    private void recordSession(Session session) {
        // A session is recorded only when the manager is an AresManagerImpl; otherwise nothing is
        // recorded.
        AresManager aresManager = AresSdk.getManager();
        if (aresManager instanceof AresManagerImpl) {
            AresLog2.log("AnalyticsTagSession", "GenerateSession[" + session + "]");
            ((AresManagerImpl) aresManager).addRecord(session, "");
        }
    }

    private void setBackground(boolean background) {
        // Acts only on a real change, so repeated starts while already in the foreground neither
        // repost nor cancel tasks. Because inBackground starts as true, the first started Activity
        // counts as a return to the foreground; the constructor's session is already there, so it
        // is kept.
        if (inBackground != background) {
            inBackground = background;
            if (inBackground) {
                // 应用进入后台
                AresSdk.getManager().reloadRemoteConfig();
                // Gives a 30 000 ms grace period; if an Activity starts within it, the
                // removeCallbacks below cancels this task and the same session continues.
                handler.postDelayed(backgroundTask, FOREGROUND_DELAY_MS);

            } else {
                // 应用回到前台
                handler.removeCallbacks(backgroundTask);
                // The session is null here only after backgroundTask has run or after the last
                // created Activity was destroyed.
                if (session == null) {
                    session = createSession();
                }
            }
        }
    }

    /**
     * 创建新的会话
     * 1.如果当前会话存在,设置会话结束时间
     * 2.立刻将会话生成record
     * 3.开启会话超时任务(SESSION_EXPIRE_MS)
     *
     * @return 新的会话
     */
    private Session createSession() {
        // Any existing session is closed and recorded first, so replacing it never drops it
        // unrecorded.
        if (session != null) {
            session.setEndTime(String.valueOf(System.currentTimeMillis()));
            recordSession(session);
        }
        // Removing before posting keeps at most one expiry task pending, and the 1 800 000 ms
        // timer restarts with each new session.
        handler.removeCallbacks(sessionExpireTask);
        handler.postDelayed(sessionExpireTask, SESSION_EXPIRE_MS);
        return new Session(aresContext);
    }

    /**
     * Creates a session lazily when none exists, for example after the background timeout, so
     * callers always receive a non-null Session.
     */
    public Session getSession() {
        if (session == null) {
            session = createSession();
        }
        return session;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivities++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (firstActivityName == null) {
            firstActivityName = activity.getClass().getName();
        }
        startedActivities++;
        // Every start forces the foreground state; setBackground ignores it when the app is
        // already in the foreground.
        setBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * 首个Activity停止后才开始统计处于start状态的Activity数量
     *
     * @param activity 目标activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // The match is by class name, so a stop from any instance of that class sets the flag.
        if (firstActivityName != null && firstActivityName.equals(activity.getClass().getName())) {
            firstActivityStopped = true;
        }
        if (firstActivityStopped) {
            startedActivities--;
            // For example, with two Activities started, one stopping leaves 1 and nothing changes;
            // the last stopping leaves 0 and the app enters the background.
            boolean entersBackground = startedActivities == 0;
            setBackground(entersBackground);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (firstActivityStopped) {
            createdActivities--;
            // When the last created Activity is destroyed, the session ends at once instead of
            // waiting out the delay. A backgroundTask that is already pending still runs later,
            // finds the session null, and only cancels the expiry task.
            if (createdActivities == 0) {
                if (session != null) {
                    session.setEndTime(String.valueOf(System.currentTimeMillis()));
                    recordSession(session);
                    session = null;
                }
            }
        }
    }


}
