// Stand-in for AndroidSocialNetworks' SocialPerson (com.androidsocialnetworks.lib, not served by
// any registry). It holds only the members the app calls: the app passes it on without reading
// any of its fields.
package com.androidsocialnetworks.lib;

/**
 * A person's profile on a social network.
 */
public class SocialPerson {
}
