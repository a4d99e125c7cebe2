// Stand-in for AndroidSocialNetworks' SocialNetworkManager (com.androidsocialnetworks.lib, not
// served by any registry). Social networks are services that are not rebuilt: this manager offers
// the networks that the stand-in server lists at the address the app gives it (GET <address>,
// [{"id", "name"}]), each with the account signed in on it at <address><id>.
package com.androidsocialnetworks.lib;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SocialNetworkManager {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final String url;

    /**
     * @param url where the networks are listed, ending in "/"
     */
    public SocialNetworkManager(String url) {
        this.url = url;
    }

    /**
     * The networks offered, as the server lists them. It asks the server, so it blocks.
     */
    public List<SocialNetwork> getSocialNetworks() throws IOException {
        List<SocialNetwork> networks = new ArrayList<>();
        for (JsonNode network : MAPPER.readTree(new URL(url))) {
            networks.add(new SocialNetwork(url + network.path("id").asText(), network.path("name").asText()));
        }
        return networks;
    }
}
