/*
 * Stand-in for Glide's VideoDecoder.MediaInitializer (package-private in
 * com.bumptech.glide.load.resource.bitmap): hands a video source to the media retriever and to
 * the media extractor.
 */
package app;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaInitializer {

    void initializeRetriever(MediaMetadataRetriever retriever, Object data);

    void initializeExtractor(MediaExtractor extractor, Object data) throws IOException;
}
