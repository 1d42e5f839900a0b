/*
 * A one-shot result holder. A Task starts pending and is completed at most once, with a result, an
 * error or cancellation, through its inner Completer, the only code here that writes its state.
 * continueWith and continueWithTask each return a new pending Task and, with its Completer, either
 * queue the continuation until this Task completes or schedule it on the executor at once if it
 * already has. On completion the queued continuations are called synchronously while the lock is
 * still held, and the list is then dropped. The file also holds a static helper that builds and
 * shows a non-cancelable confirm dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class Task<TResult> {
    /**
     * Shared executor taken from ExecutorHolder; TaskContinuation2 runs its chained work on it.
     */
    public static final Executor BACKGROUND_EXECUTOR;
    /**
     * Guards every mutable field below; each completion also calls notifyAll on it, waking any
     * thread waiting on this monitor.
     */
    private final Object lock;
    /**
     * Continuations registered before completion; set to null once they have run, which is why
     * continueWith appends only after seeing, under the same lock, that the task is not complete.
     */
    private ArrayList continuations;
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;

    static {
        ExecutorHolder.init();
        BACKGROUND_EXECUTOR = ExecutorHolder.background();
        AsyncExecutors.getMainThreadExecutor();
    }

    private Task() {
        this.lock = new Object();
        this.continuations = new ArrayList();
    }

    // Runs a continuation on the given executor.
    static void executeContinuation(Task.Completer completer, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new ContinuationRunnable(cancellationToken, completer, continuation, task));
    }

    // Runs a task-returning continuation on the given executor.
    static void executeTaskContinuation(Task.Completer completer, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new NavigateHolder(cancellationToken, completer, continuation, task));
    }

    /**
     * Called only from the Completer methods, which already hold the lock, so this synchronized
     * block re-enters it. A continuation that throws stops the loop: later ones do not run, the
     * list is not cleared, and the exception, with checked ones wrapped in RuntimeException,
     * reaches the trySet caller.
     */
    private void runContinuations() {
        synchronized (this.lock) {
            for (Continuation continuation : (ArrayList<Continuation>) this.continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            this.continuations = null;
        }
    }

    /**
     * Creates a fresh pending Task and returns only its Completer, the handle used to complete it.
     */
    public static <TResult> Task<TResult>.Completer create() {
        Task task = new Task<TResult>();
        return task.new Completer();
    }

    private boolean isComplete() {
        Object monitor = this.lock;
        synchronized (monitor) {
            return this.completed;
        }
    }

    public final boolean isCancelled() {
        Object monitor = this.lock;
        synchronized (monitor) {
            return this.cancelled;
        }
    }

    /**
     * Faulted means a non-null error was stored; trySetError(null) completes the task without
     * making it faulted.
     */
    public final boolean isFaulted() {
        Object monitor = this.lock;
        synchronized (monitor) {
            return this.error != null;
        }
    }

    /**
     * Stays null until completed with a result, and stays null for an errored or cancelled task.
     */
    public final TResult getResult() {
        Object monitor = this.lock;
        synchronized (monitor) {
            return this.result;
        }
    }

    public final Exception getError() {
        Object monitor = this.lock;
        synchronized (monitor) {
            return this.error;
        }
    }

    /**
     * Returns a task already completed with value, so any continuation added to it is scheduled at
     * once on its executor.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        Task<TResult> task = new Task<TResult>();
        if (task.new Completer().trySetResult(value)) return task;
        throw new IllegalStateException("Cannot set the result of a completed task.");
    }

    public static <TResult> Task<TResult> forError(Exception exception) {
        Task<TResult> task = new Task<TResult>();
        if (task.new Completer().trySetError(exception)) return task;
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }

    public static <TResult> Task<TResult> cancelled() {
        Task<TResult> task = new Task<TResult>();
        if (task.new Completer().trySetCancelled()) return task;
        throw new IllegalStateException("Cannot cancel a completed task.");
    }

    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation, Executor executor, CancellationToken cancellationToken) {
        Task<TContinuationResult> task = new Task<TContinuationResult>();
        Task<TContinuationResult>.Completer completer = task.new Completer();
        boolean complete = false;
        Object monitor = this.lock;
        synchronized (monitor) {
            // The check and the enqueue share one lock hold with the Completer, so a racing
            // completion either finds this continuation in the list or this call sees completed
            // and schedules it itself; it never runs twice and is never dropped.
            complete = this.isComplete();
            if (!complete) {
                HeaderFrameNode headerFrameNode = new HeaderFrameNode(this, completer, continuation, executor, null);
                this.continuations.add(headerFrameNode);
            }
        }
        if (!complete) return task;
        // The task is already complete, so the continuation is scheduled right away with this task
        // and the new task's completer.
        executor.execute(new ContinuationRunnable(null, completer, continuation, this));
        return task;
    }

    /**
     * Makes the same queue-or-run decision as continueWith, but for a continuation that itself
     * returns a Task, wrapped in TaskChainContinuation or NavigateHolder.
     */
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor, CancellationToken cancellationToken) {
        Task<TContinuationResult> task = new Task<TContinuationResult>();
        Task<TContinuationResult>.Completer completer = task.new Completer();
        boolean complete = false;
        Object monitor = this.lock;
        synchronized (monitor) {
            complete = this.isComplete();
            if (!complete) {
                TaskChainContinuation taskChainContinuation = new TaskChainContinuation(this, completer, continuation, executor, null);
                this.continuations.add(taskChainContinuation);
            }
        }
        if (!complete) return task;
        executor.execute(new NavigateHolder(null, completer, continuation, this));
        return task;
    }

    /**
     * Each try method completes the task only while it is still pending and returns false
     * otherwise, so the first of several calls wins: trySetResult followed by trySetError keeps
     * the result, and the second call returns false.
     */
    public class Completer {
        public final boolean trySetCancelled() {
            Object monitor = Task.this.lock;
            synchronized (monitor) {
                if (Task.this.completed) {
                    return false;
                }
                Task.this.completed = true;
                Task.this.cancelled = true;
                // Waiters are woken before the continuations run, but both happen inside the lock,
                // so a woken thread gets the monitor only after every continuation has returned.
                Task.this.lock.notifyAll();
                Task.this.runContinuations();
            }
            return true;
        }

        public final boolean trySetResult(TResult value) {
            Object monitor = Task.this.lock;
            synchronized (monitor) {
                if (Task.this.completed) {
                    return false;
                }
                Task.this.completed = true;
                Task.this.result = value;
                Task.this.lock.notifyAll();
                Task.this.runContinuations();
            }
            return true;
        }

        public final boolean trySetError(Exception exception) {
            Object monitor = Task.this.lock;
            synchronized (monitor) {
                if (Task.this.completed) {
                    return false;
                }
                Task.this.completed = true;
                Task.this.error = exception;
                Task.this.lock.notifyAll();
                Task.this.runContinuations();
            }
            return true;
        }
    }

        /**
         * Shows a non-cancelable AlertDialog. Title and message are set only when non-empty, and a
         * positive button is added only when it has a listener; each button falls back to a
         * built-in default label when its text is empty.
         */
        public static void showConfirmDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            if (positiveListener != null) {
                if (TextUtils.isEmpty(positiveText)) {
                    positiveText = "\u78ba\u5b9a";
                }
                builder.setPositiveButton(positiveText, positiveListener);
            }
            // The negative button depends on its text, not its listener: "" shows it with the
            // default label, null hides it, and a null negativeListener is still passed to the
            // builder.
            if (negativeText != null) {
                if (TextUtils.isEmpty(negativeText)) {
                    negativeText = "\u53d6\u6d88";
                }
                builder.setNegativeButton(negativeText, negativeListener);
            }
            // Back presses and outside touches do not dismiss the dialog; only its buttons close
            // it.
            builder.setCancelable(false);
            builder.show();
        }
}
