/*
 * Stand-in for Glide's VideoDecoder.MediaInitializer (package-private in
 * com.bumptech.glide.load.resource.bitmap): hands a video source to the media retriever (m)
 * and to the media extractor (q).
 */
package app;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaInitializer {

    void m(MediaMetadataRetriever retriever, Object data);

    void q(MediaExtractor extractor, Object data) throws IOException;
}
