package com.quariria.fawcar.digitalkey.base.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity instances alive right now, in creation order (BaseActivity adds itself in
 * onCreate and removes itself in onDestroy), so that a screen can find or close another by class.
 */
public class LifeCycleManager {

    private static final LifeCycleManager INSTANCE = new LifeCycleManager();

    private final List<Activity> activities = new ArrayList<>();

    public static LifeCycleManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the activity without finishing it (used when it is destroyed).
     */
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recent live activity of the class with that name, or null.
     */
    public Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every live activity of the class with that name.
     */
    public void removeActivity(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
