// Stand-in for the Hippy JS engine (com.tencent.mtt.hippy), which no registry serves. Written from the
// app's calls: a plain engine with no JavaScript behind it. initEngine builds the host's native modules
// and reports success on the main thread; loadModule answers an empty root view named after the module.
// No bundle is run, so the page shows nothing of its own; callNatives is the bridge's entry that a bundle's
// script would call to reach the native modules.
package com.tencent.mtt.hippy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mtt.hippy.adapter.monitor.HippyEngineMonitorAdapter;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.adapter.monitor.HippyEngineMonitorEvent;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.modules.nativemodules.deviceevent.DeviceEventModule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HippyEngineManager implements HippyEngineContext {
    private final HippyEngineHost host;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<HippyEngineListener> listeners = new ArrayList<>();
    private final List<HippyNativeModuleBase> nativeModules = new ArrayList<>();
    private HippyGlobalConfigs configs;
    private boolean initialized;

    HippyEngineManager(HippyEngineHost host) {
        this.host = host;
    }

    public void addEngineEventListener(HippyEngineListener listener) {
        listeners.add(listener);
    }

    public void removeEngineEventListener(HippyEngineListener listener) {
        listeners.remove(listener);
    }

    public void initEngine() {
        final long start = SystemClock.uptimeMillis();
        configs = host.getHippyGlobalConfigs();
        final HippyEngineMonitorAdapter monitor = configs.getEngineMonitorAdapter();
        if (monitor != null) {
            monitor.reportEngineLoadStart();
        }
        host.getCoreBundleLoader();
        for (HippyAPIProvider provider : host.getPackages()) {
            Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> modules = provider.getNativeModules(this);
            for (Provider<? extends HippyNativeModuleBase> module : modules.values()) {
                nativeModules.add(module.get());
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                long end = SystemClock.uptimeMillis();
                if (monitor != null) {
                    monitor.reportEngineLoadResult(0, (int) (end - start),
                            Collections.singletonList(new HippyEngineMonitorEvent("initEngine", start, end)), null);
                }
                for (HippyEngineListener listener : new ArrayList<>(listeners)) {
                    listener.onInitialized(true);
                }
            }
        });
    }

    public HippyRootView loadModule(ModuleLoadParams params) {
        if (!initialized) {
            return null;
        }
        long start = SystemClock.uptimeMillis();
        HippyRootView view = new HippyRootView(params.getContext(), params.getComponentName());
        view.engine = this;
        HippyEngineMonitorAdapter monitor = configs.getEngineMonitorAdapter();
        if (monitor != null) {
            long end = SystemClock.uptimeMillis();
            monitor.reportModuleLoadComplete(view, (int) (end - start),
                    Collections.singletonList(new HippyEngineMonitorEvent("loadModule", start, end)));
        }
        return view;
    }

    /**
     * A script's call of a native module's method, both named by their annotations; modules of the MAIN
     * thread run it on the main looper.
     */
    public void callNatives(String moduleName, String methodName, final Object... args) {
        for (final HippyNativeModuleBase module : nativeModules) {
            HippyNativeModule info = module.getClass().getAnnotation(HippyNativeModule.class);
            if (info == null || !info.name().equals(moduleName)) {
                continue;
            }
            for (final Method method : module.getClass().getMethods()) {
                HippyMethod named = method.getAnnotation(HippyMethod.class);
                if (named == null || !named.name().equals(methodName)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(module, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
                if (info.thread() == HippyNativeModule.Thread.MAIN) {
                    main.post(call);
                } else {
                    call.run();
                }
                return;
            }
        }
        throw new IllegalArgumentException("no native method " + moduleName + "." + methodName);
    }

    public void destroyModule(HippyRootView view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroyEngine() {
        initialized = false;
        nativeModules.clear();
        listeners.clear();
    }

    public void onEngineResume() {
    }

    public void onEnginePause() {
    }

    /**
     * No script listens for the back key, so the caller handles it itself.
     *
     * @return whether the engine took the back press
     */
    public boolean onBackPressed(DeviceEventModule.InvokeDefaultBackPress invokeDefault) {
        return false;
    }
}
