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

import loader.LoadRequest;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.measurement.c0_2;

import core.ProvidedPair;
import core.ProvidedValue;

import in.weltatia.app.bulksms.R;

import model.AttributeReader;
import model.KeyValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import operation.FailureState;
import operation.RegistrationClickListener;
import operation.SuccessState;

import util.Checks;

import database.Database;
import database.InsertAdapter;
import database.SqlQuery;

import engine.CacheStrategy;
import engine.PhoneContactCheckedListener;

import analytics.UploadCallback;
import analytics.UploadHandler;

import buffers.BufferPool;
import common.HexUtil;
import common.LruStore;
import creators.Creator;
import digest.DigestHolder;
import executor.MainExecutor;
import futures.ResultFuture;
import headers.HeadersBuilder;
import http.Url;
import keys.DigestKey;
import messaging.RpcClient;
import messaging.SendContinuation;
import messaging.SendExecutor;
import net.HeaderList;
import com.android.volley.Response.Listener;
import objectpool.ObjectPool;
import pooling.PoolFactory;
import provider.LazyValue;
import provider.Memoizer;
import provider.ObjectProvider;
import registry.RegistrySource;
import scope.Scope;
import state.State;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import widget.WidgetClient;

/**
 * One object plays several unrelated roles; the constructor sets kind, and what first and second
 * hold depends entirely on which constructor ran.
 */
public final class MultiTypeHolder implements RegistrationClickListener , ResponseListener , DataFetcher.DataCallback , TaskContinuation , c0_2 , UploadCallback , ObjectProvider {

    // Selects which of the merged roles this instance plays
    public int kind;
    public Object second, first;

    public MultiTypeHolder(int kind,int kind9) {
        this.kind = kind;
    }

    public final void setLoadState(State s) {
        LiveData l = (MutableLiveData) first;
        boolean d;
        // Reading and replacing the pending value under the same lock lets repeated calls before
        // the main thread runs share one post; the latest value wins.
        synchronized (l.a) {
            d = l.f == LiveData.k;
            l.f = s;
        }

        // Post to the main thread only if no value was already pending
        if (d) {
            MainExecutor.getInstance().post(l.j_3);
        }
        // Only success and failure complete the future; any other state, including the initial
        // one, leaves it pending.
        if (s instanceof SuccessState) {
            ((ResultFuture) second).set((SuccessState)s);
        } else if (s instanceof FailureState) {
            FailureState ls = (FailureState) s;
            ((ResultFuture) second).setException(ls.cause);
        }
    }

    @Override
    public final void onComplete(String s , int i , Throwable t , byte[] b , Map map) {
        ((UploadHandler) second).onUploadResult(true,i,t,b);
    }

    /**
     * Returns null both when no row matches and when the stored value is NULL. Cursor and
     * statement are released even if reading throws.
     */
    public final Long getLongPreference(String key) {
        final SqlQuery _statement = SqlQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        int _argIndex = 1;
        _statement.bind(key, _argIndex);
        ((Database) first).assertAccessible();
        final Cursor _cursor = com.bumptech.glide.c_2.n(((Database) first) , _statement);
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

    public final String getStringByName(String name) {
        final int inx = ((Resources) first).getIdentifier(name , "string" , (String) second);
        // A zero id means the name was not found; null is returned instead of letting getString
        // throw.
        if (inx == 0) {
            return null;
        }
        return ((Resources) first).getString(inx);
    }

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

    public MultiTypeHolder(Context c) {
        this.kind = 11;
        TaskUtils.checkNotNull(c);
        Resources resources = c.getResources();
        this.first = resources;
        // Keeps the package that owns these resources so getStringByName looks names up there.
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public MultiTypeHolder(Object s , int i  , Object o) {
        this.kind = i;
        this.first = s;
        this.second = o;
    }

    public MultiTypeHolder(RegistrySource o) {
        this.kind=21;
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = o;
    }

    /**
     * Unlike the other three-argument constructor, the first argument goes into second.
     */
    public MultiTypeHolder(Object s , Object o , int i) {
        this.kind = i;
        this.second = s;
        this.first = o;
    }

    public MultiTypeHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.first = workDatabase;
        this.second = new PreferenceAdapter(this , workDatabase , 1);
    }

    /**
     * The transaction is marked successful only if insert returns normally; otherwise
     * endTransaction rolls it back.
     */
    public void insertEntity(final Preference _entity) {
        ((Database)first).assertAccessible();
        ((Database)first).beginTransaction();
        try {
            ((InsertAdapter) second).insert(_entity);
            ((Database)first).setTransactionSuccessful();
        } finally {
            ((Database)first).endTransaction();
        }
    }

    @Override
    public final Object get() {
        Object cv = ((ObjectProvider)(this.first)).get();
        // first is resolved now; second is only wrapped, so its get is deferred.
        LazyValue cs = Memoizer.lazy((ObjectProvider) this.second);
        return new ProvidedPair((ProvidedValue) cv,cs);
    }

    @Override
    public final void onSuccess(Object o) {
        Bitmap bm = (Bitmap) o;
        ((ImageLoader) this.second).onGetImageSuccess((String) this.first, bm);
    }

    public final WidgetClient getClient() {
        return (WidgetClient) ((AttributeReader)(this.first)).client;
    }

    /**
     * Kind 10 re-sends extras only when the task succeeded and its result carries
     * "google.messenger"; otherwise the original task is returned unchanged, failures included.
     * Other kinds ignore the task and run the Callable in first.
     */
    @Override
    public final Object then(TaskHandle cel) {
        try {
            switch (this.kind){
                case 10: {
                    RpcClient cl = (RpcClient) this.first;
                    Bundle extras = (Bundle) this.second;

                    if (cel.isSuccessful()) {
                        Bundle bu = (Bundle) cel.getResult();
                        if (bu != null && bu.containsKey("google.messenger")) {
                            cel = cl.send(extras).continueWith(SendExecutor.INSTANCE, SendContinuation.INSTANCE);
                        }
                    }
                    return cel;
                }

                default:
                    return ((Callable) this.first).call();
            }
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so this outer throw never runs; it only lets the method
            // end without a return.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Scope d(com.google.android.gms.internal.measurement.n_2 m) {
        Scope pac = (Scope) ((Scope)this.first).createChild();
        pac.put((String) this.second , m);
        return pac;
    }

    @Override
    public final void onLoadFailed(Exception e) {
        // Callbacks are dropped unless the listener's current request is this exact one, by
        // identity, so a replaced request's late result is ignored.
        if(((PhoneContactCheckedListener)this.second).loadData != null && ((PhoneContactCheckedListener)this.second).loadData == (LoadRequest)this.first){
            ((PhoneContactCheckedListener)this.second).callback.onFetcherFailed(((PhoneContactCheckedListener)this.second).originalKey , e , (DataFetcher) (((LoadRequest)this.first).fetcher) , ((DataFetcher) (((LoadRequest)this.first).fetcher)).getDataSource());
        }
    }

    public MultiTypeHolder(RequestBuilder c) {
        this.kind = 23;
        this.first = (Url) c.url;
        HeadersBuilder d = (HeadersBuilder) c.headers;
        HeadersBuilder di = d;
        this.second = new HeaderList(di , 0);
    }

    @Override
    public final String toString() {
        switch (this.kind){
            case 23: {
                Url url = (Url) this.first;
                return "Request{url=" + url + "}";
            }
        }
        return super.toString();
    }

    public final byte[] createBytes(int size) {
        BufferPool by = (BufferPool) this.second;
        // With no pool, a new array of exactly size bytes is made.
        if (by == null) {
            return new byte[size];
        }
        return (byte[]) by.get(size , byte[].class);
    }

    /**
     * Kinds 9 and 18 leave both fields null. Kind 7 gets a 1000-entry store and a pool of 10 for
     * digestKey. Every other kind gets live data plus a future, already set to the initial state.
     */
    public MultiTypeHolder(int i) {
        this.kind = i;
        if (i != 7) {
            if (i != 9) {
                if (i != 18) {
                    MutableLiveData liveData = new MutableLiveData();
                    this.first = liveData;
                    this.second = new ResultFuture();
                    setLoadState(RegistrationClickListener.INITIAL_STATE);
                }
            }
        } else {
            this.first = new LruStore(1000l);
            this.second = PoolFactory.synchronizedPool(10 , new Creator(12 , this));
        }
    }

    public MultiTypeHolder(RequestBuilder d , int i) {
        this(d);
    }

    public final KeyValue buildEntry() {
        String name = "";

        // All missing names are collected first, so one exception lists both, as in "Missing
        // required properties: key value".
        if (this.first == null) {
            name = (name + " key");
        }
        if (this.second == null) {
            name = (name + " value");
        }
        if (!name.isEmpty()) {
            throw new IllegalStateException(("Missing required properties:" + name));
        }
        KeyValue entry = new KeyValue((String) this.first , (String) this.second);
        return entry;
    }

    @Override
    public final void onDataReady(Object o) {
        if(((PhoneContactCheckedListener)this.second).loadData != null && ((PhoneContactCheckedListener)this.second).loadData == (LoadRequest)this.first){
            CacheStrategy diskcachestrategy = (CacheStrategy) (((PhoneContactCheckedListener)this.second).helper.cacheStrategy);
            // Only non-null data from a cacheable source is parked for a rescheduled pass;
            // everything else, null included, goes straight to onFetcherReady.
            if(o != null && diskcachestrategy.isDataCacheable(((LoadRequest)this.first).fetcher.getDataSource())) {
                ((PhoneContactCheckedListener)this.second).dataToCache = (Object) o;
                ((PhoneContactCheckedListener)this.second).callback.reschedule();
            } else {
                ((PhoneContactCheckedListener)this.second).callback.onFetcherReady(((LoadRequest)this.first).sourceKey , o , (DataFetcher) (((LoadRequest)this.first).fetcher) , ((DataFetcher) (((LoadRequest)this.first).fetcher)).getDataSource() , ((PhoneContactCheckedListener)this.second).originalKey);
            }
        }
    }

    /**
     * The cache is locked separately for lookup and store, so two threads missing the same key may
     * both hash it; both store the same string.
     */
    public final String digestKey(DigestKey key) {
        String digestString = null;
        synchronized((LruStore) first) {
            digestString = (String) ((LruStore)(first)).get(key);
        }

        if (digestString == null) {
            Object messageDigest = ((ObjectPool)second).acquire();
            Checks.checkNotNull(messageDigest);
            DigestHolder messageDigestHasherO = (DigestHolder) messageDigest;

            try {
                key.updateDigest(messageDigestHasherO.messageDigest);
                byte[] digest = messageDigestHasherO.messageDigest.digest();
                // Hex-encode the digest into the shared buffer
                char[] sHA256 = HexUtil.HEX_BUFFER;
                synchronized(sHA256) {
                    for (int i = 0 ; i < digest.length ; i++) {
                        byte b = digest[i];
                        // The byte is signed, so it is masked to 0..255 before shifting; without
                        // the mask a negative byte would yield a negative index. Each byte becomes
                        // two chars, high nibble first: 0x3C gives HEX_DIGITS[3] then
                        // HEX_DIGITS[12].
                        sHA256[i * 2] = HexUtil.HEX_DIGITS[(b & 255) >>> 4];
                        sHA256[i * 2 + 1] = HexUtil.HEX_DIGITS[b & 15];
                    }
                    // The whole shared buffer is copied, so its length must be exactly twice the
                    // digest length or stray chars end up in the key.
                    digestString = new String(sHA256);
                }
            } finally {
                ((ObjectPool)second).release(messageDigestHasherO);
            }
        }
        synchronized((LruStore) first) {
            ((LruStore)(first)).put(key , digestString);
        }
        return digestString;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
