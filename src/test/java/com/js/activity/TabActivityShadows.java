/*
 * Lets the real Android tab classes run under Robolectric. Embedded replaces
 * LocalActivityManager's launching: it builds each tab's activity with Robolectric, links it to
 * the tab activity as its parent, and keeps it under its tab id. started maps tab ids to their
 * activities, and current holds the id of the last tab started. getActivity and getCurrentActivity
 * read from these, so they can only return tabs that startActivity has already built.
 */
package com.js.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's tab activities under Robolectric, whose own shadows give a TabActivity a bare TabHost
 * outside its window that never shows a tab, and whose ActivityThread cannot launch an embedded
 * activity on SDK 35. A test takes {@code @Config(shadows = {TabActivityShadows.Tabs.class,
 * TabActivityShadows.Host.class, TabActivityShadows.Spec.class, TabActivityShadows.Embedded.class})}:
 * the real TabActivity, TabHost and TabSpec then work, and each tab's activity is created, started
 * and resumed inside its parent. Robolectric's finish() still ends only the tab's own activity.
 */
public final class TabActivityShadows {

    /** Leaves the real TabActivity at work. */
    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivityGroup {
    }

    /** Leaves the real TabHost at work. */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    /** Leaves the real TabSpec at work. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    /** Starts a tab's activity inside its parent, once, as the phone does. */
    @Implements(LocalActivityManager.class)
    public static class Embedded {

        @RealObject
        private LocalActivityManager real;
        /**
         * Activities built so far, by tab id. An entry is never removed.
         */
        private final Map<String, Activity> started = new HashMap<>();
        /**
         * The id passed to the last startActivity call, or null before the first call.
         */
        private String current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            // An id that was seen before returns its first activity. That activity keeps its first
            // intent, and any new intent is ignored.
            Activity child = started.get(id);
            if (child == null) {
                try {
                    // The class comes from the intent's component name, so the intent must name an
                    // explicit Activity class.
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                    child = controller.get();
                    controller.create();
                    // the tab activity is its parent: its dialogs and startActivity() go through it
                    Activity parent = ReflectionHelpers.getField(real, "mParent");
                    ReflectionHelpers.setField(Activity.class, child, "mParent", parent);
                    Shadows.shadowOf(child).setParent(parent);
                    // The parent is set before start and resume, so those steps and later calls
                    // already see it.
                    controller.start().postCreate(null).resume();
                } catch (ClassNotFoundException e) {
                    // A class named in the intent that cannot be found becomes an unchecked
                    // failure of the tab switch.
                    throw new IllegalStateException(e);
                }
                started.put(id, child);
            }
            current = id;
            // TabHost shows the returned window's content as the tab's page.
            return child.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // null for an id that was never started.
            return started.get(id);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            // null until some tab has been started.
            return current == null ? null : started.get(current);
        }
    }
}
