/*
 * Stand-in for Glide's SourceGenerator (package-private in com.bumptech.glide.load.engine) as its
 * data callback sees it: the load in progress, where fetched data goes (callback), the key it
 * was asked for, the disk-cache strategy (helper.cacheStrategy) and data parked for caching.
 */
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class SourceGenerator {

    /** Stand-in for DataFetcherGenerator.FetcherReadyCallback (package-private). */
    public interface FetcherReadyCallback {

        void onFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

        void onFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

        void reschedule();
    }

    /** Stand-in for DecodeHelper (package-private): the strategy of the load. */
    public static final class DecodeHelper {

        public final DiskCacheStrategy cacheStrategy;

        public DecodeHelper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    public final DecodeHelper helper;
    public final FetcherReadyCallback callback;
    public final Key originalKey;
    public volatile ModelLoader.LoadData loadData;
    public Object dataToCache;

    public SourceGenerator(DecodeHelper helper, FetcherReadyCallback callback, Key originalKey) {
        this.helper = helper;
        this.callback = callback;
        this.originalKey = originalKey;
    }
}
