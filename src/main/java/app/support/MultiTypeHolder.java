/*
 * Bundles many unrelated roles into one class, where the integer kind and the two untyped fields
 * first and second decide the behavior. Each constructor fills those fields for one role. Each
 * role's methods cast the fields back to the types that role expects, so calling a method on an
 * instance built for another role fails with a ClassCastException. Roles include a WorkManager
 * operation that publishes state through LiveData and a future, Room preference reads and inserts,
 * string lookup by resource name, Glide fetch callbacks and key digesting, a Volley image
 * listener, a Dagger provider pair and a Play services task continuation.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.load.data.DataFetcher;
import scope.ScopeFunction;

import core.ProvidedPair;
import core.ProvidedValue;

import in.weltatia.app.bulksms.R;

import model.AttributeReader;
import model.KeyValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.work.Operation;
import androidx.work.impl.model.Preference;
import com.google.common.util.concurrent.ListenableFuture;

import com.bumptech.glide.util.Preconditions;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.SourceGenerator;

import analytics.UploadCallback;
import analytics.UploadHandler;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import common.HexUtil;
import com.bumptech.glide.util.LruCache;
import creators.Creator;
import digest.DigestHolder;
import androidx.work.impl.utils.futures.SettableFuture;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import com.bumptech.glide.load.Key;
import com.google.android.gms.cloudmessaging.Rpc;
import messaging.SendContinuation;
import messaging.SendExecutor;
import com.android.volley.toolbox.ImageLoaderAccess;
import com.android.volley.Response.Listener;
import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import registry.RegistrySource;
import scope.Scope;
import scope.ScopeValue;
import androidx.work.Operation.State;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import widget.WidgetClient;

public final class MultiTypeHolder implements Operation , Listener , DataFetcher.DataCallback , Continuation , ScopeFunction , UploadCallback , Provider {

    // Selects which of the merged roles this instance plays
    public int kind;
    /**
     * Untyped storage whose meaning is fixed by the constructor used; each constructor states what
     * goes into each field.
     */
    public Object second, first;

    /**
     * Sets only kind and leaves first and second null, so any role method needs them assigned
     * directly before it runs.
     */
    public MultiTypeHolder(int kind,int kind9) {
        this.kind = kind;
    }

    /**
     * Posts the state to the LiveData in first. For SUCCESS or FAILURE it also completes the
     * future in second. IN_PROGRESS and other states only update the LiveData and leave the future
     * pending.
     */
    public final void setLoadState(State s) {
        LiveData l = (MutableLiveData) first;
        ((MutableLiveData) l).postValue(s);
        if (s instanceof State.SUCCESS) {
            ((SettableFuture) second).set((State.SUCCESS)s);
        } else if (s instanceof State.FAILURE) {
            State.FAILURE ls = (State.FAILURE) s;
            ((SettableFuture) second).setException(ls.getThrowable());
        }
    }

    /**
     * Forwards the status code, error and body to the UploadHandler in second, always passing true
     * as the first argument; the string and the map are not passed on.
     */
    @Override
    public final void onComplete(String s , int i , Throwable t , byte[] b , Map map) {
        ((UploadHandler) second).onUploadResult(true,i,t,b);
    }

    /**
     * Reads long_value for one key from the Room database in first. It returns null both when no
     * row matches and when the column holds SQL NULL, so callers can't tell the two cases apart.
     */
    public final Long getLongPreference(String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, key);
        ((RoomDatabase) first).assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(((RoomDatabase) first) , _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a string resource by name in the package held in second.
     */
    public final String getStringByName(String name) {
        final int inx = ((Resources) first).getIdentifier(name , "string" , (String) second);
        // getIdentifier returns 0 when no resource matches, so an unknown name yields null instead
        // of an exception from getString.
        if (inx == 0) {
            return null;
        }
        return ((Resources) first).getString(inx);
    }

    /**
     * Role kind 24: wraps the view and attributes in an AttributeReader, then builds a Scope
     * carrying the view and the reader's client; getClient reads that same client back from first.
     */
    public MultiTypeHolder(View view,AttributeSet attrs) {
        this.kind = 24;
        AttributeReader wrapper = new AttributeReader(view , attrs);
        this.first = wrapper;
        WidgetClient client = (WidgetClient) ((AttributeReader) first).client;
        Scope builder = new Scope();
        builder.view = view;
        builder.client = client;
        this.second = builder;
    }

    /**
     * Role kind 11, used by getStringByName: first holds the context's Resources and second the
     * package name that owns a known string resource, which becomes the package searched by name.
     */
    public MultiTypeHolder(Context c) {
        this.kind = 11;
        // A null context fails here rather than later at getResources.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(c);
        Resources resources = c.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Generic constructor for roles whose fields the caller prepares: the first argument goes to
     * first, the third to second.
     */
    public MultiTypeHolder(Object s , int i  , Object o) {
        this.kind = i;
        this.first = s;
        this.second = o;
    }

    /**
     * Role kind 21: first holds the registry source and second a map whose individual calls are
     * synchronized.
     */
    public MultiTypeHolder(RegistrySource o) {
        this.kind=21;
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = o;
    }

    /**
     * Same as the three-argument overload above, except the first argument goes to second and the
     * second argument to first.
     */
    public MultiTypeHolder(Object s , Object o , int i) {
        this.kind = i;
        this.second = s;
        this.first = o;
    }

    /**
     * Role kind 0 for Room preference access: first is the database, second an insertion adapter
     * for Preference rows built with this holder.
     */
    public MultiTypeHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.first = workDatabase;
        this.second = new PreferenceAdapter(this , workDatabase , 1);
    }

    /**
     * Inserts one Preference inside a transaction. setTransactionSuccessful is reached only if
     * insert returns normally, so a throwing insert makes endTransaction roll back.
     */
    public void insertEntity(final Preference _entity) {
        ((RoomDatabase)first).assertNotSuspendingTransaction();
        ((RoomDatabase)first).beginTransaction();
        try {
            ((EntityInsertionAdapter) second).insert(_entity);
            ((RoomDatabase)first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase)first).endTransaction();
        }
    }

    /**
     * Provider role: resolves the provider in first eagerly on every call. The provider in second
     * is wrapped in a DoubleCheck Lazy, so it is resolved at most once per returned pair, and only
     * when asked.
     */
    @Override
    public final Object get() {
        Object cv = ((Provider)(this.first)).get();
        Lazy cs = DoubleCheck.lazy((Provider) this.second);
        return new ProvidedPair((ProvidedValue) cv,cs);
    }

    /**
     * Volley listener role: second is the ImageLoader and first the cache key string; the response
     * must be a Bitmap or the cast throws.
     */
    @Override
    public final void onResponse(Object o) {
        Bitmap bm = (Bitmap) o;
        ImageLoaderAccess.onGetImageSuccess((ImageLoader) this.second, (String) this.first, bm);
    }

    public final WidgetClient getClient() {
        return (WidgetClient) ((AttributeReader)(this.first)).client;
    }

    /**
     * Continuation role. Any exception, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final Object then(Task cel) {
        try {
            switch (this.kind){
                // Kind 10 applies when the task succeeded and its result bundle has the messenger
                // key. The extras in second are then sent through the Rpc in first, and that new
                // task is returned. Otherwise the original task passes through, failures included.
                case 10: {
                    Rpc cl = (Rpc) this.first;
                    Bundle extras = (Bundle) this.second;

                    if (cel.isSuccessful()) {
                        Bundle bu = (Bundle) cel.getResult();
                        if (bu != null && bu.containsKey("google.messenger")) {
                            cel = cl.send(extras).continueWith(SendExecutor.INSTANCE, SendContinuation.INSTANCE);
                        }
                    }
                    return cel;
                }

                // Every other kind treats first as a Callable and returns its result, ignoring the
                // task.
                default:
                    return ((Callable) this.first).call();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Creates a child of the Scope in first and binds the value there under the name held in
     * second.
     */
    @Override
    public final Scope bindInChildScope(ScopeValue m) {
        Scope pac = (Scope) ((Scope)this.first).createChild();
        pac.put((String) this.second , m);
        return pac;
    }

    /**
     * Glide callback role: first is the LoadData this callback was made for and second the
     * generator. A failure is reported only when the generator's current loadData is that same
     * object, so a callback from an earlier load reports nothing.
     */
    @Override
    public final void onLoadFailed(Exception e) {
        if(((SourceGenerator)this.second).loadData != null && ((SourceGenerator)this.second).loadData == (LoadData)this.first){
            ((SourceGenerator)this.second).callback.onFetcherFailed(((SourceGenerator)this.second).originalKey , e , (DataFetcher) (((LoadData)this.first).fetcher) , ((DataFetcher) (((LoadData)this.first).fetcher)).getDataSource());
        }
    }

    /**
     * Role kind 23: stores the builder's URL in first and the built Headers in second, so later
     * edits to the builder's headers don't reach this holder.
     */
    public MultiTypeHolder(RequestBuilder c) {
        this.kind = 23;
        this.first = (HttpUrl) c.url;
        Headers.Builder d = (Headers.Builder) c.headers;
        Headers.Builder di = d;
        this.second = di.build();
    }

    /**
     * Only kind 23 has a custom form, which shows the URL and leaves the headers out; other kinds
     * fall back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind){
            case 23: {
                HttpUrl url = (HttpUrl) this.first;
                return "Request{url=" + url + "}";
            }
        }
        return super.toString();
    }

    /**
     * Takes a byte array from the ArrayPool in second, or allocates a fresh one when no pool is
     * set.
     */
    public final byte[] createBytes(int size) {
        ArrayPool by = (ArrayPool) this.second;
        if (by == null) {
            return new byte[size];
        }
        return (byte[]) by.get(size , byte[].class);
    }

    /**
     * Kinds 9 and 18 leave both fields null. Kind 7 sets up the digest cache used by digestKey: an
     * LRU of 1000 entries plus a thread-safe pool of 10 digest holders. Any other kind becomes an
     * Operation.
     */
    public MultiTypeHolder(int i) {
        this.kind = i;
        if (i != 7) {
            if (i != 9) {
                if (i != 18) {
                    MutableLiveData liveData = new MutableLiveData();
                    this.first = liveData;
                    this.second = SettableFuture.create();
                    // Posting IN_PROGRESS here gives observers an initial state; the future stays
                    // pending until setLoadState receives SUCCESS or FAILURE.
                    setLoadState(Operation.IN_PROGRESS);
                }
            }
        } else {
            this.first = new LruCache(1000l);
            this.second = FactoryPools.threadSafe(10 , new Creator(12 , this));
        }
    }

    /**
     * Delegates to the single-argument builder constructor, so the instance is kind 23 whatever i
     * is.
     */
    public MultiTypeHolder(RequestBuilder d , int i) {
        this(d);
    }

    /**
     * Builder role: first is the key and second the value, both Strings.
     */
    public final KeyValue buildEntry() {
        String name = "";

        if (this.first == null) {
            name = (name + " key");
        }
        if (this.second == null) {
            name = (name + " value");
        }
        // Missing parts are collected into one message; when both are null, name becomes " key
        // value" and the message reads Missing required properties: key value.
        if (!name.isEmpty()) {
            throw new IllegalStateException(("Missing required properties:" + name));
        }
        KeyValue entry = new KeyValue((String) this.first , (String) this.second);
        return entry;
    }

    /**
     * For the current load, data the disk cache strategy accepts for this source is kept in
     * dataToCache and the job rescheduled to pick it up. Null data or an uncacheable source goes
     * straight to onFetcherReady.
     */
    @Override
    public final void onDataReady(Object o) {
        if(((SourceGenerator)this.second).loadData != null && ((SourceGenerator)this.second).loadData == (LoadData)this.first){
            DiskCacheStrategy diskcachestrategy = (DiskCacheStrategy) (((SourceGenerator)this.second).helper.cacheStrategy);
            if(o != null && diskcachestrategy.isDataCacheable(((LoadData)this.first).fetcher.getDataSource())) {
                ((SourceGenerator)this.second).dataToCache = (Object) o;
                ((SourceGenerator)this.second).callback.reschedule();
            } else {
                ((SourceGenerator)this.second).callback.onFetcherReady(((LoadData)this.first).sourceKey , o , (DataFetcher) (((LoadData)this.first).fetcher) , ((DataFetcher) (((LoadData)this.first).fetcher)).getDataSource() , ((SourceGenerator)this.second).originalKey);
            }
        }
    }

    /**
     * Returns a hex string of the key's disk cache digest. It is served from the LRU in first when
     * present, and otherwise computed with a digest holder borrowed from the pool in second.
     */
    public final String digestKey(Key key) {
        String digestString = null;
        synchronized((LruCache) first) {
            digestString = (String) ((LruCache)(first)).get(key);
        }

        if (digestString == null) {
            Object messageDigest = ((Pools.Pool)second).acquire();
            // A null from the pool fails here, before the holder is used.
            Preconditions.checkNotNull(messageDigest);
            DigestHolder messageDigestHasherO = (DigestHolder) messageDigest;

            // The finally block returns the holder to the pool even if hashing throws.
            try {
                key.updateDiskCacheKey(messageDigestHasherO.messageDigest);
                byte[] digest = messageDigestHasherO.messageDigest.digest();
                // Hex-encode the digest into the shared buffer
                char[] sHA256 = HexUtil.HEX_BUFFER;
                // The hex buffer is shared across threads, so filling it and copying it into a
                // String must happen under its lock.
                synchronized(sHA256) {
                    for (int i = 0 ; i < digest.length ; i++) {
                        byte b = digest[i];
                        // Masking with 255 stops sign extension; byte 0xA7 gives indexes 10 and 7
                        // rather than an out-of-range index.
                        sHA256[i * 2] = HexUtil.HEX_DIGITS[(b & 255) >>> 4];
                        sHA256[i * 2 + 1] = HexUtil.HEX_DIGITS[b & 15];
                    }
                    digestString = new String(sHA256);
                }
            } finally {
                ((Pools.Pool)second).release(messageDigestHasherO);
            }
        }
        // The digest is stored again even on a cache hit, under the cache's own lock.
        synchronized((LruCache) first) {
            ((LruCache)(first)).put(key , digestString);
        }
        return digestString;
    }

    @Override
    public final LiveData getState() {
        return (LiveData) first;
    }

    /**
     * The future completes only through setLoadState.
     */
    @Override
    public final ListenableFuture getResult() {
        return (SettableFuture) second;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original exception propagates; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

}
