package com.renvaria.covedb;

import static org.junit.Assert.assertTrue;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: Room's LiveData work runs inline (as core-testing's InstantTaskExecutorRule does),
 * and the repositories' AsyncTasks run on their own thread and are awaited.
 */
public final class RoomTestSupport {

    public static void runLiveDataInline() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    /** AsyncTask.execute runs tasks one after another, so this returns once earlier ones are done. */
    public static void awaitAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    public static <T> T read(LiveData<T> liveData) {
        final Object[] value = {null, false};
        Observer<T> observer = v -> {
            value[0] = v;
            value[1] = true;
        };
        liveData.observeForever(observer);
        liveData.removeObserver(observer);
        assertTrue("LiveData delivered a value", (Boolean) value[1]);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }
}
