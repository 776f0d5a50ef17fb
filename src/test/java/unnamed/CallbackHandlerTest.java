/*
 * Tests CallbackHandler, which takes a target object, usually with an int kind, and behaves
 * according to that pair when one of its callback methods is called. Each test builds handlers
 * around stub objects or lambdas that record into the shared seen list, calls the callback, then
 * asserts on what was recorded. Kinds that need a completer are started through
 * CompleterFutures.create, which returns a PendingFuture whose tag names the operation being
 * awaited. Robolectric runs the tests so that Android classes such as Surface, Bundle, Uri and
 * ShadowLog work on the JVM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.inputmethod.InputContentInfo;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    /**
     * An error reply in list form: code, message, details. The reply tests feed it in, and the
     * handleCall test expects a ChannelError with the same three fields to come back out as an
     * equal list.
     */
    private static final List<Object> ERROR = List.of("bad", "broken", "details");
    /**
     * Shared recorder that most method references add to. JUnit 4 makes a new instance for each
     * test method, so the list starts empty in every test.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void valueCallbacksHandOnByKind() throws Exception {
        // Kind 21 with a ResultConsumer and kind 0 with an EventConsumer both pass the value
        // straight through, so seen gains "result" and then "event".
        new CallbackHandler((ResultConsumer) seen::add, 21).accept("result");
        new CallbackHandler((EventConsumer) seen::add, 0).accept("event");
        // applyValue returns the LongMapper's output unchanged: 5 becomes "#5".
        assertEquals("#5", new CallbackHandler((LongMapper) v -> "#" + v, 7).applyValue(5L));
        // applyValue with a VoidFunction gives null. The lambda records "void", and because
        // seen.add returns true, the lambda returns null too.
        assertNull(new CallbackHandler((VoidFunction) v -> seen.add(v) ? null : v, 0).applyValue("void"));
        // signalEnd gives the DeferredResult UnitValue.INSTANCE, which is the fourth entry in
        // seen.
        new CallbackHandler((DeferredResult) seen::add, 0).signalEnd();
        assertEquals(List.of("result", "event", "void", UnitValue.INSTANCE), seen);
        // A handler wrapping a DispatchFunction, used as a FutureFunction: apply returns a future
        // whose get yields the inner ValueFunction's result, so "a" becomes "a!".
        FutureFunction step = new CallbackHandler(new DispatchFunction((ValueFunction) v -> v + "!", 0), 0);
        assertEquals("a!", step.apply("a").get());
    }

    @Test
    public void bindSurfaceSizesTheProducerAndProvidesItsSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        // The producer records its setCallback argument and its size as "WxH" into seen, so both
        // the calls and their order can be checked.
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) { seen.add(callback); }
            public void setSize(int width, int height) { seen.add(width + "x" + height); }
            public Surface getSurface() { return surface; }
        };
        CallbackHandler handler = new CallbackHandler(new ScannerController(), producer);
        // A null request throws NullPointerException before the producer is touched, which is why
        // seen must still be empty afterwards.
        assertThrows(NullPointerException.class, () -> handler.bindSurface(null));
        assertTrue(seen.isEmpty());
        SurfaceRequestInfo request = new SurfaceRequestInfo(new Size(640, 480));
        // bindSurface first registers a SurfaceProducerCallback that holds the request, then sizes
        // the producer from the request's resolution (640 by 480 gives "640x480"), then hands the
        // producer's surface to both the request and its result listener.
        handler.bindSurface(request);
        assertSame(request, ((SurfaceProducerCallback) seen.get(0)).request);
        assertEquals("640x480", seen.get(1));
        assertSame(surface, request.resultListener.surface);
        assertSame(surface, request.surface);
    }

    /**
     * Builds an ImageReaderHandle whose acquireLatestImage defers to the supplier, so a test can
     * make it return an image, return null, or throw.
     */
    private static ImageReaderHandle reader(Supplier<ImageHandle> latest) {
        return new ImageReaderHandle(null) {
            @Override
            public ImageHandle acquireLatestImage() {
                return latest.get();
            }
        };
    }

    @Test
    public void imagesReachTheCaptureNodeOrBecomeCaptureErrors() {
        List<Object> errors = new ArrayList<>();
        // Images go to seen and errors go to errors, through the node's two consumers.
        ImageCaptureNode node = new ImageCaptureNode(seen::add, errors::add);
        CallbackHandler handler = new CallbackHandler(node, 4);
        ImageHandle image = new ImageHandle(null);
        // With kind 4, an available image reaches the node's image consumer.
        handler.onImageAvailable(reader(() -> image));
        // While no request is current, a null image produces nothing: neither list grows.
        handler.onImageAvailable(reader(() -> null));
        // Once request 9 is current, both a null image and a thrown exception become a
        // CaptureError for request 9 with code 2 and the message "Failed to acquire latest image".
        node.currentRequest = new CaptureRequestInfo(9);
        handler.onImageAvailable(reader(() -> null));
        handler.onImageAvailable(reader(() -> { throw new IllegalStateException("too many images"); }));
        assertEquals(List.of(image), seen);
        assertEquals(2, errors.size());
        for (Object sent : errors) {
            CaptureError error = (CaptureError) sent;
            assertEquals("9 2 Failed to acquire latest image", error.requestId + " " + error.failure.code + " " + error.failure.getMessage());
        }
        // The second error, from the throwing reader, keeps the IllegalStateException as its
        // cause.
        assertTrue(((CaptureError) errors.get(1)).failure.getCause() instanceof IllegalStateException);

        // With kind 0 and a ForwardingImageReader, the image is counted once and forwarded to the
        // reader's consumer, so seen now holds the image twice.
        ForwardingImageReader forwarding = new ForwardingImageReader(seen::add);
        new CallbackHandler(forwarding, 0).onImageAvailable(reader(() -> image));
        assertEquals(1, forwarding.imageCount);
        assertEquals(List.of(image, image), seen);
    }

    @Test
    public void completerKindsStoreOrWireTheCompleter() throws Exception {
        CameraRegistry registry = new CameraRegistry();
        // Kind 1 on a CameraRegistry stores the completer as deinitCompleter. Setting that
        // completer to "done" completes the future tagged "CameraRepository-deinit".
        PendingFuture deinit = CompleterFutures.create(new CallbackHandler(registry, 1));
        assertEquals("CameraRepository-deinit", deinit.tag);
        registry.deinitCompleter.set("done");
        assertEquals("done", deinit.get());

        // Kind 6 ties the completer to the JobHandle. The future stays pending until end is
        // called: end(null) completes it with null, and a failure passed to end becomes the cause
        // of the ExecutionException thrown by get.
        JobHandle job = new JobHandle();
        PendingFuture ended = CompleterFutures.create(new CallbackHandler(job, 6));
        assertEquals("Job.asListenableFuture", ended.tag);
        assertFalse(ended.isDone());
        job.end(null);
        assertNull(ended.get());
        // A new job and future are created so the failing end is tested on its own.
        job = new JobHandle();
        ended = CompleterFutures.create(new CallbackHandler(job, 6));
        job.end(new IOException("cancelled"));
        assertTrue(assertThrows(ExecutionException.class, ended::get).getCause() instanceof IOException);

        // Kind 8 stores the completer into the AtomicReference and tags the future
        // "mReleasedFuture".
        AtomicReference<Object> released = new AtomicReference<>();
        assertEquals("mReleasedFuture", CompleterFutures.create(new CallbackHandler(released, 8)).tag);
        assertTrue(released.get() instanceof Completer);

        // Kind 9 posts the read of source.data to the owner's executor, here a plain list. The
        // future therefore stays pending until the queued task is run, and then yields "buffer".
        List<Runnable> ownerQueue = new ArrayList<>();
        BufferSource source = new BufferSource(new SourceOwner(ownerQueue::add));
        source.data = "buffer";
        PendingFuture data = CompleterFutures.create(new CallbackHandler(source, 9));
        assertEquals("fetchData", data.tag);
        assertFalse(data.isDone());
        ownerQueue.get(0).run();
        assertEquals("buffer", data.get());

        // Kind 0 on a RequestData fetches its URL. A temp file URL keeps the fetch off the
        // network. The tag starts with the request's string form followed by " [fetch@", and the
        // timed get bounds the wait to five seconds.
        File file = Files.writeString(File.createTempFile("fetch", ".txt").toPath(), "fetched").toFile();
        RequestData request = new RequestData(file.toURI().toURL(), null, null);
        PendingFuture fetch = CompleterFutures.create(new CallbackHandler(request, 0));
        assertTrue(((String) fetch.tag).startsWith(request + " [fetch@"));
        assertEquals("fetched", fetch.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void shutdownCompletesOnlyAfterEveryCameraIsReleased() throws Exception {
        List<Runnable> stateQueue = new ArrayList<>();
        CameraProviderState state = new CameraProviderState(RuntimeEnvironment.getApplication(), stateQueue::add);
        CameraInternalHandle front = new CameraInternalHandle();
        CameraInternalHandle back = new CameraInternalHandle();
        state.registry.cameras.put("0", front);
        state.registry.cameras.put("1", back);
        // Kind 2 on CameraProviderState runs shutdown. The scheduler HandlerThread is asked to
        // quit, and the registry's camera map is emptied.
        PendingFuture shutdown = CompleterFutures.create(new CallbackHandler(state, 2));
        assertEquals("CameraX shutdownInternal", shutdown.tag);
        // join waits at most five seconds for quitSafely to let the thread end.
        state.backgroundWorker.thread.join(5000);
        assertFalse(state.backgroundWorker.thread.isAlive());
        // The lazy rotation monitor was never requested in this state, and shutdown must not
        // create it.
        assertFalse(state.rotationMonitor.isInitialized());
        assertTrue(state.registry.cameras.isEmpty());
        // The future waits for every camera's release. After only front is released, nothing has
        // been posted. After back is released, one task reaches the state's executor, and running
        // it completes shutdown.
        front.released.set(null);
        assertTrue(stateQueue.isEmpty());
        back.released.set(null);
        stateQueue.get(0).run();
        assertTrue(shutdown.isDone());

        // Runnable::run executes directly, and getValue forces the lazy monitor to exist. Shutdown
        // then completes at once with null, resets lastRotation from ROTATION_90 to -1 and clears
        // the listeners.
        CameraProviderState idle = new CameraProviderState(RuntimeEnvironment.getApplication(), Runnable::run);
        RotationMonitor monitor = idle.rotationMonitor.getValue();
        monitor.listeners.add(seen::add);
        monitor.lastRotation = Surface.ROTATION_90;
        assertNull(CompleterFutures.create(new CallbackHandler(idle, 2)).get());
        assertEquals(-1, monitor.lastRotation);
        assertTrue(monitor.listeners.isEmpty());
    }

    @Test
    public void scannerCallbacksCloseReportAndZoom() {
        BarcodeScanner scanner = new BarcodeScanner();
        // Kind 0 on a BarcodeScanner closes the scanner when the task completes.
        new CallbackHandler(scanner, 0).onComplete(new TaskImpl());
        assertTrue(scanner.closed);

        // onFailure passes on the exception's message. When the message is null it passes toString
        // instead, which here is just "java.io.IOException".
        new CallbackHandler((ErrorSink) seen::add, 0).onFailure(new IOException("disk full"));
        new CallbackHandler((ErrorSink) seen::add, 0).onFailure(new IOException());
        assertEquals(List.of("disk full", "java.io.IOException"), seen);

        ScannerHost host = new ScannerHost();
        host.controller = new ScannerController();
        CallbackHandler zoom = new CallbackHandler(host, 0);
        // setZoom returns false while the controller has no camera. It returns true once a camera
        // exists, even when that camera's control is null. With a control present, the ratio is
        // applied: 2.5.
        assertFalse(zoom.setZoom(2f));
        host.controller.camera = new CameraHandle(null);
        assertTrue(zoom.setZoom(2f));
        CameraControlImpl control = new CameraControlImpl();
        host.controller.camera = new CameraHandle(control);
        assertTrue(zoom.setZoom(2.5f));
        assertEquals(2.5f, control.zoomRatio, 0f);
    }

    /**
     * Unwraps box.value as a ResultFailure holding a ChannelError, then checks that the code
     * matches exactly and that the message contains the given text.
     */
    private static void assertFailure(ResultBox box, String code, String message) {
        ChannelError error = (ChannelError) ((ResultFailure) box.value).exception;
        assertEquals(code, error.code);
        assertTrue(error.message.contains(message));
    }

    @Test
    public void repliesCompleteOrLogByKind() throws Exception {
        // Kind 3 on a ReferenceIdHolder treats an empty reply as success. The error list and a
        // null reply are each logged under PigeonProxyApiRegistrar, giving two entries, and the
        // first ends with identifier 12.
        CallbackHandler removal = new CallbackHandler(new ReferenceIdHolder(12), 3);
        removal.onMessageReply(List.of());
        removal.onMessageReply(ERROR);
        removal.onMessageReply(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.endsWith("identifier: 12"));

        List<Boolean> handled = new ArrayList<>();
        // Kind 14 wraps a handler that holds a KeyEventResponder. The JSON "handled" flag is
        // passed on, while a missing key or a null reply counts as false.
        CallbackHandler keys = new CallbackHandler(new CallbackHandler((KeyEventResponder) handled::add, 0), 14);
        keys.onMessageReply(new JSONObject("{\"handled\":true}"));
        keys.onMessageReply(new JSONObject("{}"));
        keys.onMessageReply(null);
        assertEquals(List.of(true, false, false), handled);

        List<ResultBox> results = new ArrayList<>();
        // Each reply kind gets the same three replies, filling results as 0 to 2 for the aspect
        // ratio kind and 3 to 5 for the camera kind. An empty list gives success with UnitValue;
        // ERROR gives a ChannelError copied from the list; any other value gives "channel-error"
        // with the method name in its message.
        for (CallbackHandler reply : new CallbackHandler[] {
                new CallbackHandler((AspectRatioStrategyCallback) results::add, 28),
                new CallbackHandler((CameraInstanceCallback) results::add, 0)}) {
            reply.onMessageReply(List.of());
            reply.onMessageReply(ERROR);
            reply.onMessageReply("unreachable");
        }
        assertSame(UnitValue.INSTANCE, results.get(3).value);
        assertFailure(results.get(4), "bad", "broken");
        assertFailure(results.get(2), "channel-error", "AspectRatioStrategy.pigeon_newInstance");
        assertFailure(results.get(5), "channel-error", "Camera.pigeon_newInstance");
    }

    @Test
    public void handleCallRemovesTheReferenceOrRepliesTheError() {
        ApiRegistrar registrar = new ApiRegistrar();
        InstanceManager instances = (InstanceManager) registrar.manager;
        // Identifier 7 is held as a strong reference so its removal can be seen.
        instances.strongReferences.put(7L, "camera");
        CallbackHandler api = new CallbackHandler(new ApiHandler(registrar), 0);
        List<Object> replies = new ArrayList<>();
        // A successful call removes the reference and replies with a one-element list holding
        // null.
        api.handleCall(List.of(7L), replies::add);
        assertTrue(instances.strongReferences.isEmpty());
        // A ChannelError thrown by the manager is replied as its code, message and details, which
        // equals ERROR.
        registrar.manager = (identifier, callback) -> { throw new ChannelError("bad", "broken", "details"); };
        api.handleCall(List.of(7L), replies::add);
        // Any other exception is replied as its simple class name, its toString, and then a string
        // starting "Cause: null, Stacktrace: ".
        registrar.manager = (identifier, callback) -> { throw new IllegalStateException("closed"); };
        api.handleCall(List.of(7L), replies::add);
        assertEquals(Collections.singletonList(null), replies.get(0));
        assertEquals(ERROR, replies.get(1));
        List<?> other = (List<?>) replies.get(2);
        assertEquals(List.of("IllegalStateException", "java.lang.IllegalStateException: closed"), other.subList(0, 2));
        assertTrue(((String) other.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"));
    }

    @Test
    public void committedContentReachesTheViewAfterThePermission() {
        Uri content = Uri.parse("content://media/7");
        Uri link = Uri.parse("https://shop.example/7");
        // Content URI, a description labelled "pic" with one MIME type, and a link URI.
        InputContentInfo info = new InputContentInfo(content, new ClipDescription("pic", new String[] {"image/png"}), link);
        InputContentInfoWrapper wrapper = new InputContentInfoWrapper(new InputContentInfoImpl(info));
        List<ContentInfo> received = new ArrayList<>();
        // The view lambda records the ContentInfo and returns null, which leaves nothing
        // unconsumed, so onCommitContent returns true. The last case returns the payload itself,
        // and onCommitContent gives false.
        CallbackHandler takesAll = new CallbackHandler((ReceivingView) c -> received.add((ContentInfo) c) ? null : c, 0);
        Bundle opts = new Bundle();
        opts.putString("from", "ime");

        // With flags 0, the ContentInfo carries the content URI, the label "pic", source 2
        // (ContentInfo.SOURCE_INPUT_METHOD) and the link URI, and opts itself is passed as the
        // extras.
        assertTrue(takesAll.onCommitContent(wrapper, 0, opts));
        ContentInfo plain = received.get(0);
        assertEquals(content + " pic 2 " + link, plain.getClip().getItemAt(0).getUri() + " "
                + plain.getClip().getDescription().getLabel() + " " + plain.getSource() + " " + plain.getLinkUri());
        assertSame(opts, plain.getExtras());

        // Flag 1, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, builds new extras: a
        // copy of opts plus the InputContentInfo under the AndroidX key. Checking that opts still
        // has one entry proves it was copied rather than changed in place.
        assertTrue(takesAll.onCommitContent(wrapper, 1, opts));
        Bundle extras = received.get(1).getExtras();
        assertSame(info, extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertEquals("ime", extras.getString("from"));
        assertEquals(1, opts.size());

        // If the permission request throws SecurityException, onCommitContent returns false
        // without reaching the view, so received stays at two.
        InputContentInfoImpl revoked = new InputContentInfoImpl(info) {
            @Override
            public void requestPermission() {
                throw new SecurityException("revoked");
            }
        };
        assertFalse(takesAll.onCommitContent(new InputContentInfoWrapper(revoked), 1, null));
        assertEquals(2, received.size());
        assertFalse(new CallbackHandler((ReceivingView) c -> c, 0).onCommitContent(wrapper, 0, null));
    }
}
