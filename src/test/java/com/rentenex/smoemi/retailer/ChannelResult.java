package com.rentenex.smoemi.retailer;

import unnamed.PermissionResultCallback;

/** What the Dart side receives as a channel call's answer. */
final class ChannelResult implements PermissionResultCallback {
    Object value;
    boolean answered;
    boolean notImplemented;

    @Override
    public void success(Object result) {
        value = result;
        answered = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    /** Sends one call through the engine's messenger, as the Flutter UI does. */
    static ChannelResult call(MainActivity activity, String channel, String method, Object arguments) {
        ChannelResult result = new ChannelResult();
        activity.engine.c.p.invokeMethod(channel, method, arguments, result);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return result;
    }
}
