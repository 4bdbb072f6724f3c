package sdk.maneger;

import android.app.Application;
import android.content.Context;

/**
 * The application class that the manifest names. It hands its context to the settings readers.
 */
public class GameApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
