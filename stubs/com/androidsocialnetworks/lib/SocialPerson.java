// Stand-in for AndroidSocialNetworks' SocialPerson (com.androidsocialnetworks.lib, not served by
// any registry): the person signed in on a network of the stand-in server (see SocialNetwork).
package com.androidsocialnetworks.lib;

import java.util.List;

/**
 * A person's profile on a social network.
 */
public class SocialPerson {

    public final String name;
    /**
     * The addresses of the person's pictures.
     */
    public final List<String> photos;

    SocialPerson(String name, List<String> photos) {
        this.name = name;
        this.photos = photos;
    }
}
