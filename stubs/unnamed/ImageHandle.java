// Stand-in for CameraX's ImageProxy over android.media.Image.
package unnamed;

import android.media.Image;

public final class ImageHandle {
    public final Image image;

    public ImageHandle(Image image) {
        this.image = image;
    }
}
