// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
