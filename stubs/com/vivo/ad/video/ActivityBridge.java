// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.ad.video;

public interface ActivityBridge {
}
