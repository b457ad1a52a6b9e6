/*
 * Mixes a static login-session store with many small callback implementations. The session part
 * keeps one Context in a static field, which the first getInstance call sets. saveUser,
 * loadSavedUser and logout all use the same SharedPreferences file and matching keys, so they need
 * that context set first. The rest are adapters: a ByteBuffer file encoder, lifecycle and
 * navigator-name helpers, media data sources from a ParcelFileDescriptor, no-op disk-cache and
 * lifecycle hooks, and the card elevation padding logic.
 */
package app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragmentLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;

import in.weltatia.app.bulksms.LoginActivity;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.navigation.Navigator;

import app.support.CardViewDelegate;
import app.support.RoundRectDrawable;
import app.support.RoundRectDrawableWithShadow;

public class SessionHelper implements KeyframesWrapper, com.bumptech.glide.load.engine.cache.DiskCache, com.bumptech.glide.load.Encoder, MediaInitializer, DecodeCallbacks, com.bumptech.glide.manager.Lifecycle, com.bumptech.glide.util.pool.FactoryPools.Factory, com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions {
    public static SessionHelper instance;
    public static Context context;

    @Override
    public boolean encode(Object data, File file, com.bumptech.glide.load.Options options) {
        // The Encoder contract here requires data to be a ByteBuffer; any other type fails the
        // cast.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // The failure is logged only when debug logging is enabled for this tag. Returning
            // false reports the failed write to the caller.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    public static void logout() {
        // Mode 0 is MODE_PRIVATE. apply writes asynchronously, so the change is visible in memory
        // at once but reaches disk later.
        SharedPreferences sharedPreferences = context.getSharedPreferences("keySampleLoginApp", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this file, including all the ones saveUser writes.
        editor.clear();
        editor.apply();
        // The saved context may be the application's, which needs a new task to start a screen.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void saveUser(UserLoginData_M user) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("keySampleLoginApp", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each key here must match the one loadSavedUser reads, including its case, for example
        // "KeyId" against "keyUserName".
        editor.putInt("KeyId", user.getId());
        editor.putString("keyUserName", user.getUsername());
        editor.putString("keyFullName", user.getFull_name());
        editor.putString("keyMobileNO", user.getMobile_number());
        editor.putString("KeyPicture", user.getPicture());
        editor.putString("keyCOMPANY", user.getCom_id());
        editor.putString("keyRole", user.getUser_role());
        editor.putString("keyTextMe", user.getText_me());
        editor.apply();
    }

    public static void handleLifecycleEvent(Activity activity, Lifecycle.Event event) {
        // Only activities that are LifecycleOwners backed by a LifecycleRegistry receive the
        // event; all others are ignored.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static String getResourceName2(Context context, int resId) {
        String name;
        // 16777215 is 0xFFFFFF. IDs at or below it have no package byte and are not looked up. For
        // example, 5 gives "5", while a looked-up ID that is not found also falls back to its
        // number.
        if (resId <= 16777215) {
            name = String.valueOf(resId);
        } else {
            try {
                name = context.getResources().getResourceName(resId);
            } catch (Resources.NotFoundException e) {
                name = String.valueOf(resId);
            }
        }
        return name;
    }

    /**
     * The method is synchronized so that only one instance is made. The context is stored only on
     * the first call; contexts passed later are ignored.
     */
    public static synchronized SessionHelper getInstance(Context context2) {
        if (instance == null) {
            SessionHelper sessionHelperInstance = new SessionHelper();
            SessionHelper.context = context2;
            instance = sessionHelperInstance;
        }
        return instance;
    }

    public static String getNavigatorName(Class navigatorClass) {
        // Names are cached per class in NavigatorNames.names. Only the first lookup reads the
        // annotation, and a missing or empty name throws.
        LinkedHashMap linkedHashMap = NavigatorNames.names;
        String name = (String) linkedHashMap.get(navigatorClass);
        if (name == null) {
            Navigator.Name annotation = (Navigator.Name) navigatorClass.getAnnotation(Navigator.Name.class);
            String value = annotation != null ? annotation.value() : null;
            if (value == null || value.length() <= 0) {
                throw new IllegalArgumentException(("No @Navigator.Name annotation found for " + navigatorClass.getSimpleName()).toString());
            }
            linkedHashMap.put(navigatorClass, value);
            name = value;
        }
        return name;
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static UserLoginData_M loadSavedUser() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("keySampleLoginApp", 0);
        // Missing keys give id -1 and null strings, so a user object is returned even after
        // logout.
        return new UserLoginData_M(sharedPreferences.getInt("KeyId", -1), sharedPreferences.getString("keyUserName", null), sharedPreferences.getString("keyFullName", null), sharedPreferences.getString("keyMobileNO", null), sharedPreferences.getString("KeyPicture", null), sharedPreferences.getString("keyCOMPANY", null), sharedPreferences.getString("keyRole", null), sharedPreferences.getString("keyTextMe", null));
    }

    public static void initLifecycleFragment(Activity activity) {
        // From API 29 lifecycle events come through these callbacks. The ReportFragment below is
        // still added at every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragmentLifecycleCallbacks callbacks = new ReportFragmentLifecycleCallbacks();
            activity.registerActivityLifecycleCallbacks(callbacks);
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag check keeps the fragment from being added twice. executePendingTransactions
        // commits at once, so a second call made right after finds it.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Returns the connection unchanged.
     */
    public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo editorInfo) {
        return connection;
    }

    @Override
    public float getEndProgress() {
        // Together with getStartDelayProgress, this spans the full 0 to 1 progress range.
        return 1.0f;
    }

    @Override
    public void put(com.bumptech.glide.load.Key key, Writer writer) {
    }

    @Override
    public void delete(com.bumptech.glide.load.Key key) {
    }

    @Override
    public void clear() {
    }

    /**
     * get always returns null and isEmpty always returns true, so every cache lookup misses and
     * put stores nothing.
     */
    @Override
    public File get(com.bumptech.glide.load.Key key) {
        return null;
    }

    @Override
    public float getStartDelayProgress() {
        return 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener listener) {
        // Calls the listener at once on registration; removeListener keeps no listeners to remove.
        listener.onStart();
    }

    @Override
    public boolean isValueChanged(float f) {
        return false;
    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener listener) {
    }

    @Override
    public int zza(Context context, String str) {
        // Returns whatever DynamiteModule.getLocalVersion reports for this module name.
        return com.google.android.gms.dynamite.DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public boolean isCachedValueEnabled(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object create() {
        // Each call hands the pool a new empty ArrayList.
        return new ArrayList();
    }

    @Override
    public void onDecodeComplete(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
    }

    public void setUseCompatPadding(boolean z) {
    }

    @Override
    public com.airbnb.lottie.value.Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public int zzb(Context context, String str, boolean z) {
        return com.google.android.gms.dynamite.DynamiteModule.zza(context, str, z);
    }

    @Override
    public void onObtainBounds() {
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ParcelFileDescriptor. Its descriptor is not closed here, so the caller
        // keeps ownership.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // Same precondition as initializeRetriever; setDataSource may throw IOException to the
        // caller.
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    public KeyListener wrapKeyListener(KeyListener listener) {
        // Returns the listener unchanged, with no wrapping.
        return listener;
    }

    public void setMaxElevation(CardViewDelegate delegate, float maxElevation) {
        // The cast requires the card background to be a RoundRectDrawable.
        RoundRectDrawable drawable = (RoundRectDrawable) delegate.cardBackground;
        boolean useCompatPadding = delegate.cardView.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.getPreventCornerOverlap();
        // Redraws only when the elevation, the compat padding or the corner-overlap flag has changed.
        if (maxElevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = maxElevation;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, the shadow padding is zero on all sides.
        if (!delegate.cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        // The drawable is read again after the update above, so padding already holds the new
        // maxElevation.
        RoundRectDrawable drawable2 = (RoundRectDrawable) delegate.cardBackground;
        float elevation = drawable2.padding;
        float radius = drawable2.radius;
        // Padding is rounded up to whole pixels; for example, a computed 3.2 becomes 4. Left and
        // right get the horizontal value, and top and bottom get the vertical value.
        int ceil = (int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(elevation, radius, delegate.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, radius, delegate.getPreventCornerOverlap()));
        delegate.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }
}
