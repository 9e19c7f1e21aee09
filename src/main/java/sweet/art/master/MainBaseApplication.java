/*
 * Keeps the one running Application and its OnlineConfigObject, created in onCreate and then
 * filled from BuildConfig.CONFIG_ONLINE_URL on a background thread, so a reader can get the object
 * before its load has ended.
 */
package sweet.art.master;

import android.app.Application;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import sweet.art.master.objects.OnlineConfigObject;

public class MainBaseApplication extends Application {

    private static MainBaseApplication instance;

    private OnlineConfigObject onlineConfigObject;

    public static MainBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        onlineConfigObject = new OnlineConfigObject();

        // The config is read off the main thread; a failed read keeps every default.
        new Thread(() -> {
            try (InputStream in = new URL(BuildConfig.CONFIG_ONLINE_URL).openStream()) {
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // throws, which sends control to the catch.
                onlineConfigObject.loadDataFromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), true);
            } catch (Exception e) {
                onlineConfigObject.loadDataFromJson("", false);
            }
        }).start();
    }

    public OnlineConfigObject getOnlineConfigObject() {
        return onlineConfigObject;
    }
}
