/*
 * Serves two roles. As a continuation, it copies a finished task's outcome (cancel, error or
 * result) into the holder's completion source. Its static helpers parse JSON with the app's Gson
 * into Parcelables and wrap them in a Bundle under a given key. A parse failure or a null parse
 * result surfaces as ApiException.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TaskContinuation implements Continuation {

    private NavigateHolder task;

    TaskContinuation(NavigateHolder task) {
        this.task = task;
    }

    @Override
    public final Object then(Task completedTask) {
        if (this.task.source != null) {
            // The synchronized block is empty: it waits until any thread holding the source's lock
            // releases it, then the outcome is copied.
            synchronized (this.task.source.lock) {
            }
        }

        // Cancellation is checked before fault, and only a task that is neither has its result
        // copied. A failed try means the completion source was already completed, which throws.
        if (completedTask.isCancelled()) {
            if (!this.task.completionSource.trySetCancelled()) {
                throw new IllegalStateException(
                        "Cannot cancel a completed task.");
            }
        } else if (completedTask.isFaulted()) {
            if (!this.task.completionSource.trySetError(completedTask
                    .getError())) {
                throw new IllegalStateException(
                        "Cannot set the error on a completed task.");
            }
        } else if (!this.task.completionSource
                .trySetResult(completedTask.getResult())) {
            throw new IllegalStateException(
                    "Cannot set the result of a completed task.");
        }

        return null;
    }

    public TaskContinuation() {
    }

    public static Bundle toBundle(String json, String name, Class<?> targetClass) throws ApiException {
        Parcelable target = fromJson(json, targetClass);
        if (target == null) {
            throw new ApiException(new ApiMessage("Web API response: null"));
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(name, target);
        return bundle;
    }

    public static Bundle toBundleList(String json, String name, Type targetClass) throws ApiException {
        ArrayList<? extends Parcelable> targetList = fromJson(json, targetClass);
        if (targetList == null) {
            throw new ApiException(new ApiMessage("Web API response: null"));
        }

        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList(name, targetList);
        return bundle;
    }

    /**
     * Any exception from Gson, including malformed JSON, is rethrown as ApiException with the raw
     * JSON attached.
     */
    public static <T> T fromJson(String json, Type type) throws ApiException {

        try {
            return AppConfig.gson.fromJson(json, type);
        } catch (Exception e) {
            throw new ApiException(e, json);
        }
    }
}
