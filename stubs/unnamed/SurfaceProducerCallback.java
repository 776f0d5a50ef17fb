// Stand-in for the camera plugin's surface producer callback for one surface request.
package unnamed;

import io.flutter.view.TextureRegistry;

public final class SurfaceProducerCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final SurfaceRequestInfo request;

    public SurfaceProducerCallback(SurfaceRequestInfo request, int kind) {
        this.request = request;
    }
}
