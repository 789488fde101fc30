package com.zalderia.bus;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadBusHolder {

    public static MainThreadBus instance = new MainThreadBus();

    /**
     * Every call returns the one bus, also reachable as the field instance.
     */
    public static MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
        }
        return instance;
    }

    public static class MainThreadBus extends com.squareup.otto.Bus {

        /**
         * Bound to the main looper when built, so posted events dispatch on the main thread
         * whichever thread created the bus.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        // Events posted from other threads are re-posted on the main looper.
        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(() -> dispatch(event));
            }
        }

        private void dispatch(final Object event) {
            super.post(event);
        }
    }
}
