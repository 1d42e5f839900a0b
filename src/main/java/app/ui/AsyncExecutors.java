/*
 * Supplies two kinds of executor: new background thread pools, sized once from the processor count
 * in the static block, and one shared executor that posts tasks to the Android main thread. The
 * static block sets both pool sizes before building the single instance that holds the main-thread
 * executor.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class AsyncExecutors {
   private static final int CPU_COUNT;
   private static int CORE_POOL_SIZE;
   private static int MAXIMUM_POOL_SIZE;
   private static final AsyncExecutors INSTANCE;
   private final AsyncExecutors.MainThreadExecutor mainThreadExecutor;

   private AsyncExecutors() {
      this.mainThreadExecutor = new AsyncExecutors.MainThreadExecutor((byte)0);
   }

   public static ThreadPoolExecutor newBackgroundExecutor() {
      ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
      if (Build.VERSION.SDK_INT >= 9) {
         // Idle core threads also exit after one second; this method only exists from API level 9.
         executor.allowCoreThreadTimeOut(true);
      }

      return executor;
   }

   public static Executor getMainThreadExecutor() {
      return INSTANCE.mainThreadExecutor;
   }

   static {
      CPU_COUNT = Runtime.getRuntime().availableProcessors();
      CORE_POOL_SIZE = CPU_COUNT + 1;
      MAXIMUM_POOL_SIZE = (CPU_COUNT << 1) + 1;
      INSTANCE = new AsyncExecutors();
   }

   // Posts every task to the main looper.
   static final class MainThreadExecutor implements Executor {
      private MainThreadExecutor() {
      }

      MainThreadExecutor(byte b) {
         this();
      }

      @Override
      public final void execute(Runnable runnable) {
         (new Handler(Looper.getMainLooper())).post(runnable);
      }
   }
}
