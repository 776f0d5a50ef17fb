/*
 * Records a channel call's answer for tests: the value, whether success came, whether the call was
 * not implemented, and whether success ran on the main looper's thread. The static helpers start
 * the app and send calls. await polls for answers posted from other threads.
 */
package com.rentenex.smoemi.retailer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppInitProvider;
import unnamed.MethodChannel;

/** What the Dart side receives as a channel call's answer. */
final class ChannelResult implements MethodChannel.Result {
    Object value;
    boolean answered;
    boolean notImplemented;
    boolean onMainThread;

    @Override
    public void success(Object result) {
        value = result;
        answered = true;
        onMainThread = android.os.Looper.getMainLooper().isCurrentThread();
    }

    @Override
    public void notImplemented() {
        // Leaves answered false, so tests can tell the two outcomes apart.
        notImplemented = true;
    }

    /** Starts the app as Android does: the manifest's providers first (Robolectric leaves them to us). */
    static MainActivity startApp() {
        Robolectric.setupContentProvider(AppInitProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends one call through the engine's messenger, as the Flutter UI does. */
    static ChannelResult call(MainActivity activity, String channel, String method, Object arguments) {
        ChannelResult result = new ChannelResult();
        activity.engine.dartExecutor.binaryMessenger.invokeMethod(channel, method, arguments, result);
        // Runs what the call posted to the main looper, so a synchronous answer is recorded by the
        // time this returns.
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** Waits for an answer posted to the main looper from another thread. */
    ChannelResult await() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; it returns unanswered rather than throwing,
        // leaving the test's asserts to fail.
        for (int i = 0; i < 500 && !answered; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return this;
    }
}
