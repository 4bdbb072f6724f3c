// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.ad.model;

public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "AdError: " + errorMsg;
    }
}
