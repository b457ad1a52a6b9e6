/*
 * Robolectric tests for MultiTypeHolder, a class whose constructors each set it up for a different
 * role: a cached key digest, a load state shared by LiveData and a future, a preference store on
 * WorkDatabase, string lookup and entry building, Task continuation, fetcher callbacks for a
 * SourceGenerator, lazy provider pairs, and image, upload, scope and request helpers. Each test
 * builds the holder for one role and calls only that role's methods.
 */
package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Operation;
import androidx.work.SystemClock;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.*;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.LruCache;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import analytics.UploadHandler;
import core.ProvidedPair;
import core.ProvidedValue;
import engine.SourceGenerator;
import engine.SourceGenerator.DecodeHelper;
import in.weltatia.app.bulksms.R;
import okhttp3.HttpUrl;
import scope.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each role of MultiTypeHolder. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void digestKeyIsCachedSha256Hex() {
        MultiTypeHolder holder = new MultiTypeHolder(7);
        Key key = new ObjectKey("abc");
        String hex = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        // The digest comes back as lowercase hex and is also stored in the LruCache held in first
        // under the same key.
        assertEquals(hex, holder.digestKey(key));
        assertEquals(hex, ((LruCache) holder.first).get(key));
    }

    @Test
    public void loadStateReachesLiveDataAndFuture() throws Exception {
        MultiTypeHolder ok = new MultiTypeHolder(0);
        // The LiveData value appears only once the main looper idles, as the state is delivered
        // there, and the future completes with the same state.
        ok.setLoadState(Operation.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Operation.SUCCESS, ok.getState().getValue());
        assertSame(Operation.SUCCESS, ok.getResult().get());
        MultiTypeHolder failed = new MultiTypeHolder(0);
        IOException cause = new IOException("disk");
        // A FAILURE state reaches LiveData as it is but fails the future, whose ExecutionException
        // carries the original cause.
        failed.setLoadState(new Operation.State.FAILURE(cause));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.getState().getValue() instanceof Operation.State.FAILURE);
        try {
            failed.getResult().get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void preferenceIsStoredAndReadBack() {
        // Runnable::run executes queries on the calling thread, and true asks for an in-memory
        // test database, so nothing outlives db.close.
        WorkDatabase db = WorkDatabase.create(ctx, Runnable::run, new SystemClock(), true);
        MultiTypeHolder dao = new MultiTypeHolder(db);
        dao.insertEntity(new Preference("reschedule_needed", 7L));
        // A second insert under the same key replaces the first, so 9 is read back; an unknown key
        // gives null.
        dao.insertEntity(new Preference("reschedule_needed", 9L));
        assertEquals(Long.valueOf(9), dao.getLongPreference("reschedule_needed"));
        assertNull(dao.getLongPreference("no_such_key"));
        db.close();
    }

    @Test
    public void stringsEntriesAndBytes() {
        MultiTypeHolder reader = new MultiTypeHolder(ctx);
        // The name is looked up among the app's string resources; a name with no resource gives
        // null.
        assertEquals(ctx.getString(R.string.common_google_play_services_unknown_issue),
                reader.getStringByName("common_google_play_services_unknown_issue"));
        assertNull(reader.getStringByName("no_such_string_name"));
        // buildEntry needs both key and value; with both null it names every missing one in a
        // single message.
        assertEquals("red", new MultiTypeHolder("color", 0, "red").buildEntry().value);
        try {
            new MultiTypeHolder(null, 0, null).buildEntry();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: key value", e.getMessage());
        }
        // Without a pool the array has exactly the asked length; an LruArrayPool may hand back a
        // larger pooled array, so only at least 16 is checked.
        assertEquals(5, new MultiTypeHolder(null, 0, null).createBytes(5).length);
        assertTrue(new MultiTypeHolder(null, 0, new LruArrayPool(4096)).createBytes(16).length >= 16);
    }

    @Test
    public void thenResendsOnlyForTheMessengerAndOtherKindsRunTheCallable() throws Exception {
        MultiTypeHolder rpc = new MultiTypeHolder(new Rpc(RuntimeEnvironment.getApplication()), 10, new Bundle());
        Bundle messenger = new Bundle();
        messenger.putBoolean("google.messenger", true);
        Task viaMessenger = Tasks.forResult(messenger);
        // A result Bundle flagged google.messenger makes then return a different Task, here
        // failing with MISSING_INSTANCEID_SERVICE; a plain Bundle's task comes back as the very
        // same object.
        Task resent = (Task) rpc.then(viaMessenger);
        assertNotSame(viaMessenger, resent);
        assertEquals("MISSING_INSTANCEID_SERVICE", resent.getException().getMessage());
        Task plain = Tasks.forResult(new Bundle());
        assertSame(plain, rpc.then(plain));
        // Built with a Callable, then ignores its argument and returns the callable's result.
        assertEquals("ran", new MultiTypeHolder((Callable) () -> "ran", 3, null).then(null));
    }

    @Test
    public void onlyTheCurrentLoadsCallbacksArePassedOn() {
        List<String> calls = new ArrayList<>();
        SourceGenerator.FetcherReadyCallback callback = new SourceGenerator.FetcherReadyCallback() {
            public void onFetcherReady(Key sourceKey, Object data, DataFetcher f, DataSource s, Key attempted) {
                calls.add("ready " + data + " " + s);
            }

            public void onFetcherFailed(Key attempted, Exception e, DataFetcher f, DataSource s) {
                calls.add("failed " + e.getMessage());
            }

            public void reschedule() {
                calls.add("reschedule");
            }
        };
        LoadData load = new LoadData(new ObjectKey("src"), new HttpUrlFetcher(new GlideUrl("https://cards.example/p.png"), 1000));
        SourceGenerator caching = new SourceGenerator(new DecodeHelper(DiskCacheStrategy.ALL), callback, load.sourceKey);
        caching.loadData = load;
        // With DiskCacheStrategy.ALL the data is parked in dataToCache and the callback only hears
        // reschedule.
        new MultiTypeHolder(load, 0, caching).onDataReady("bytes");
        assertEquals("bytes", caching.dataToCache);
        SourceGenerator direct = new SourceGenerator(new DecodeHelper(DiskCacheStrategy.NONE), callback, load.sourceKey);
        direct.loadData = load;
        // With NONE nothing is cached: data goes straight to onFetcherReady with source REMOTE,
        // and a failure to onFetcherFailed.
        new MultiTypeHolder(load, 0, direct).onDataReady("data");
        new MultiTypeHolder(load, 0, direct).onLoadFailed(new IOException("gone"));
        LoadData stale = new LoadData(new ObjectKey("old"), load.fetcher);
        // stale is not the generator's current LoadData, so its data and its failure are both
        // ignored, leaving calls at three entries.
        new MultiTypeHolder(stale, 0, direct).onDataReady("late");
        new MultiTypeHolder(stale, 0, direct).onLoadFailed(new IOException("late"));
        assertEquals(Arrays.asList("reschedule", "ready data REMOTE", "failed gone"), calls);
    }

    @Test
    public void getResolvesFirstAndDefersSecond() {
        ProvidedValue value = new ProvidedValue() {
        };
        int[] calls = {0};
        javax.inject.Provider second = () -> ++calls[0];
        // The first provider is read at once into pair.value; the second runs only on the first
        // pair.lazy.get() and its result is kept, so calls goes to 1 and stays there.
        ProvidedPair pair = (ProvidedPair) new MultiTypeHolder((javax.inject.Provider) () -> value, 0, second).get();
        assertSame(value, pair.value);
        assertEquals(0, calls[0]);
        assertEquals(1, pair.lazy.get());
        assertEquals(1, pair.lazy.get());
    }

    @Test
    public void imageUploadScopeAndRequestRoles() {
        Bitmap[] cached = new Bitmap[1];
        ImageLoader loader = new ImageLoader(new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())),
                new ImageLoader.ImageCache() {
                    public Bitmap getBitmap(String url) {
                        return cached[0];
                    }

                    public void putBitmap(String url, Bitmap bitmap) {
                        cached[0] = bitmap;
                    }
                });
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The first argument is the cache key; onResponse puts the bitmap into the loader's
        // ImageCache, seen here through cached[0].
        new MultiTypeHolder("#W0#H0#S7https://cards.example/p.png", 0, loader).onResponse(bitmap);
        assertSame(bitmap, cached[0]);

        List<Object> results = new ArrayList<>();
        UploadHandler handler = (success, status, error, response) -> results.addAll(Arrays.asList(success, status));
        // Status 204 with no error is passed to the UploadHandler as success true with that
        // status.
        new MultiTypeHolder(null, 0, handler).onComplete("app", 204, null, new byte[0], null);
        assertEquals(Arrays.asList(true, 204), results);

        Scope root = new Scope();
        scope.ScopeValue item = new scope.ScopeValue() {
        };
        // bindInChildScope makes a child of root that holds the item under the name given at
        // construction, "event" here.
        Scope child = new MultiTypeHolder(root, 0, "event").bindInChildScope(item);
        assertSame(root, child.parent);
        assertSame(item, child.values.get("event"));

        RequestBuilder builder = new RequestBuilder();
        builder.url = HttpUrl.get("https://api.example/a");
        // With only the url set, toString prints just that field.
        assertEquals("Request{url=https://api.example/a}", new MultiTypeHolder(builder).toString());
    }
}
