/*
 * Each from() builds a new instance that reads the ad_config.properties asset into a Properties
 * object, so GameApplication.context must already be set by the application's onCreate.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import sdk.maneger.GameApplication;

/**
 * Reads the ad settings file shipped in the assets.
 */
public class FileUtil {

    private static final String AD_CONFIG = "ad_config.properties";

    private final Properties adConfig = new Properties();

    private FileUtil() {
        try (InputStream in = GameApplication.context.getAssets().open(AD_CONFIG)) {
            adConfig.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset makes from() throw instead of handing out an empty
            // configuration.
            throw new IllegalStateException("cannot read " + AD_CONFIG, e);
        }
    }

    public static FileUtil from() {
        return new FileUtil();
    }

    public String getRewardVideoId() {
        return adConfig.getProperty("reward_video_id");
    }
}
