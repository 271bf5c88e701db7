package com.jallezo.brandpost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.SplashActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app as its host would, for the tests and the start command: the package's signature (the host's part), the
 * stubs server on the port the base_url setting names, the main looper driven in real time while replies arrive, and
 * the next screen an activity starts.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * A fresh start of the app's process: no request in flight (the static flag outlives a test in Robolectric), and the
     * package signed, as an installed app is; AppHelper.getSignatureSha1 reads the certificate.
     */
    public static void freshStart() {
        // https to the stubs server is trusted (its key is in stubs/tls.p12); set before the JVM's first TLS use.
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("stubs.dir", "stubs") + "/tls.p12");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.TLS_PASSWORD);
        ApiClient.requesting = false;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Fixed certificate bytes, so getSignatureSha1 reads the same value on every run.
        info.signatures = new Signature[] {new Signature("3082010a0282010100brandpost".getBytes())};
        // No network beyond this machine: a connection to any other host goes to a proxy port where nothing listens.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Starts the stubs server on the port of the base_url setting. */
    public static StubServer startServer() throws IOException {
        // base_url must name its port; URI.getPort returns -1 when it does not.
        return StubServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Runs the main looper, its clock following real time, until the condition holds or the time is up; answers whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Advances the looper clock 20 ms and runs what falls due. The sleep below gives
            // network threads real time, so each round costs about 40 ms of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            // The condition is checked before the deadline, so even a zero or negative limit gets
            // one check.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Keeps the interrupt flag set and reports the wait as failed.
                return false;
            }
        }
    }

    /** Waits until no request has been in flight for half a second: the app drops a request sent while another runs. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        // Waits up to 500 ms for a request to begin; if one does, waits for it to end, then looks
        // again. The whole settle stops after 15 s even while requests keep coming.
        while (waitFor(() -> ApiClient.requesting, 500) && System.currentTimeMillis() < end) {
            waitFor(() -> !ApiClient.requesting, end - System.currentTimeMillis());
        }
    }

    /** The demo user logged in as start-up leaves them: SplashActivity run, the server's profiles saved; its started screens dropped. */
    public static void loggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.saveLoginData(app, "demo@example.com", "1", "demo-google-id", "demo-session", "{}", 0);
        AppHelper.setUiState(app, "gujarat");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A saved profile is the sign that start-up's requests have finished.
        if (!waitFor(() -> new DatabaseHelper(app).getAllProfiles().size() > 0, 10000)) throw new AssertionError("no profile saved");
        while (nextStarted() != null) ;
    }

    /** The intent of the next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app starts, waited for; fails when none comes. */
    public static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda stores it; a
        // second call would not see it again.
        if (!waitFor(() -> (next[0] = nextStarted()) != null, 10000)) throw new AssertionError("no screen opened");
        return next[0];
    }

    /**
     * The dashboard as the start-up opens it, once the config request has stored main_data; nothing it started is left
     * queued. Waits until home has loaded and the bottom bar's tabs take taps.
     */
    public static DashBroadActivity dashboard() throws ClassNotFoundException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Consumes the splash's next screen so the dashboard can be opened directly with a plain
        // intent.
        awaitStarted();
        DashBroadActivity dash = open(new Intent(RuntimeEnvironment.getApplication(), DashBroadActivity.class));
        while (nextStarted() != null) ; // the notification permission request, the host's part
        // The search tab is enabled only once home has loaded.
        if (!waitFor(() -> dash.binding.bottom.lnrSearch.isEnabled(), 10000)) throw new AssertionError("home not loaded");
        return dash;
    }

    /** The holder a list binds at a position, laid out on screen or not. */
    @SuppressWarnings("unchecked")
    public static <H extends RecyclerView.ViewHolder> H item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            // A position not laid out gets a new holder bound off-screen. It is not attached to
            // the list, so only the holder's own listeners react to a click.
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return (H) holder;
    }

    /** Starts the activity an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component; an implicit one throws here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, though only its own flag is
        // checked.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are dropped; kept texts are trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
