package com.shop.deakea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.login.presenter.impl.LoginPresenterImpl;
import com.shop.deakea.login.view.ILoginView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * Test support: a fresh stand-in server for each test, the app pointed at it, and waiting on the
 * main looper until the app's answers have arrived.
 */
public final class StandIn {

    /**
     * The shop store's phone; login codes for it are looked up by this number.
     */
    public static final String SHOP_MOBILE = "13800000001";
    public static final String PERIPHERY_MOBILE = "13800000002";

    private static HttpServer server;
    /** The running stand-in's answers by path, and the requests it is answering now. */
    private static Map<String, Integer> answered = new ConcurrentHashMap<>();
    private static AtomicInteger answering = new AtomicInteger();
    /** Answers a test has set for the next requests to a path, in place of the stand-in's. */
    private static final Map<String, Queue<String[]>> given = new ConcurrentHashMap<>();
    /**
     * What reached the main thread's uncaught-exception handler or RxJava's global error handler
     * since start: each one a crash on a device.
     */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    static {
        // Retrofit hands its callbacks to the main looper, as on a device, only when it sees
        // Android's VM; OkHttp is left on the JVM's platform.
        String vm = System.getProperty("java.vm.name");
        // The name is changed only while Retrofit's platform class loads; Class.forName
        // initialises it, so it picks Android's main-thread executor.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            // The real name is restored even if loading fails, so OkHttp and everything loaded
            // later see the JVM.
            System.setProperty("java.vm.name", vm);
        }
    }

    private StandIn() {
    }

    public static void start() throws Exception {
        // Stops a server an earlier test may have left running before opening a new one.
        stop();
        openClickGuards();
        // ApiCache is kept across tests too: each test starts logged out.
        ApiCache.getInstance().clear();
        given.clear();
        crashes.clear();
        // Each test sets these handlers again, so a crash is counted only for the test that caused
        // it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crashes.add(e);
        });
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            crashes.add(e);
        });
        // Port 0 lets the system pick a free port, so runs never clash over a fixed one.
        server = StandInServer.start(0);
        // Must come after the server starts, because it replaces that server's handler.
        countAnswers();
        System.setProperty("deakea.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** As start(), from the data file as changed first (for example to empty a list). */
    public static void start(Consumer<JsonObject> change) throws Exception {
        // The path is relative to the working directory the tests run from.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/stubserver/data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("stand-in-data", ".json");
        Files.writeString(file, data.toString());
        System.setProperty("stubserver.data", file.toString());
        try {
            start();
        } finally {
            // Cleared afterwards, so the next plain start() goes back to the default data.
            System.clearProperty("stubserver.data");
        }
    }

    /**
     * Opens the click guards an earlier test may have left shut: ButterKnife's, shut until the main
     * looper runs after a bound click, and the double-tap guards (NoFastClickUtils and
     * setOnclickNoRepeat), whose last tap outlives Robolectric's clock, which starts again with
     * each test.
     */
    private static void openClickGuards() throws Exception {
        for (Class<?> guard : new Class<?>[]{NoFastClickUtils.class, Class.forName("com.shop.deakea.util.CommExtKt")}) {
            Field lastClick = guard.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Far in the past, so any elapsed-time check passes; halved so that now minus this
            // value cannot overflow a long.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
        }
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Each test starts with ButterKnife's click guard open.
        enabled.setBoolean(null, true);
    }

    /** Pulls the refresh layout down as a user would, and waits until the refresh has ended. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing only shows the spinner; the listener has to be called as well to start the
        // screen's reload.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> !swipe.isRefreshing());
    }

    /**
     * Counts the stand-in's answers: its handler runs inside one that counts each answer by path
     * once it is sent.
     */
    private static void countAnswers() throws Exception {
        Method handle = StandInServer.class.getDeclaredMethod("handle", HttpExchange.class);
        handle.setAccessible(true);
        Map<String, Integer> counts = new ConcurrentHashMap<>();
        AtomicInteger busy = new AtomicInteger();
        // Fresh counters for each server: a late answer from the old server's handler updates the
        // old maps, not these.
        answered = counts;
        answering = busy;
        server.removeContext("/");
        server.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                // An answer a test has queued comes first, and it is used once.
                String[] answer = given.getOrDefault(exchange.getRequestURI().getPath(), new LinkedList<>()).poll();
                if (answer != null) {
                    byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                    // -1 tells HttpServer that no body follows; 0 would mean a chunked body.
                    exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length == 0 ? -1 : body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                    return;
                }
                handle.invoke(null, exchange);
            } catch (InvocationTargetException e) {
                // IOExceptions pass through unchanged; anything else from the handler is wrapped
                // as one.
                throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            } finally {
                // Counted in finally, once the answer is sent or failed, so answered() never runs
                // ahead of the app's reply.
                counts.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
                busy.decrementAndGet();
            }
        });
    }

    /**
     * Has the next request to the path answered with this HTTP code and body in place of the
     * stand-in's answer: a failure (500 and an error envelope), an empty or malformed reply.
     */
    public static void answerNext(String path, int http, String body) {
        given.computeIfAbsent(path, p -> new ConcurrentLinkedQueue<>()).add(new String[]{String.valueOf(http), body});
    }

    /** Has the next request to the path fail as the stand-in's own errors do: HTTP 500, an error envelope. */
    public static void failNext(String path) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "FAILED");
        error.addProperty("errorMessage", "服务器内部错误");
        error.addProperty("errorCode", "SYS.0500");
        JsonObject envelope = error.deepCopy();
        // The envelope's errorMessage carries the whole error object as JSON text.
        envelope.addProperty("errorMessage", error.toString());
        answerNext(path, 500, envelope.toString());
    }

    /** The app's crashes since start. */
    public static List<Throwable> crashes() {
        return crashes;
    }

    /** How many requests to the path the stand-in has answered since start. */
    public static int answered(String path) {
        return answered.getOrDefault(path, 0);
    }

    /**
     * Stops the stand-in once the requests it is answering are answered, so that no answer is cut
     * off and reaches the app as a failure during the next test.
     */
    public static void stop() {
        if (server == null) return;
        // Waits at most five seconds for requests still being answered.
        long end = System.currentTimeMillis() + 5_000;
        while (answering.get() > 0 && System.currentTimeMillis() < end) sleep();
        server.stop(0);
        server = null;
    }

    /**
     * Runs the main looper until the condition holds, for a minute at most: the first test of a
     * run on a busy machine also loads and instruments the app's classes while it waits.
     */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, not Robolectric's clock.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Idling runs the tasks posted so far; the sleep gives the network threads time to
            // answer.
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // One more idle, so the tasks posted in the pass that made the condition true also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the object, however hidden: for state that a view keeps to itself. */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the pull-to-refresh layout still waits for its screen to end the refresh. */
    public static boolean refreshing(TwinklingRefreshLayout layout) {
        return (Boolean) field(layout, "mRefreshing");
    }

    /** Whether the refresh layout still waits for its screen to end a refresh or a load-more. */
    public static boolean busy(TwinklingRefreshLayout layout) {
        return refreshing(layout) || (Boolean) field(layout, "mLoadingMore");
    }

    /** Lets the requests under way finish: the main looper runs for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Keeps the main looper running while it waits, unlike a plain sleep.
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Logs in through the app's own presenter, as the two login screens do. */
    public static void login(String mobile) {
        boolean[] done = new boolean[1];
        LoginPresenterImpl presenter = new LoginPresenterImpl(RuntimeEnvironment.getApplication(), new ILoginView() {
            @Override
            public void onAuthLogin(boolean isLogin, String msgInfo) {
                done[0] = true;
            }

            @Override
            public void onSmsCode(String code) {
            }
        });
        presenter.getSmsCode(mobile);
        await(() -> StandInServer.lastSmsCode(mobile) != null);
        presenter.authLogin(mobile, StandInServer.lastSmsCode(mobile));
        // Both are needed: the view's callback and the stored auth info.
        await(() -> done[0] && UserAuthInfo.getUserAuthInfo() != null);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The texts of a view and of all the views below it, shown or not, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the shown views, in order: what the screen shows. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
