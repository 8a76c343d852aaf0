/*
 * Tracks live activities by registering for application lifecycle callbacks, so code can find the
 * top screen or finish screens without holding references. Creating or resuming an activity moves
 * it to the end of the list, and destroying it removes it. init must be called with the
 * Application before anything is tracked, and getInstance shares one manager.
 */
package com.lormeria.chargemanage.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : Activity 管理类
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityManager sInstance;

    /**
     * 存活的 Activity，最后一个是最近创建或回到前台的
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    private ActivityManager() {}

    /**
     * Double-checked locking on a volatile field: one instance is created even if two threads
     * arrive together, and later calls skip the lock.
     */
    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 开始跟踪应用中的 Activity
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 获取栈顶的 Activity，没有时返回 null
     */
    @Nullable
    public Activity getTopActivity() {
        if (mActivityList.isEmpty()) {
            return null;
        }
        // The last entry is the most recently created or resumed activity, which may already be
        // finishing.
        return mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 销毁指定类型的 Activity
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // A copy is walked, since a finishing activity may leave the list while the loop runs.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            // The class must match exactly, so a subclass of clazz is left alone. isFinishing
            // skips screens already closing, so finish is not called twice.
            if (activity.getClass() == clazz && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 销毁所有的 Activity，保留传入类型的 Activity
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... kept) {
        // Kept classes are also matched exactly; with no arguments, every tracked activity is
        // finished.
        List<Class<? extends Activity>> keptList = Arrays.asList(kept);
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!keptList.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Removing before adding keeps each activity in the list once, even when the same object
        // is reported again.
        mActivityList.remove(activity);
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // 回到前台的 Activity 移到栈顶
        mActivityList.remove(activity);
        mActivityList.add(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // An activity leaves the list only here, so one that is finishing but not yet destroyed
        // can still be the top.
        mActivityList.remove(activity);
    }
}
