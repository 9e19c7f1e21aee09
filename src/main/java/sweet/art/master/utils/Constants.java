/*
 * Ad type values; the string matching in IdAdObject yields only the first three.
 */
package sweet.art.master.utils;

public class Constants {

    public static class TBAOnlineConstants {

        public enum AdType {
            Default, AdMob, FAN, Banned
        }
    }
}
