/*
 * Delivers posted events to subscriber methods found by reflection. register caches the handler
 * methods of each subscriber class, files a Subscription under each method's parameter type in
 * priority order, and replays matching sticky events if asked. post queues events per thread and
 * sends each one to the subscribers of its class, superclasses and interfaces. The thread mode of
 * each Subscription picks where its method runs. unregister removes a subscriber's entries and
 * marks them inactive, so main-thread runnables already posted skip them.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus (EventBus 2.4 style). Subscribers declare public one-argument methods named
 * onEvent (posting thread), onEventMainThread, onEventBackgroundThread or onEventAsync; an event
 * reaches subscribers of its class and of all its superclasses and interfaces.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /** Index in this list = thread mode stored in Subscription. */
    private static final List<String> MODES =
            Arrays.asList("onEvent", "onEventMainThread", "onEventBackgroundThread", "onEventAsync");
    /**
     * Static caches of handler methods per subscriber class and of the type hierarchy per event
     * class, shared by all buses; they are filled on first use and never cleared.
     */
    private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<Class<?>, List<Method>>();
    private static final Map<Class<?>, List<Class<?>>> EVENT_TYPES = new ConcurrentHashMap<Class<?>, List<Class<?>>>();
    /**
     * Volatile so the double-checked locking in getDefault never hands out a partly built bus.
     */
    private static volatile EventBus defaultInstance;

    /**
     * Runs async-mode deliveries; a cached pool creates threads on demand.
     */
    final ExecutorService executorService = Executors.newCachedThreadPool();
    /** Whether events nobody subscribes to are logged; set through EventConfig. */
    volatile boolean logNoSubscriber = true;

    /**
     * Guarded by this bus's lock; the lists are copy-on-write, so postSingle can iterate one
     * outside the lock while register or unregister change it.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptions =
            new HashMap<Class<?>, CopyOnWriteArrayList<Subscription>>();
    /**
     * Event types each subscriber registered for, so unregister touches only those lists; also how
     * a second register of the same subscriber is detected.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<Object, List<Class<?>>>();
    /**
     * The latest sticky event for each exact class; a later postSticky of the same class replaces
     * it.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<Class<?>, Object>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);
    private final AsyncPoster asyncPoster = new AsyncPoster(this);
    /** Events posted on the current thread; nested posts are queued behind the running one. */
    private final ThreadLocal<ArrayDeque<Object>> postQueue = new ThreadLocal<ArrayDeque<Object>>() {
        @Override
        protected ArrayDeque<Object> initialValue() {
            return new ArrayDeque<Object>();
        }
    };

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) defaultInstance = new EventBus();
            }
        }
        return defaultInstance;
    }

    /** Settings of the default bus; change them and call apply(). */
    public static EventConfig getConfig() {
        // Starts from the bus's current setting, so calling apply() without changes keeps it.
        EventConfig config = new EventConfig();
        config.enabled = getDefault().logNoSubscriber;
        return config;
    }

    public void register(Object subscriber, boolean sticky, int priority) {
        List<Method> methods = findMethods(subscriber.getClass());
        if (methods.isEmpty()) return; // nothing to deliver to
        synchronized (this) {
            if (typesBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            List<Class<?>> types = new ArrayList<Class<?>>();
            typesBySubscriber.put(subscriber, types);
            for (Method method : methods) {
                Class<?> type = method.getParameterTypes()[0];
                // findMethods keeps only names in MODES, so the index is always 0 to 3, never -1.
                Subscription subscription =
                        new Subscription(subscriber, method, MODES.indexOf(method.getName()), priority);
                CopyOnWriteArrayList<Subscription> list = subscriptions.get(type);
                if (list == null) subscriptions.put(type, list = new CopyOnWriteArrayList<Subscription>());
                // Higher priority first, and a new entry goes after existing ones of equal
                // priority; with priorities [5, 5, 1], a new 5 lands at index 2.
                int i = 0;
                while (i < list.size() && list.get(i).priority >= priority) i++;
                list.add(i, subscription);
                types.add(type);
                // Each stored event whose class is the parameter type or a subtype is delivered at
                // once to this new subscription, while the lock is still held.
                if (sticky) {
                    for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
                        if (type.isAssignableFrom(entry.getKey())) {
                            deliver(subscription, entry.getValue(), isMainThread());
                        }
                    }
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> list = subscriptions.get(type);
            if (list == null) continue;
            // The copy-on-write list iterates over a snapshot, so removing entries inside the loop
            // is allowed.
            for (Subscription subscription : list) {
                if (subscription.subscriber == subscriber) {
                    // Cleared before removal so that a main-thread delivery already posted to the
                    // handler skips this subscriber.
                    subscription.active = false;
                    list.remove(subscription);
                }
            }
        }
    }

    public void post(Object event) {
        ArrayDeque<Object> queue = postQueue.get();
        queue.add(event);
        if (queue.size() > 1) return; // an outer post() on this thread delivers it next
        try {
            boolean main = isMainThread();
            // peek before poll keeps the current event in the queue during delivery, so a nested
            // post sees a size above 1 and only queues.
            while (!queue.isEmpty()) {
                postSingle(queue.peek(), main);
                queue.poll();
            }
        } finally {
            // If delivery throws, the events still queued are dropped, so the next post on this
            // thread starts with an empty queue.
            queue.clear();
        }
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        // Matches the exact class only; a sticky event of a subclass is not returned.
        return eventType.cast(stickyEvents.get(eventType));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public boolean removeStickyEvent(Object event) {
        // Removes only if the stored event for that class equals this one.
        return stickyEvents.remove(event.getClass(), event);
    }

    /**
     * The subscriber list is read under the lock but iterated outside it, so handlers run without
     * holding the bus lock.
     */
    private void postSingle(Object event, boolean main) {
        boolean found = false;
        for (Class<?> type : eventTypes(event.getClass())) {
            List<Subscription> list;
            synchronized (this) {
                list = subscriptions.get(type);
            }
            if (list == null) continue;
            for (Subscription subscription : list) {
                found = true;
                deliver(subscription, event, main);
            }
        }
        if (!found && logNoSubscriber) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
    }

    private void deliver(final Subscription subscription, final Object event, boolean main) {
        // Mode 0 runs on the posting thread; 1 runs on the main thread, directly or through the
        // handler; 2 goes to the background poster only when posted from the main thread; other
        // modes run on the pool.
        switch (subscription.threadMode) {
            case 0:
                invokeSubscriber(subscription, event);
                break;
            case 1:
                if (main) {
                    invokeSubscriber(subscription, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again at run time, because unregister may have happened
                            // after the runnable was posted.
                            if (subscription.active) invokeSubscriber(subscription, event);
                        }
                    });
                }
                break;
            case 2:
                if (main) backgroundPoster.enqueue(subscription, event);
                else invokeSubscriber(subscription, event);
                break;
            default:
                // AsyncPoster runs exactly one queued post per execution.
                asyncPoster.queue.enqueue(PendingPost.obtainPendingPost(subscription, event));
                executorService.execute(asyncPoster);
        }
    }

    /**
     * A handler's exception is logged with its cause and swallowed, so delivery to the remaining
     * subscribers goes on; an access failure is rethrown.
     */
    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Not locked: two threads may scan the same class at once, and the last put wins with an equal
     * list.
     */
    private static List<Method> findMethods(Class<?> subscriberClass) {
        List<Method> methods = METHODS.get(subscriberClass);
        if (methods == null) {
            methods = new ArrayList<Method>();
            // getMethods returns public methods only, including inherited ones.
            for (Method method : subscriberClass.getMethods()) {
                if (MODES.contains(method.getName()) && method.getParameterTypes().length == 1
                        && !Modifier.isStatic(method.getModifiers()) && !method.isBridge() && !method.isSynthetic()) {
                    method.setAccessible(true); // public methods of non-public classes
                    methods.add(method);
                }
            }
            METHODS.put(subscriberClass, methods);
        }
        return methods;
    }

    private static List<Class<?>> eventTypes(Class<?> eventClass) {
        List<Class<?>> types = EVENT_TYPES.get(eventClass);
        if (types == null) {
            types = new ArrayList<Class<?>>();
            for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) addWithInterfaces(types, c);
            EVENT_TYPES.put(eventClass, types);
        }
        return types;
    }

    private static void addWithInterfaces(List<Class<?>> types, Class<?> c) {
        // Skipping types already listed means an interface reached by two paths is delivered to
        // only once.
        if (types.contains(c)) return;
        types.add(c);
        for (Class<?> i : c.getInterfaces()) addWithInterfaces(types, i);
    }
}
