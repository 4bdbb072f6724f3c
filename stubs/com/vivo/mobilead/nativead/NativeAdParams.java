// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    public final String positionId;

    private NativeAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
