/*
 * Static helpers for four jobs: one-time activation of shared tracking state held in omidState,
 * building a w2.l_2 data spec for a ranged URI, converting Java values and primitive arrays into
 * sm constant values, and showing native ads through the lazily created AdManager singleton. The
 * conversion is mutually recursive: createConstantValue() turns a primitive array into a boxed
 * list and passes it to createArrayValue(), which calls createConstantValue() again for each
 * element. Both ad helpers show an ad at once when the placement is ready, and otherwise start a
 * load with a task object holding what the later display needs.
 */
package connection;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.veltelix.ads.NativeAdView;
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.NativeAdTask;

import app.ads.task.AdLoadTask;

import task.dispatch.v1_2;

import app.playback.fb_2;
import app.playback.ge_2;
import app.playback.i1_2;
import app.playback.kc_2;
import app.playback.l0_2;
import app.playback.se_2;
import app.playback.v4_2;
import app.playback.z3_2;
import app.playback.z8;

public abstract class SdkHelpers {
    /**
     * Shared activation state; activateOmid() sets its flag b on the first call, so every later
     * call skips the whole setup.
     */
    public static final p7.a_2 omidState = new p7.a_2();


    public static void activateOmid(Context context) {
        p7.a_2 state = omidState;
        // Everything below is registered on the application context, so the callbacks and the
        // receiver are tied to the application rather than to the caller's component.
        Context applicationContext = context.getApplicationContext();
        v4_2.p(applicationContext, "Application Context cannot be null");
        // One-time activation: lifecycle, display, audio and foreground tracking.
        if (!state.b) {
            // The flag is set before any setup step runs, so if a later step throws, the flag
            // stays set and further calls do not retry the setup.
            state.b = true;
            z3_2 registry = z3_2.b();
            ((vf.e_2) registry.c).getClass();
            o9.a_2 callback = new o9.a_2(12);
            vf.e_2 settings = (vf.e_2) registry.b;
            // The no-argument Handler binds to the calling thread's Looper, so this method has to
            // be called on a thread that has one.
            Handler handler = new Handler();
            settings.getClass();
            registry.d = new ge_2(handler, applicationContext, callback, registry);
            i1_2 lifecycleCallbacks = i1_2.f;
            // Activity lifecycle callbacks can only be registered on an Application, so both
            // registrations below are skipped when the context is some other type.
            boolean isApplication = applicationContext instanceof Application;
            if (isApplication) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            // UI mode manager, display density and window manager are cached in static fields so
            // they can be read later without a Context.
            g0_2.a = (UiModeManager) applicationContext.getSystemService(Context.UI_MODE_SERVICE);
            z8.c = applicationContext.getResources().getDisplayMetrics().density;
            z8.a = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
            // The receiver listens for HDMI audio plug broadcasts and is not unregistered in this
            // class.
            applicationContext.registerReceiver(new se_2(), filter);
            l0_2.b.a = applicationContext.getApplicationContext();
            kc_2 tracker = kc_2.f;
            // tracker.c is a second once-only guard, separate from omidState, for the foreground
            // tracking setup.
            if (!tracker.c) {
                fb_2 observer = tracker.d;
                observer.getClass();
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(observer);
                }
                observer.d = tracker;
                observer.b = true;
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                // The app counts as foreground when the process importance is
                // IMPORTANCE_FOREGROUND or when observer.b() returns true.
                boolean inForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || observer.b();
                observer.c = inForeground;
                // The initial state is passed to the observer and copied into tracker.e before
                // tracker.c is set, so the tracker starts with a known value.
                observer.a(inForeground);
                tracker.e = observer.c;
                tracker.c = true;
            }
        }
    }


    /**
     * When representation.j() is null, the cache key is built from the first entry of
     * representation.b, which then must not be empty.
     */
    public static w2.l_2 buildDataSpec(c3.m_2 representation, String baseUrl, c3.j_2 rangedUri, int flags) {
        w2.k_2 builder = new w2.k_2();
        builder.a = rangedUri.b(baseUrl);
        builder.d = rangedUri.a_5;
        builder.e = rangedUri.b;
        String cacheKey = representation.j();
        // The fallback key resolves rangedUri against the a field of the first representation.b
        // entry, not against baseUrl, so the key can differ from the request URI in builder.a.
        builder.d(cacheKey == null ? rangedUri.b(((c3.b_2) representation.b.get(0)).a).toString() : cacheKey);
        builder.b(flags);
        builder.c();
        return builder.a();
    }


    /**
     * Elements are converted without a type provider; any that createConstantValue() maps to null are dropped. The
     * array type comes from typeProvider when one is given; otherwise a2.s_2 is used for it.
     */
    public static sm.b_2 createArrayValue(List list, pl.c0_2 typeProvider, ml.m_2 primitiveType) {
        Iterable elements = (Iterable) pk.p_2.O0(list);
        ArrayList arrayList = new ArrayList();
        for (Object next : elements) {
            // Passing null here means nested elements always take the a2.s_2 fallback type,
            // whatever typeProvider the outer call had.
            sm.g_2 constantValue = createConstantValue(next, null);
            if (constantValue != null) {
                arrayList.add(constantValue);
            }
        }
        // sm.w_2 must be a subtype of sm.b_2, because either branch is returned as the same type.
        return typeProvider != null ? new sm.w_2(arrayList, typeProvider.f().r(primitiveType)) : new sm.b_2(arrayList, new a2.s_2(primitiveType, 22));
    }

    /**
     * The type checks run in order and the first match wins; for example, Integer 5 gives an
     * sm.j_2 holding 5. Float, Double and Boolean all produce sm.c_2 through different
     * constructors. Each primitive array is boxed into a List and passed on with this typeProvider
     * and its ml.m_2 element type.
     */
    public static sm.g_2 createConstantValue(Object value, pl.c0_2 typeProvider) {
        List<Byte> list;
        if (value instanceof Byte) {
            return new sm.d_2(((Number) value).byteValue());
        }
        if (value instanceof Short) {
            return new sm.u_2(((Number) value).shortValue());
        }
        if (value instanceof Integer) {
            return new sm.j_2(((Number) value).intValue());
        }
        if (value instanceof Long) {
            return new sm.s_2(((Number) value).longValue());
        }
        if (value instanceof Character) {
            return new sm.e_2(((Character) value).charValue());
        }
        if (value instanceof Float) {
            return new sm.c_2(((Number) value).floatValue());
        }
        if (value instanceof Double) {
            return new sm.c_2(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new sm.c_2(((Boolean) value).booleanValue());
        }
        if (value instanceof String) {
            return new sm.v_2((String) value);
        }
        // arrayList stays null when an array is empty; each branch then replaces null with
        // pk.r_2.b, the same list the byte branch uses directly for length 0.
        List arrayList = null;
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            m_2.h(bytes, "<this>");
            int length = bytes.length;
            // Example: new byte[0] gives pk.r_2.b, {7} gives a one-element list from v1_2.F, and
            // {1, 2, 3} gives a new ArrayList of three boxed Bytes.
            if (length == 0) {
                list = pk.r_2.b;
            } else if (length != 1) {
                ArrayList boxed = new ArrayList(bytes.length);
                for (byte element : bytes) {
                    boxed.add(Byte.valueOf(element));
                }
                list = boxed;
            } else {
                list = v1_2.F(Byte.valueOf(bytes[0]));
            }
            return createArrayValue(list, typeProvider, ml.m_2.BYTE);
        } else if (value instanceof short[]) {
            short[] shorts = (short[]) value;
            m_2.h(shorts, "<this>");
            int length = shorts.length;
            if (length != 0) {
                if (length != 1) {
                    arrayList = new ArrayList(shorts.length);
                    for (short element : shorts) {
                        arrayList.add(Short.valueOf(element));
                    }
                } else {
                    arrayList = v1_2.F(Short.valueOf(shorts[0]));
                }
            }
            List elements = arrayList;
            if (elements == null) {
                elements = pk.r_2.b;
            }
            return createArrayValue(elements, typeProvider, ml.m_2.SHORT);
        } else if (value instanceof int[]) {
            // int arrays are converted by pk.l_2.q0 rather than by an inline length check and loop
            // like the other array types.
            return createArrayValue(pk.l_2.q0((int[]) value), typeProvider, ml.m_2.INT);
        } else {
            if (value instanceof long[]) {
                long[] longs = (long[]) value;
                m_2.h(longs, "<this>");
                int length = longs.length;
                if (length != 0) {
                    if (length != 1) {
                        ArrayList boxed = new ArrayList(longs.length);
                        for (long element : longs) {
                            boxed.add(Long.valueOf(element));
                        }
                        arrayList = boxed;
                    } else {
                        arrayList = v1_2.F(Long.valueOf(longs[0]));
                    }
                }
                List elements = arrayList;
                if (elements == null) {
                    elements = pk.r_2.b;
                }
                return createArrayValue(elements, typeProvider, ml.m_2.LONG);
            } else if (value instanceof char[]) {
                char[] chars = (char[]) value;
                m_2.h(chars, "<this>");
                int length = chars.length;
                if (length != 0) {
                    if (length != 1) {
                        ArrayList boxed = new ArrayList(chars.length);
                        for (char element : chars) {
                            boxed.add(Character.valueOf(element));
                        }
                        arrayList = boxed;
                    } else {
                        arrayList = v1_2.F(Character.valueOf(chars[0]));
                    }
                }
                List elements = arrayList;
                if (elements == null) {
                    elements = pk.r_2.b;
                }
                return createArrayValue(elements, typeProvider, ml.m_2.CHAR);
            } else if (value instanceof float[]) {
                float[] floats = (float[]) value;
                m_2.h(floats, "<this>");
                int length = floats.length;
                if (length != 0) {
                    if (length != 1) {
                        ArrayList boxed = new ArrayList(floats.length);
                        for (float element : floats) {
                            boxed.add(Float.valueOf(element));
                        }
                        arrayList = boxed;
                    } else {
                        arrayList = v1_2.F(Float.valueOf(floats[0]));
                    }
                }
                List elements = arrayList;
                if (elements == null) {
                    elements = pk.r_2.b;
                }
                return createArrayValue(elements, typeProvider, ml.m_2.FLOAT);
            } else if (value instanceof double[]) {
                double[] doubles = (double[]) value;
                m_2.h(doubles, "<this>");
                int length = doubles.length;
                if (length != 0) {
                    if (length != 1) {
                        ArrayList boxed = new ArrayList(doubles.length);
                        for (double element : doubles) {
                            boxed.add(Double.valueOf(element));
                        }
                        arrayList = boxed;
                    } else {
                        arrayList = v1_2.F(Double.valueOf(doubles[0]));
                    }
                }
                List elements = arrayList;
                if (elements == null) {
                    elements = pk.r_2.b;
                }
                return createArrayValue(elements, typeProvider, ml.m_2.DOUBLE);
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[]) value;
                m_2.h(booleans, "<this>");
                int length = booleans.length;
                if (length != 0) {
                    if (length != 1) {
                        ArrayList boxed = new ArrayList(booleans.length);
                        for (boolean element : booleans) {
                            boxed.add(Boolean.valueOf(element));
                        }
                        arrayList = boxed;
                    } else {
                        arrayList = v1_2.F(Boolean.valueOf(booleans[0]));
                    }
                }
                List elements = arrayList;
                if (elements == null) {
                    elements = pk.r_2.b;
                }
                return createArrayValue(elements, typeProvider, ml.m_2.BOOLEAN);
            } else if (value == null) {
                // A null value becomes an sm.t_2 constant, unlike unsupported types, which return
                // null.
                return new sm.t_2();
            } else {
                // Unsupported values, such as an Object[], give null, which createArrayValue() skips.
                return null;
            }
        }
    }

    /**
     * Lazily creates the shared AdManager from activity, applies templateType if one is given,
     * then shows the "native_language" placement in the fragment or starts loading it.
     */
    public static void showLanguageNativeAd(androidx.fragment.app.c0_2 activity, Fragment fragment, NativeAdView nativeAdView, Integer templateType) {
        m_2.h(fragment, "fragment");
        // The singleton is built with whichever activity reaches this point first; later calls
        // reuse it, even from a different activity.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(activity);
        }
        AdManager adManager = AdManager.instance;
        m_2.e(adManager);
        // A null templateType leaves the view's current template as it is.
        if (templateType != null) {
            nativeAdView.setAdmobTemplateType(templateType);
        }
        if (adManager.isPlacementReady("native_language")) {
            adManager.showNativeAd(fragment, nativeAdView, "native_language");
            return;
        }
        // When the placement is not ready, the loader gets a NativeAdTask holding the manager,
        // fragment, placement name and view, so it has what it needs to display the ad when the
        // load finishes.
        adManager.nativeAdLoader.load(activity, "native_language", new NativeAdTask(adManager, fragment, "native_language", nativeAdView, 1));
    }

    /**
     * Same flow as showLanguageNativeAd(), but for any placement. The ad is shown through handler, which must be
     * non-null.
     */
    public static void showNativeAd(androidx.fragment.app.c0_2 activity, CommonOnBoardingModuleFragment commonOnBoardingModuleFragment, Handler handler, NativeAdView nativeAdView, String placement, Integer templateType) {
        // Only handler is checked here; the fragment and view are passed on as given.
        m_2.h(handler, "handler");
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(activity);
        }
        AdManager adManager = AdManager.instance;
        m_2.e(adManager);
        if (templateType != null) {
            nativeAdView.setAdmobTemplateType(templateType);
        }
        // A ready placement is shown through showNativeAdWithHandler, which is given the handler,
        // unlike showLanguageNativeAd().
        if (adManager.isPlacementReady(placement)) {
            adManager.showNativeAdWithHandler(commonOnBoardingModuleFragment, handler, placement, nativeAdView);
            return;
        }
        // The load uses an AdLoadTask, which unlike NativeAdTask also carries the handler.
        adManager.nativeAdLoader.load(activity, placement, new AdLoadTask(adManager, commonOnBoardingModuleFragment, handler, placement, nativeAdView, 11));
    }
}
