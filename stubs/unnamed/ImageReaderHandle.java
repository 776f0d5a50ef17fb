// Stand-in for CameraX's AndroidImageReaderProxy over android.media.ImageReader.
package unnamed;

import android.media.Image;
import android.media.ImageReader;

public class ImageReaderHandle {
    public final ImageReader reader;

    public ImageReaderHandle(ImageReader reader) {
        this.reader = reader;
    }

    /** Null when no image is ready; IllegalStateException when too many images are held. */
    public ImageHandle acquireLatestImage() {
        Image image = reader.acquireLatestImage();
        return image == null ? null : new ImageHandle(image);
    }
}
