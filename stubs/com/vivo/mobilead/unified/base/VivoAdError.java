// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
}
