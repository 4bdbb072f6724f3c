package android.support.v4.internal.view;

import android.app.Activity;
import android.view.View;

/**
 * The splash screen's plain view: it makes itself the activity's content.
 */
public class ShowAdView extends View {

    public ShowAdView(Activity activity) {
        super(activity);
        activity.setContentView(this);
    }
}
