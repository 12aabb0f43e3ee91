/*
 * Tracks activities as weak references in a lazily created singleton, in the order they were
 * added, so the last entry counts as the top. Weak references let finished activities be collected
 * without explicit removal, and each reader skips cleared entries. The receivers call
 * hasMainOrBasicActivity to decide whether to act, and getTopActivity supplies the newest
 * unfinished activity.
 */
package com.obtezo.gamecenter.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackManager {
    public static ActivityStackManager instance;
    public List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    public ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * WeakReference does not override equals, so contains only rejects the very same reference
     * object; two references to one activity are both kept.
     */
    public void addActivity(WeakReference<Activity> activityRef) {
        if (!activityRefs.contains(activityRef)) {
            activityRefs.add(activityRef);
        }
    }

    /**
     * Matches by referent rather than by reference object, so a different WeakReference to the
     * same activity removes the stored one. Only the first match goes, and the loop breaks right
     * after list.remove because advancing the iterator after a direct removal throws
     * ConcurrentModificationException. A null or cleared argument removes nothing.
     */
    public void removeActivity(WeakReference<Activity> activityRef) {
        for (Iterator<WeakReference<Activity>> iterator = this.activityRefs.iterator(); iterator.hasNext(); ) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activity1;
            Activity activity2;

            if (weakReference == null || activityRef == null) {
                continue;
            }

            activity1 = weakReference.get();
            activity2 = activityRef.get();

            if (activity2 == null || activity2 != activity1) {
                continue;
            }

            this.activityRefs.remove(weakReference);
            break;
        }

    }

    /**
     * Finishes every still-referenced activity that is not already finishing, then empties the
     * list, cleared entries included.
     */
    public void finishAll() {
        for (WeakReference<Activity> activityRef : activityRefs) {
            if (activityRef != null && activityRef.get() != null) {
                if (!activityRef.get().isFinishing()) {
                    activityRef.get().finish();
                }
            }
        }
        activityRefs.clear();
    }

    /**
     * Looks only at the last entry: if it was cleared or is finishing, null is returned even when
     * older activities are alive. An activity that is not a FragmentActivity fails the cast and
     * also yields null through the catch.
     */
    public FragmentActivity getTopActivity() {
        try {
            FragmentActivity activity = null;
            if (activityRefs != null && !activityRefs.isEmpty()) {
                activity = (FragmentActivity) activityRefs
                        .get(activityRefs.size() - 1).get();
            }

            if (activity == null) {
                return null;
            }

            if (activity.isFinishing()) {
                return null;
            }

            return activity;
        } catch (Exception e) {
        }

        return null;
    }


    /**
     * Compares exact class names, so subclasses of the two activities do not count. A finishing
     * instance is skipped and the scan goes on.
     */
    public boolean hasMainOrBasicActivity() {
        boolean hasActivity = false;
        for (WeakReference<Activity> activityRef : activityRefs) {
            if (activityRef != null && activityRef.get() != null && !TextUtils.isEmpty(activityRef.get().getClass().getName())) {
                if ((activityRef.get().getClass().getName().equals("com.obtezo.gamecenter.module.main.MainActivity") && !activityRef.get().isFinishing())
                        || (activityRef.get().getClass().getName().equals("com.obtezo.gamecenter.module.basic.BasicModeActivity") && !activityRef.get().isFinishing())) {
                    hasActivity = true;
                    break;
                }

            }
        }

        return hasActivity;
    }
}
