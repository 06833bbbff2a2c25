/*
 * Test helpers that drive MainActivity under Robolectric and find views by the text they show.
 * start clears FileProvider's cached roots, adds an external dir, builds and sets up the activity,
 * then drains the main looper, so each test begins from fresh storage. setStorage sets the
 * all-files-access app op for this app, while idle and waitFor run queued main-looper work. shown
 * walks the view tree for visible views with non-empty text, text reads that text per view type,
 * and find, texts and tap build on both; tap drains the looper after the click.
 */
package com.fenvidor.erhrth.phoneban;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

final class Screen {

    static ActivityController<MainActivity> start() throws ReflectiveOperationException {
        // FileProvider keeps the roots it resolved, and each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The cache is cleared before the activity is built so that any root FileProvider resolves
        // points at this test's storage.
        ShadowEnvironment.addExternalDir("sdcard");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the lifecycle, and idle then runs work it posted, so the returned screen is
        // settled.
        idle();
        return controller;
    }

    static void setStorage(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about 2 s, and returns without error if done
        // never turns true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static CharSequence text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText();
        if (view instanceof QMUIQQFaceView) return ((QMUIQQFaceView) view).getText();
        // A QMUITabView's text is read from its accessibility content description; any other view
        // gives null, so shown skips it.
        return view instanceof QMUITabView ? view.createAccessibilityNodeInfo().getContentDescription() : null;
    }

    static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        // Robolectric measures a title's drawn text as zero wide
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()) && !(view instanceof QMUIQQFaceView)) return views;
        CharSequence text = text(view);
        // A parent is added before its children, so find returns the outermost match.
        if (text != null && text.length() > 0) views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // text(view) is never null here, because shown keeps only views with non-empty text.
        for (View view : shown(root)) texts.add(text(view).toString());
        return texts;
    }

    static View find(View root, String text) {
        for (View view : shown(root)) {
            if (text.contentEquals(text(view))) return view;
        }
        // The message lists every visible text, for example "no Save in [Home, Settings]".
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    static <T extends View> T first(View view, Class<T> type) {
        // Unlike shown, this ignores visibility; it searches depth-first and gives null when
        // nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(View root, String text) {
        find(root, text).performClick();
        // The looper is drained so that work posted by the click runs before the test checks the
        // screen.
        idle();
    }
}
