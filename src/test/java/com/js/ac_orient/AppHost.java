/*
 * Plays the phone's role for Robolectric tests. It keeps a stack of activity controllers alongside
 * the list of the intents and request codes that started them, with index i of one belonging to
 * index i of the other. start pushes an activity. follow, run after every looper step, starts what
 * the top activity asked for and closes finished activities, handing results to the caller below.
 * run advances real time and looper time together, so the app's own threads and its posted
 * messages both progress. Construction first waits out earlier tests' threads, then reopens the
 * database and points the app's static instance at this test's application.
 */
package com.js.ac_orient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.js.activity.ApplicationEx;
import com.js.utility.ApiHelper;
import com.js.utility.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.StandIns;

/**
 * The phone's part under Robolectric: it opens the launcher activity, lets the main looper run
 * while the app's threads work, opens each activity the app starts and hands results back.
 */
public final class AppHost {

    /**
     * Bottom to top; the last entry is the visible activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Each entry is the request that started the activity at the same index in stack; close
     * removes both together.
     */
    private final List<IntentForResult> requests = new ArrayList<>();

    /** The intents the app started that no activity of its own answers (a dialer, a browser). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * A new process: the app's static instance is this test's application, not one that an earlier
     * test in the same JVM created, and the database is opened anew.
     */
    public AppHost() {
        // Settles first, so leftover posts run before the reset and cannot reach the new test's
        // state.
        settle();
        // Closing it makes the next use open the database afresh.
        new DatabaseHelper().closeDatabase();
        try {
            // The static field is private, so reflection sets it to Robolectric's application for
            // this test.
            Field instance = ApplicationEx.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits (up to 20 s) for the threads an earlier test's app left running, and runs what they
     * posted to the main thread, so that none of it lands in this test's screens.
     */
    private static void settle() {
        // Up to 400 sleeps of 50 ms, which is the 20-second limit.
        for (int i = 0; i < 400 && appThreadsRunning(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, which catching the exception had cleared.
                Thread.currentThread().interrupt();
            }
        }
        try {
            // Runs whatever the earlier threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // a window of the earlier test, closed by its own thread
        }
    }

    private static boolean appThreadsRunning() {
        // A thread counts as the app's when any frame of its stack belongs to an app package,
        // including pools parked inside app code.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The test thread is skipped because its own stack holds these packages.
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("com.js.") || name.startsWith("com.dalveria.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the activity that a phone's launcher would open for this package. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first launcher match; get(0) throws when the manifest declares none.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Request code -1 means no result is sent back.
        return start(main, -1);
    }

    /**
     * Opens the activity an intent names, as the system would: the one on top pauses and stops,
     * and FLAG_ACTIVITY_CLEAR_TOP first closes an open activity of that class and all above it.
     */
    public Activity start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit intent is resolved through the package manager.
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        // Unresolved or out-of-package intents are only recorded; the stack is unchanged and the
        // current top is returned.
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            outside.add(intent);
            return current();
        }
        // Finds the lowest activity of the target class and closes it and everything above it,
        // from the top down; a new instance is then created rather than reused.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                    while (stack.size() > i) {
                        close(stack.size() - 1);
                    }
                    break;
                }
            }
        }
        // The system's order: the one below pauses before the new one is created and stops only
        // after the new one is shown.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // setup() takes the new activity through create, start, resume and becoming visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            // The request is recorded with no result data; close returns it later so a result can
            // reach the caller.
            requests.add(new IntentForResult(intent, requestCode, null));
            if (below != null) {
                below.stop();
            }
            // Focus is given after the one below has stopped, as the last step of showing it.
            controller.windowFocusChanged(true);
            // follow may start further activities or close finished ones, so the returned top can
            // differ from the one just built.
            follow();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the phone run for the given time, in real and in looper time. */
    public Activity run(long millis) {
        // 50 ms steps that round up: run(120) steps at t = 0, 50 and 100, so 150 ms pass.
        for (long t = 0; t < millis; t += 50) {
            try {
                // The real sleep lets app threads progress; idleFor advances the looper clock by
                // the same amount.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each step ends with follow, so activities started or finished during it are handled
            // at once.
            follow();
        }
        return current();
    }

    /** Lets the phone run until an activity of the given class is on top (at most 10 s). */
    public Activity runUntil(Class<?> screen) {
        // 100 runs of 100 ms, about 10 s; the top is returned even when it never matches.
        for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
            run(100);
        }
        return current();
    }

    /** Lets the phone run until the condition holds; the test fails after 15 seconds. */
    public void until(BooleanSupplier condition) {
        // 150 runs of 100 ms, after which the assertion fails the test if the condition still does
        // not hold.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            run(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * What a terminal pick (home network) or a login (cloud) stores, made by the app's own calls,
     * with FamilyMode as TerminalListMessageHandler and LoginHandler set it.
     */
    public void signIn(boolean familyMode) {
        final List<Integer> results = new ArrayList<>();
        // The handler runs on the main looper, so it only fires while run() idles it inside
        // until().
        Handler done = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        if (familyMode) {
            ApiHelper.startTask(done, new ProgressDialog(app), app, 19, StandIns.terminal().serial, "127.0.0.1", 20086);
        } else {
            ApiHelper.startTask(new ProgressDialog(app), done, app, "demo", "secret");
        }
        // Waits for the handler's first message; 769 then requires its what to be 0.
        until(() -> !results.isEmpty());
        assertEquals(Integer.valueOf(0), results.get(0));
        // Stored in the preferences file named after the package; commit() writes it before
        // returning.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("FamilyMode", familyMode).commit();
    }

    /** The activity on top, or null when every activity has finished. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Ends the activity at index i of the stack. */
    private IntentForResult close(int i) {
        // Removes by index, so it must be paired with removing the same index from requests.
        ActivityController<? extends Activity> controller = stack.remove(i);
        // After the removal, i == size means the removed one was the top; only that one still
        // needs pausing and stopping, since those below were stopped when covered.
        if (i == stack.size()) {
            controller.pause().stop();
        }
        controller.destroy();
        // The matching request is returned for follow() to deliver a result.
        return requests.remove(i);
    }

    private void follow() {
        // Idles first, so posted startActivity and finish calls have taken effect before the stack
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Activity shown = current();
        // Each started activity is read only once; start() calls follow again itself, so this pass
        // returns at once.
        IntentForResult next = shown == null ? null : shadowOf(shown).getNextStartedActivityForResult();
        if (next != null) {
            start(next.intent, next.requestCode);
            return;
        }
        // Scans top down, so the indexes still to visit stay valid when close removes an entry.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).get().isFinishing()) {
                // Only when the top one finishes does the activity below come back to the front.
                boolean top = i == stack.size() - 1;
                Activity finished = stack.get(i).get();
                IntentForResult request = close(i);
                if (top && !stack.isEmpty()) {
                    ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
                    caller.restart();
                    // A result goes back only for requests with a code of 0 or more, carrying the
                    // finished activity's result code and data.
                    if (request.requestCode >= 0) {
                        shadowOf(caller.get()).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    }
                    // The caller resumes after receiving the result, as the system orders it.
                    caller.resume().windowFocusChanged(true);
                }
                // Runs what the close or the returning caller posted before the next entry is
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** The texts of every visible TextView (buttons included) on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        // Walks the window's view tree from the decor view, depth first.
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's children are skipped with it, whether it is GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what is visibly written.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window to a PNG file. */
    public static void writePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // At least 1 × 1, because createBitmap rejects a zero width or height, as a window that
        // was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the parent folders before writing, so the caller need not.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
