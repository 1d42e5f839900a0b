// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests in process: the operation that the RequestService subclass gives for the
 * request type runs on a background thread, and the listener is called on the main thread.
 * A listener removed before the answer arrives is not called; one added again is. The answers of
 * requests with the memory cache on are kept.
 */
public abstract class RequestManager {

    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    /** One execute() call whose answer has not arrived yet; its listener is null while removed. */
    private static final class Pending {
        final Request request;
        RequestListener listener;

        Pending(Request request, RequestListener listener) {
            this.request = request;
            this.listener = listener;
        }
    }

    private final Context context;
    private final RequestService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Pending> pending = new ArrayList<Pending>();
    private final Map<Request, Bundle> memoryCache = new HashMap<Request, Bundle>();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RequestManager");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Creates the RequestService subclass by reflection, through its no-argument constructor, and
     * calls its operations directly in this process. DataDroid's RequestManager instead starts
     * that service with an Intent and gets the answer back through a ResultReceiver. A class
     * without a no-argument constructor fails here with IllegalArgumentException.
     */
    protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        try {
            java.lang.reflect.Constructor<? extends RequestService> constructor =
                    serviceClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            this.service = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + serviceClass.getName(), e);
        }
    }

    /** Runs the request; listener (may be null) gets the outcome on the main thread. */
    public void execute(final Request request, RequestListener listener) {
        final Pending entry = new Pending(request, listener);
        synchronized (pending) {
            pending.add(entry);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Runnable callback = runOperation(entry);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            pending.remove(entry);
                        }
                        if (entry.listener != null) {
                            callback.run();
                        }
                    }
                });
            }
        });
    }

    /** Whether a request is still in progress (its answer not given yet). */
    public boolean isBusy() {
        synchronized (pending) {
            return !pending.isEmpty();
        }
    }

    /** Stops calling this listener for every request still in progress. */
    public void removeRequestListener(RequestListener listener) {
        synchronized (pending) {
            for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
                Pending entry = it.next();
                if (entry.listener == listener) {
                    entry.listener = null;
                }
            }
        }
    }

    public boolean isRequestInProgress(Request request) {
        synchronized (pending) {
            for (Pending entry : pending) {
                if (entry.request.equals(request)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Calls this listener with the answers of the equal requests still in progress. */
    public void addRequestListener(RequestListener listener, Request request) {
        synchronized (pending) {
            for (Pending entry : pending) {
                if (entry.request.equals(request)) {
                    entry.listener = listener;
                }
            }
        }
    }

    /** Calls the listener with the answer kept for an equal request, if there is one. */
    public void callListenerWithCachedData(RequestListener listener, Request request) {
        Bundle result;
        synchronized (memoryCache) {
            result = memoryCache.get(request);
        }
        if (result != null) {
            listener.onRequestFinished(request, result);
        }
    }

    /** Runs the operation on the calling thread and returns the listener call to make. */
    private Runnable runOperation(final Pending entry) {
        final Request request = entry.request;
        try {
            RequestService.Operation operation = service.getOperationForType(request.getRequestType());
            if (operation == null) {
                throw new IllegalStateException("No operation for request type "
                        + request.getRequestType());
            }
            final Bundle result = operation.execute(context, request);
            if (request.memoryCacheEnabled) {
                synchronized (memoryCache) {
                    memoryCache.put(request, result);
                }
            }
            return new Runnable() {
                @Override
                public void run() {
                    entry.listener.onRequestFinished(request, result);
                }
            };
        } catch (final ConnectionException e) {
            return new Runnable() {
                @Override
                public void run() {
                    entry.listener.onRequestConnectionError(request, e.getStatusCode());
                }
            };
        } catch (CustomRequestException e) {
            Bundle errorBundle;
            try {
                errorBundle = service.customErrorBundle(request, e);
            } catch (RuntimeException failure) {
                errorBundle = null;
            }
            final Bundle bundle = errorBundle;
            return new Runnable() {
                @Override
                public void run() {
                    entry.listener.onRequestCustomError(request, bundle);
                }
            };
        } catch (Exception e) {
            // DataException, and any other failure while running or parsing.
            return new Runnable() {
                @Override
                public void run() {
                    entry.listener.onRequestDataError(request);
                }
            };
        }
    }
}
