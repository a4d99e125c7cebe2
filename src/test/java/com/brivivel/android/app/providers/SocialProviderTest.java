/*
 * Runs SocialProvider over a real RpcApi against a server started from the sample data file,
 * checking how error answers surface and how the login session is stored and dropped. Before each
 * test, setUp points the app's preferences at that server and removes any stored session, and
 * tearDown stops the server. errorOf subscribes to a call, waits up to ten seconds, and requires
 * no values and exactly one error.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The client's rules against the stand-in server: error answers, and the session that the login
 * gives and the logout takes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialProviderTest {

    private StandInServer server;
    private Context context;
    private SharedPreferences appPreferences;

    @Before
    public void setUp() throws IOException {
        server = StandInServer.start(new File("stubs/com/brivivel/standin/sample-data.json"), 0);
        context = RuntimeEnvironment.getApplication();
        appPreferences = BaseBrivivelApplication.getApp(context).getAppPreferences();
        // commit writes synchronously, so each provider built afterwards sees the new url and no
        // session.
        appPreferences.edit().putString("server_url", server.url()).remove("session").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SocialProvider newProvider() {
        // Each provider gets its own RpcApi with the app's stage id. The second test shows that a
        // newly built one still sends the stored session.
        return new SocialProvider(new RpcApi(context, context.getString(R.string.app_stage_id), null));
    }

    private static <T> Throwable errorOf(Observable<T> call) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        // The wait is bounded because the call goes over HTTP, and a timeout leaves no error,
        // which fails the count check.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        subscriber.assertNoValues();
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void anErrorAnswerBecomesAJsonRpcExceptionWithTheServersMessage() {
        Throwable error = errorOf(newProvider().login("demo@example.com", "not-the-password"));

        assertTrue(error instanceof JsonRpcException);
        // The server's message is kept exactly as sent, so a wrong password and an unknown email
        // produce different messages.
        assertEquals("wrong_email_pass", ((JsonRpcException) error).mRpcError.message);
        assertEquals("Email not found",
                ((JsonRpcException) errorOf(newProvider().login("nobody@example.com", "demo123"))).mRpcError.message);
        // a failed login gives no session
        assertNull(appPreferences.getString("session", null));
    }

    @Test
    public void theLoginSessionServesEveryClientUntilTheLogout() {
        SocialProvider provider = newProvider();
        // toBlocking().single() waits for the one value that the call emits.
        LoginResponse login = provider.login("demo@example.com", "demo123").toBlocking().single();
        assertTrue(login.isVerified);
        assertNotNull(appPreferences.getString("session", null));

        // a client made afterwards, as for another stage, sends the same session
        Profile profile = newProvider().myProfile().toBlocking().single();
        assertNotNull(profile);
        assertEquals("demo@example.com", profile.social.get("brivivel"));

        assertTrue(provider.logout().toBlocking().single());
        assertNull(appPreferences.getString("session", null));
        // After logout, the same provider's myProfile gives null rather than an error.
        assertNull(provider.myProfile().toBlocking().single());
    }

    @Test
    public void aSessionTheServerDoesNotKnowIsNotLoggedIn() {
        // This session string was never issued by the server. myProfile answers null, while the
        // settings call fails with the server's "Not logged in" message.
        appPreferences.edit().putString("session", "no-such-session").commit();
        SocialProvider provider = newProvider();

        assertNull(provider.myProfile().toBlocking().single());
        Throwable error = errorOf(provider.profileSettings("disable_messaging", true));
        assertEquals("Not logged in", ((JsonRpcException) error).mRpcError.message);
    }
}
