// Stand-in for AndroidX's API 31 ContentInfoCompat builder; the data transport keeps its encoders in one.
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderImpl implements ContentInfoBuilder {
    public final Object wrapped;

    public ContentInfoBuilderImpl(ClipData clip, int source) {
        this.wrapped = new ContentInfo.Builder(clip, source);
    }

    public ContentInfoBuilderImpl(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) wrapped).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) wrapped).setExtras(extras);
    }

    @Override
    public Object build() {
        // Returns the platform ContentInfo itself, while AndroidX wraps it in a ContentInfoCompat.
        return ((ContentInfo.Builder) wrapped).build();
    }
}
