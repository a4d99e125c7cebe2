// Stand-in for AndroidSocialNetworks' SocialNetworkManager (com.androidsocialnetworks.lib, not
// served by any registry). The app only declares, stores and passes it on, so it has no members
// beyond its constructor: sign-in with social networks is not rebuilt.
package com.androidsocialnetworks.lib;

public class SocialNetworkManager {
}
