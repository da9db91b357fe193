package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

/**
 * One class whose five fields mean different things per `kind`, which each constructor sets; a
 * method is only valid on an instance of the kind whose fields it casts.
 */
public final class AppUpdateHelper implements AnimationSpec, Callbacks, CancelListener, Supplier {
    public int kind;
    public Object holder;
    public Object store;
    public Object buffer;
    public Object source;

    /**
     * Builds the kind 7 lookup: `buffer` gets two chars per metadata entry, so a surrogate pair
     * always fits, and `store` maps each entry.
     */
    public AppUpdateHelper(Typeface typeface, TableBuffer table) {
        this.kind = 7;
        this.holder = typeface;
        this.source = table;
        this.store = new CodepointTrie(1024);
        int offset = table.offsetOf(6);
        // If field 6 is absent, the length is 0, the array is empty and the loop below never runs;
        // with 3 entries it is char[6].
        char[] chars = new char[2 * (offset != 0 ? ((ByteBuffer) table.data).getInt(table.position + offset + ((ByteBuffer) table.data).getInt(table.position + offset)) : 0)];
        this.buffer = chars;
        int offset2 = table.offsetOf(6);
        int size = offset2 != 0 ? ((ByteBuffer) table.data).getInt(table.position + offset2 + ((ByteBuffer) table.data).getInt(table.position + offset2)) : 0;
        int i = 0;
        while (i < size) {
            MetadataItem item = new MetadataItem(this, i);
            ItemReader reader = item.reader();
            int offset3 = reader.offsetOf(4);
            int codepoint = offset3 != 0 ? ((ByteBuffer) reader.data).getInt(offset3 + reader.position) : 0;
            chars = (char[]) this.buffer;
            // Entry i always starts at index 2*i; a BMP codepoint fills one char and leaves the
            // second slot '\0'.
            Character.toChars(codepoint, chars, 2 * i);
            ItemReader reader2 = item.reader();
            int offset4 = reader2.offsetOf(16);
            int count = offset4 != 0 ? ((ByteBuffer) reader2.data).getInt(offset4 + reader2.position + ((ByteBuffer) reader2.data).getInt(offset4 + reader2.position)) : 0;
            // A length of zero or less is rejected, because the trie range 0..count-1 would
            // otherwise be empty or negative.
            if (!(count > 0)) {
                CoroutineCheckKt.fail("invalid metadata codepoint length");
                throw null;
            }
            ((CodepointTrie) this.store).put(item, 0, count - 1);
            i++;
        }
    }

    /**
     * Bitmask clears optional arguments: 1 drops asyncCall, 2 drops returningCall, 4 drops
     * finishingCall; 3 leaves only finishingCall.
     */
    public static void promoteCalls$default(AppUpdateHelper dispatcher, AsyncCall asyncCall, RealCall returningCall, AsyncCall finishingCall, int i) {
        if ((i & 1) != 0) {
            asyncCall = null;
        }
        if ((i & 2) != 0) {
            returningCall = null;
        }
        if ((i & 4) != 0) {
            finishingCall = null;
        }

        TimeZone timeZone = Util.EMPTY_TIME_ZONE;
        Executor executor = dispatcher.getExecutor();
        // Shutdown is sampled once before locking, and the same value decides both the promotion
        // branch and the failure path below.
        boolean isShutdown = ((ThreadPoolExecutor) executor).isShutdown();
        CallsBatch batch;
        synchronized (dispatcher) {
            if (returningCall != null) {
                if (!((ArrayDeque) dispatcher.holder).remove(returningCall)) {
                    throw new IllegalStateException("Call wasn't in-flight!");
                }
            }
            if (finishingCall != null) {
                finishingCall.callsPerHost.decrementAndGet();
                if (!((ArrayDeque) dispatcher.store).remove(finishingCall)) {
                    throw new IllegalStateException("Call wasn't in-flight!");
                }
            }
            if (asyncCall != null) {
                ((ArrayDeque) dispatcher.buffer).add(asyncCall);
                // A new call shares the per-host counter of any call to the same host, so the
                // limit of 5 counts across all of them.
                AsyncCall existCall = dispatcher.findCall(asyncCall.call.request.url.host);
                if (existCall != null) {
                    asyncCall.callsPerHost = existCall.callsPerHost;
                }
            }
            if ((returningCall != null || finishingCall != null) && (isShutdown || ((ArrayDeque) dispatcher.store).isEmpty())) {
                ((ArrayDeque) dispatcher.holder).isEmpty();
            }
            // After shutdown every waiting call is drained at once and failed outside the lock
            // instead of being run.
            if (isShutdown) {
                List list = ListJoiner.toList((ArrayDeque) dispatcher.buffer);
                ((ArrayDeque) dispatcher.buffer).clear();
                batch = new CallsBatch(list);
            } else {
                ArrayList list = new ArrayList();
                Iterator iterator = ((ArrayDeque) dispatcher.buffer).iterator();
                iterator.getClass();

                // at most 64 running calls in total and 5 per host
                while (iterator.hasNext()) {
                    AsyncCall next = (AsyncCall) iterator.next();
                    // Once 64 calls run, promotion stops entirely; a call over its per-host limit
                    // is only skipped and stays queued.
                    if (((ArrayDeque) dispatcher.store).size() >= 64) {
                        break;
                    }

                    if (next.callsPerHost.get() < 5) {
                        iterator.remove();
                        // The host counter is raised before execute; a rejected call gives it back
                        // through the finishing path below.
                        next.callsPerHost.incrementAndGet();
                        list.add(next);
                        ((ArrayDeque) dispatcher.store).add(next);
                    }
                }
                batch = new CallsBatch(list);
            }
        }
        // Executing and failing calls happens outside the synchronized block, so callbacks never
        // run while holding the dispatcher lock.
        int n = batch.calls.size();
        boolean asyncCallIsRunning = true;
        for (int index = 0; index < n; index++) {
            AsyncCall asyncCall2 = (AsyncCall) batch.calls.get(index);
            // The flag ends false only when the newly enqueued call was promoted in this same
            // pass.
            if (asyncCall2 == asyncCall) {
                asyncCallIsRunning = false;
            } else {
                asyncCall2.call.eventListener.getClass();
            }
            if (!isShutdown) {
                ExecutorService asyncExecutor = dispatcher.getExecutor();
                RealCall call = asyncCall2.call;
                call.client.dispatcher.getClass();

                boolean success = false;
                try {
                    ((ThreadPoolExecutor) asyncExecutor).execute(asyncCall2);
                    success = true;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException ie = new InterruptedIOException("executor rejected");
                    ie.initCause(e);
                    RealCall call1 = asyncCall2.call;
                    call1.recordFailure(ie);
                    asyncCall2.responseCallback.onFailure(call1, ie);
                } finally {
                    if (!success) {
                        // A rejected call counts as finished: mask 3 passes only finishingCall,
                        // which removes it from the running set, drops its host count and may
                        // promote others.
                        promoteCalls$default(call.client.dispatcher, null, null, asyncCall2, 3);
                    }
                }
            } else {
                InterruptedIOException ie = new InterruptedIOException("executor rejected");
                // On shutdown there is no rejection to attach, so the failure carries a null
                // cause.
                ie.initCause(null);
                RealCall call = asyncCall2.call;
                call.recordFailure(ie);
                asyncCall2.responseCallback.onFailure(call, ie);
            }
        }
        if (asyncCallIsRunning && asyncCall != null) {
            asyncCall.call.eventListener.getClass();
        }
    }

    /**
     * The callback always runs later on the main thread, never inside this call, even when called
     * from the main thread.
     */
    public static final void postToMain(AppUpdateHelper dispatcher, ActionCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ViewTaskRunnable(5, callback));
    }

    public static void registerHandler(AppUpdateHelper dispatcher, SwipeStateBase handler) {
        dispatcher.getClass();
        handler.getClass();
        // Nothing happens unless the registry accepts the handler; a handler already bound to a
        // dispatcher goes to the error path instead.
        if (((HandlerRegistry) dispatcher.store).tryAdd(handler)) {
            Dispatcher delegate = (Dispatcher) dispatcher.buffer;
            delegate.getClass();
            if (handler.dispatcher != null) {
                RegistrationErrors.checkNotRegistered(handler, "Handler '", "' is already registered with a dispatcher");
                return;
            } else {
                // The newest handler is placed at the head, ahead of earlier ones, and is bound
                // before draining so drain sees it.
                delegate.queue.addFirst(handler);
                handler.dispatcher = dispatcher;
                delegate.drain();
                return;
            }
        }
    }

    /**
     * Sends the event only while status is Dispatching; status then ends NotDispatching, except
     * when coordinates are missing and it returns first.
     */
    public void dispatchPending(LayoutChange event) {
        if ((DispatchStatus) this.buffer == DispatchStatus.Dispatching) {
            LayoutNodeState coordinates = (LayoutNodeState) this.source;
            if (coordinates == null) {
                CoroutineCheckKt.failCheck("layoutCoordinates not set");
                return;
            }
            long windowOffset = coordinates.windowOffset(0L);
            ExportIconKt.dispatchTo(event, windowOffset, new CaseDispatchFunction((DispatchConfig) this.holder, 22), true);
        }
        buffer = DispatchStatus.NotDispatching;
    }

    public void setUrl(String url) {
        url.getClass();
        if (StringUtils2.startsWithIgnoreCase(url, "ws:", true)) {
            url = "http:".concat(url.substring(3));
        } else if (StringUtils2.startsWithIgnoreCase(url, "wss:", true)) {
            url = "https:".concat(url.substring(4));
        }
        RequestBuilder builder = new RequestBuilder();
        builder.parse(null, url);
        this.source = builder.build();
    }

    @Override
    public Source getDispatchTarget() {
        return (SourceBuffer) this.store;
    }

    /**
     * The whole animation lasts as long as its slowest component: durations 100, 250 and 80 give
     * 250; an empty record gives 0.
     */
    @Override
    public long computeDuration(Record initialValue, Record targetValue, Record initialVelocity) {
        long duration = 0;
        int sz = initialValue.size();
        for (int i = 0; i < sz; i++) {
            duration = Math.max(duration, ((SpecList) this.source).get(i).getDurationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        return duration;
    }

    @Override
    public Record updateVelocity(long playTimeNanos, Record initialValue, Record targetValue, Record initialVelocity) {
        // The output record is copied from the first call's velocity and then overwritten in
        // place, so every call returns the same instance.
        if ((Record) this.store == null) {
            this.store = initialVelocity.copy();
        }
        if ((Record) this.store == null) {
            ArrowBackKt.throwUninitialized("velocityVector");
            throw null;
        }
        int sz = ((Record) this.store).size();
        for (int i = 0; i < sz; i++) {
            if ((Record) this.store == null) {
                ArrowBackKt.throwUninitialized("velocityVector");
                throw null;
            }
            ((Record) this.store).set(i, ((SpecList) this.source).get(i).getVelocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        if ((Record) this.store != null) {
            return (Record) this.store;
        }
        ArrowBackKt.throwUninitialized("velocityVector");
        throw null;
    }

    @Override
    public Sink getSink() {
        return (SinkBuffer) this.holder;
    }

    @Override
    public Object get() {
        Executor executor = (Executor) ((ValueProvider) this.source).get();
        InjectedComponent component = (InjectedComponent) ((ValueProvider) this.buffer).get();
        InjectedDependency dependency = (InjectedDependency) ((InjectedDependency) this.store).get();
        InjectedComponent component2 = (InjectedComponent) ((ValueProvider) this.holder).get();
        // Each call builds a new kind 14 instance; provider results go in constructor order
        // source, buffer, store, holder.
        return new AppUpdateHelper(executor, component, dependency, component2, 14);
    }

    public void enqueue(PendingCall event) {
        if (((HandlerRegistry) this.holder).tryAdd(event)) {
            ((Dispatcher) this.buffer).enqueueCall(this, event, -1);
        }
    }

    public void setPriority(Priority event, int priority) {
        // Only priorities 0 and 1 are accepted; any other value fails before the registry is
        // touched.
        if (priority != 1 && priority != 0) {
            CoroutineCheckKt.failArgument(FloatHashingKt.messageWithValue(priority, "Unsupported priority value: "));
            return;
        }
        if (((HandlerRegistry) this.holder).tryAdd(event)) {
            ((Dispatcher) this.buffer).enqueueCall(this, event, priority);
        }
    }

    public void setCacheControl(CacheControl cacheControl) {
        cacheControl.getClass();
        String value = cacheControl.toString();
        // An empty directive string removes the header instead of sending an empty value.
        if (value.length() == 0) {
            ((HeadersBuilder) this.buffer).remove("Cache-Control");
        } else {
            ((HeadersBuilder) this.buffer).set("Cache-Control", value);
        }
    }

    public void enqueueWithResponse(PendingCall event, BackEventData response) {
        Dispatcher dispatcher = (Dispatcher) this.buffer;
        // Acts only while activePriority is 0; it sets -1, so later calls do nothing until
        // something resets it. A null handler still updates state.
        if (dispatcher.activePriority == 0) {
            SwipeStateBase handler = dispatcher.findHandler(-1);
            dispatcher.activeHandler = handler;
            dispatcher.activePriority = -1;
            dispatcher.activeCall = event;
            if (response != null) {
                if (handler != null) {
                    handler.handleStart(response);
                }
                StateHolder state = dispatcher.state;
                StartedEvent startedEvent = new StartedEvent(response);
                state.update(null, startedEvent);
            }
        }
    }

    public void dispatchLayout(LayoutChange event, boolean ambientMode) {
        DispatchConfig config = (DispatchConfig) this.holder;
        List changes = event.items;
        int n = changes.size();

        // A single pending item sends the whole event down the pending path and skips normal
        // dispatch.
        for (int i = 0; i < n; i++) {
            if (((ProgressCallback3) changes.get(i)).isPending()) {
                dispatchPending(event);
                return;
            }
        }

        LayoutNodeState coordinates = (LayoutNodeState) this.source;
        if (coordinates == null) {
            CoroutineCheckKt.failCheck("layoutCoordinates not set");
            return;
        }

        ExportIconKt.dispatchTo(event, coordinates.windowOffset(0L), new CallbackAction(6, this, config), false);
        if ((DispatchStatus) this.buffer == DispatchStatus.Dispatching) {
            if (ambientMode) {
                for (int counter = 0, limit = changes.size(); counter < limit; counter++) {
                    ((ProgressCallback3) changes.get(counter)).notifyProgress();
                }
            }
            SelectionHandle selectionData = event.selection;
            if (selectionData != null) {
                // The start-handle flag is always the inverse of the config's enabled flag.
                selectionData.isStartHandle = !config.isEnabled;
            }
        }
    }

    /**
     * Synchronized so only one pool is ever made. Core 0 with a SynchronousQueue means no task
     * waits: each gets an idle or new thread, and idle threads die after 60 s. Concurrency is
     * limited only by the 64 total and 5 per host checks.
     */
    public synchronized ExecutorService getExecutor() {
        if ((ThreadPoolExecutor) this.source == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            String label = Util.NAME + " Dispatcher";
            NamedThreadFactory threadFactory = new NamedThreadFactory(label, false);
            this.source = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
        }
        ThreadPoolExecutor s = (ThreadPoolExecutor) this.source;
        s.getClass();
        return s;
    }

    /**
     * Running calls are searched before waiting ones; the first host match wins, and null means no
     * call to that host exists.
     */
    public AsyncCall findCall(String host) {
        for (AsyncCall call : (ArrayDeque<AsyncCall>) this.store) {
            if (ArrowBackKt.equalsCheck(call.call.request.url.host, host)) {
                return call;
            }
        }
        for (AsyncCall call : (ArrayDeque<AsyncCall>) this.buffer) {
            if (ArrowBackKt.equalsCheck(call.call.request.url.host, host)) {
                return call;
            }
        }
        return null;
    }

    @Override
    public void onCancel() {
        View view = (View) this.source;
        // The view's animation is stopped before its transition on the container is ended.
        view.clearAnimation();
        ((ViewGroup) this.buffer).endViewTransition(view);
        ((androidx.fragment.app.d) this.store).a();
        if (androidx.fragment.app.p.a5(2)) {
            Objects.toString((androidx.fragment.app.v) this.holder);
        }
    }

    @Override
    public Record updateValue(long playTimeNanos, Record initialValue, Record targetValue, Record initialVelocity) {
        // Same caching as the velocity record: the first call's value is copied once, then
        // refilled in place on each frame.
        if ((Record) this.buffer == null) {
            this.buffer = initialValue.copy();
        }
        if ((Record) this.buffer == null) {
            ArrowBackKt.throwUninitialized("valueVector");
            throw null;
        }
        int sz = ((Record) this.buffer).size();
        for (int i = 0; i < sz; i++) {
            if ((Record) this.buffer == null) {
                ArrowBackKt.throwUninitialized("valueVector");
                throw null;
            }
            ((Record) this.buffer).set(i, ((SpecList) this.source).get(i).getValueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        if ((Record) this.buffer != null) {
            return (Record) this.buffer;
        }
        ArrowBackKt.throwUninitialized("valueVector");
        throw null;
    }

    public ActionModeWrapper wrapActionMode(ActionModeRef actionMode) {
        ArrayList callbacks = (ArrayList) this.store;
        // Wrappers are matched by identity, so one mode always maps to one wrapper; the list only
        // grows here.
        for (int i = 0; i < callbacks.size(); i++) {
            ActionModeWrapper previous = (ActionModeWrapper) callbacks.get(i);
            if (previous != null && previous.actionMode == actionMode) {
                return previous;
            }
        }

        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.source, actionMode);
        callbacks.add(wrapper);
        return wrapper;
    }

    @Override
    public Record updateEndVelocity(Record initialValue, Record targetValue, Record initialVelocity) {
        if ((Record) this.holder == null) {
            this.holder = initialVelocity.copy();
        }
        if ((Record) this.holder == null) {
            ArrowBackKt.throwUninitialized("endVelocityVector");
            throw null;
        }
        int sz = ((Record) this.holder).size();
        for (int i = 0; i < sz; i++) {
            if ((Record) this.holder == null) {
                ArrowBackKt.throwUninitialized("endVelocityVector");
                throw null;
            }
            ((Record) this.holder).set(i, ((SpecList) this.source).get(i).getEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        if ((Record) this.holder != null) {
            return (Record) this.holder;
        }
        ArrowBackKt.throwUninitialized("endVelocityVector");
        throw null;
    }

    public List getDataList() {
        ListView rootView = (ListView) this.holder;
        // The list is created on first call and cached in `holder`; later calls return the same
        // instance.
        if (rootView == null) {
            rootView = new ListView(this);
        }
        ListView wrapper = rootView;
        this.holder = rootView;
        List viewModels = wrapper;
        viewModels.getClass();
        return viewModels;
    }

    @Override
    public String toString() {
        // Only kind 3 has a meaningful text, taken from its socket.
        switch (this.kind) {
            case 3:
                String string = ((Socket) this.source).toString();
                string.getClass();
                return string;
            default:
                return super.toString();
        }
    }

    public IndexRange getMatchRange() {
        Matcher matcher = (Matcher) this.source;
        // Matcher.start and end throw IllegalStateException if no match was found.
        return MathKt.rangeOf(matcher.start(), matcher.end());
    }

    public ViewModelBase getOrCreateViewModel(ViewModelOwner owner, String key) {
        ViewModelBase viewModelBase;
        synchronized (((LockHolder) this.holder)) {
            viewModelBase = (ViewModelBase) ((ViewModelStore) this.source).map.get(key);
            boolean isInstance = owner.isInstance(viewModelBase);
            // An existing instance of the requested type is reused and, with a saved-state factory
            // and a lifecycle, attached to the saved-state registry.
            if (isInstance) {
                ViewModelFactory factory = (ViewModelFactory) this.buffer;
                if (factory instanceof SavedStateViewModelFactory) {
                    SavedStateViewModelFactory savedStateFactory = (SavedStateViewModelFactory) factory;
                    viewModelBase.getClass();
                    Lifecycle lifecycle = savedStateFactory.lifecycle;
                    if (lifecycle != null) {
                        SavedStateRegistry registry = savedStateFactory.registry;
                        registry.getClass();
                        SavedStateViewModelAttacher.attach(viewModelBase, registry, lifecycle);
                    }
                }
                viewModelBase.getClass();
            } else {
                CreationExtrasMap creationExtrasMap = new CreationExtrasMap((ViewModelDefaults) this.store);
                ExtrasKey extrasKey = ViewModelKeys.VIEW_MODEL_KEY;
                creationExtrasMap.map.put(extrasKey, key);
                // A factory class that does not implement the newer create overloads throws
                // AbstractMethodError, so the next older form is tried in turn.
                try {
                    viewModelBase = ((ViewModelFactory) this.buffer).create(owner, creationExtrasMap);
                } catch (AbstractMethodError e) {
                    try {
                        viewModelBase = ((ViewModelFactory) this.buffer).createFallback(ResourcesKt.toOwnerClass(owner), creationExtrasMap);
                    } catch (AbstractMethodError e2) {
                        viewModelBase = ((ViewModelFactory) this.buffer).createLegacy(ResourcesKt.toOwnerClass(owner));
                    }
                }
                ViewModelStore viewModelStore = (ViewModelStore) this.source;
                viewModelStore.getClass();
                viewModelBase.getClass();
                ViewModelBase viewModelBasePut = (ViewModelBase) viewModelStore.map.put(key, viewModelBase);
                // An instance displaced under the same key, for example one of another type, is
                // cleared so it does not leak.
                if (viewModelBasePut != null) {
                    viewModelBasePut.clear$lifecycle_viewmodel();
                }
            }
        }
        return viewModelBase;
    }

    public void setMethod(String method) {
        method.getClass();
        int length = method.length();

        // The match is case-sensitive: "post" passes and is stored, while "POST" is rejected with
        // a message naming it.
        if (!(length > 0)) {
            CoroutineCheckKt.fail("method.isEmpty() == true");
            return;
        }

        else if (!method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") && !method.equals("PROPPATCH")
                && !method.equals("QUERY") && !method.equals("REPORT")) {
            this.store = method;
            return;
        }

        CoroutineCheckKt.failArgument(StringConcat.join("method ", method, " must have a request body."));
    }

    public AppUpdateHelper nextMatch() {
        CharSequence input = (CharSequence) this.buffer;
        Matcher matchResult = (Matcher) this.source;
        // An empty match moves one step on so the same position is not matched forever: 4..4
        // searches from 5, 4..7 from 7.
        int end = matchResult.end() + (matchResult.end() == matchResult.start() ? 1 : 0);
        // Past the end of input there is no next match, and null is returned.
        if (end <= input.length()) {
            Matcher matcher = matchResult.pattern().matcher(input);
            matcher.getClass();
            return ResourcesKt.findNextMatcher(matcher, end, input);
        }
        return null;
    }

    public boolean onActionItemClicked2(ActionModeRef mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.buffer).onActionItemClicked(wrapActionMode(mode), new MenuItemWrapper((Context) this.source, (MenuItemSource) menuItem));
    }

    public boolean onCreateActionMode(ActionModeRef mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.buffer;
        ActionModeWrapper wrapper = wrapActionMode(mode);

        // Each platform menu gets one wrapper, cached in `holder` and reused on later calls.
        ArrayMap menuMap = (ArrayMap) this.holder;
        Menu wrapper2 = (Menu) menuMap.get(menu);
        if (wrapper2 == null) {
            wrapper2 = new MenuWrapper((Context) this.source, (MenuInterface) menu);
            menuMap.put(menu, wrapper2);
        }

        return callback.onCreateActionMode(wrapper, wrapper2);
    }

    public AppUpdateHelper(boolean isEnabled) {
        kind = 10;
    }

    public AppUpdateHelper(android.content.Context context) {
        kind = 0;
        context.getClass();
        this.source = context;
        this.buffer = new UpdateState();
        this.store = "https://www.updates.example/api/update.json";
        // Preferences are opened in private mode, 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("update_prefs", 0);
        sharedPreferences.getClass();
        this.holder = sharedPreferences;
    }

    public AppUpdateHelper(ViewModelStore store, ViewModelFactory factory, ViewModelDefaults defaultCreationExtras) {
        kind = 13;
        store.getClass();
        defaultCreationExtras.getClass();
        this.source = store;
        this.buffer = factory;
        this.store = defaultCreationExtras;
        this.holder = new LockHolder(24);
    }

    /**
     * The socket is kept for toString; the source and sink both wrap this instance, and the
     * counter starts at 0.
     */
    public AppUpdateHelper(Socket socket) throws java.io.IOException {
        Socket socket2 = socket;
        this.kind = 3;
        this.source = socket2;
        this.buffer = new AtomicInteger(0);
        this.store = new SourceBuffer(this);
        this.holder = new SinkBuffer(this);
    }

    public AppUpdateHelper(DispatchConfig config) {
        this.kind = 9;
        this.holder = config;
        // Status stays Unknown until dispatching starts.
        this.buffer = DispatchStatus.Unknown;
    }

    public AppUpdateHelper(TaskDispatcher2 taskSpecProvider) {
        this.kind = 8;
        this.source = taskSpecProvider;
        this.buffer = new Dispatcher();
        HandlerRegistryFactory.create();
        this.store = HandlerRegistryFactory.create();
        this.holder = HandlerRegistryFactory.create();
    }

    public AppUpdateHelper(Object source, Object buffer, Object store, Object holder, int kind) {
        this.kind = kind;
        this.source = source;
        this.buffer = buffer;
        this.store = store;
        this.holder = holder;
    }

    public AppUpdateHelper(android.content.Context context, ActionMode.Callback callback) {
        kind = 11;
        this.source = context;
        this.buffer = callback;
        this.store = new ArrayList();
        this.holder = new ArrayMap(0);
    }

    /**
     * Only kinds 5 and 10 create fields here; kind 10 starts as GET with an empty body and
     * headers.
     */
    public AppUpdateHelper(int i) {
        this.kind = i;
        switch (this.kind) {
            case 5:
                this.buffer = new ArrayDeque();
                this.store = new ArrayDeque();
                this.holder = new ArrayDeque();
                break;
            case 10:
                this.holder = Empty.EMPTY;
                this.store = "GET";
                this.buffer = new HeadersBuilder();
                break;
        }
    }

    public AppUpdateHelper(Matcher nativePattern, CharSequence input) {
        this.kind = 6;
        input.getClass();
        this.source = nativePattern;
        this.buffer = input;
        this.store = new MatchIterable(this);
    }

    public AppUpdateHelper(SpecList specProviders) {
        this.kind = 12;
        this.source = specProviders;
    }

    public AppUpdateHelper(AtomicSpecHolder atomicSpecHolder) {
        this(new SpecListAdapter(atomicSpecHolder, 26));
    }
}
