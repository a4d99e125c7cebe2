// Stand-in for AndroidSocialNetworks' SocialNetwork (com.androidsocialnetworks.lib, not served by
// any registry). One network of the stand-in server (see SocialNetworkManager): signing in reads
// the account signed in on it there ({"person": {"name", "photos": [picture addresses]}}).
package com.androidsocialnetworks.lib;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SocialNetwork {

    private final String url;
    private final String name;
    private SocialPerson currentPerson;

    SocialNetwork(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Signs in with the network's account, read from the server on a thread of its own; the
     * listener hears on the main thread.
     */
    public void requestLogin(OnLoginCompleteListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JsonNode person = SocialNetworkManager.MAPPER.readTree(new URL(url)).path("person");
                List<String> photos = new ArrayList<>();
                for (JsonNode photo : person.path("photos")) {
                    photos.add(photo.asText());
                }
                SocialPerson signedIn = new SocialPerson(person.path("name").asText(), photos);
                main.post(() -> {
                    currentPerson = signedIn;
                    listener.onLoginSuccess();
                });
            } catch (IOException e) {
                main.post(() -> listener.onError(e.toString()));
            }
        }, "social-network").start();
    }

    /**
     * The person signed in, null before the sign-in.
     */
    public SocialPerson getCurrentPerson() {
        return currentPerson;
    }

    public interface OnLoginCompleteListener {
        void onLoginSuccess();

        void onError(String errorMessage);
    }
}
