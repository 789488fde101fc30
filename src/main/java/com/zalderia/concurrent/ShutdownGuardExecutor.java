package com.zalderia.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Обёртка над экзекутором, которая не будет выполнять задачи, если она отключена.
 * Задачи, уже переданные в экзекутор до отключения, тоже пропускаются.
 */
public class ShutdownGuardExecutor implements Executor {
    private final Executor delegate;

    /**
     * AtomicBoolean makes a shutdown set on one thread visible to tasks running on the delegate's
     * threads.
     */
    private final AtomicBoolean shutdownFlag = new AtomicBoolean();

    public ShutdownGuardExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("WeakerAccess")
    private void runUnlessShutdown(Runnable command) {
        // Checked again when the task runs, so work queued before shutdown() is dropped too.
        if (shutdownFlag.get()) return;
        command.run();
    }

    @Override
    public void execute(Runnable command) {
        // Stops new work from reaching the delegate once shut down.
        if (shutdownFlag.get()) return;
        delegate.execute(() -> runUnlessShutdown(command));
    }

    public void shutdown() {
        shutdownFlag.set(true);
    }
}
