// Stand-in for the phone maker's ad SDK, which this build cannot have: only the members the app calls.
// It plays nothing: start() only logs.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View {

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        Log.d("NativeVideoView", "start");
    }

    public void setMediaListener(MediaListener mediaListener) {
    }
}
