/*
 * Parses one entry of the idAds list: the package name the entry applies to, AdMob and FAN ad unit
 * IDs, an editor banner setting and two ad types. Each call to loadDataFromJson reassigns every
 * field, so keys missing from a later entry reset to their unset values and do not keep earlier
 * ones. The setters let a caller overwrite single values after parsing, but a later load replaces
 * them again.
 */
package sweet.art.master.objects;

import org.json.JSONException;
import org.json.JSONObject;

import sweet.art.master.utils.Constants;

/**
 * One idAds entry: the ad settings for the app with this package name. IDs left out stay null,
 * showEditorBanner stays -1 and the ad types stay Default, so that OnlineConfigObject fills them.
 */
public class IdAdObject {

    private String packageName;
    private String bannerAdMob;
    private String interstitialAdMob;
    private String rewardedVideoAdMob;
    private String nativeAdMob;
    private String bannerFAN;
    private String interstitialFAN;
    private String rectangleFAN;
    private String nativeFAN;
    private int showEditorBanner = -1;
    private Constants.TBAOnlineConstants.AdType homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
    private Constants.TBAOnlineConstants.AdType mainAdType = Constants.TBAOnlineConstants.AdType.Default;

    /**
     * The parse and the packageName read both come before any assignment, so bad JSON or a missing
     * packageName throws with the object left as it was.
     */
    public void loadDataFromJson(String strJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(strJson);
        packageName = jsonObject.getString("packageName");
        // A key that is absent gives null rather than an empty string, which keeps "not given"
        // apart from a given value.
        bannerAdMob = jsonObject.optString("bannerAdMob", null);
        interstitialAdMob = jsonObject.optString("interstitialAdMob", null);
        rewardedVideoAdMob = jsonObject.optString("rewardedVideoAdMob", null);
        nativeAdMob = jsonObject.optString("nativeAdMob", null);
        bannerFAN = jsonObject.optString("bannerFAN", null);
        interstitialFAN = jsonObject.optString("interstitialFAN", null);
        rectangleFAN = jsonObject.optString("rectangleFAN", null);
        nativeFAN = jsonObject.optString("nativeFAN", null);
        // An absent or non-numeric value gives -1; a numeric string such as "2" is converted to 2.
        showEditorBanner = jsonObject.optInt("showEditorBanner", -1);
        // optString without a fallback gives "" for an absent key, and toAdType maps "" to
        // Default.
        homePageAdType = toAdType(jsonObject.optString("homePageAdType"));
        mainAdType = toAdType(jsonObject.optString("mainAdType"));
    }

    // Matched as OnlineConfigObject matches its own ad type keys.
    private static Constants.TBAOnlineConstants.AdType toAdType(String value) {
        // The order of the checks decides overlaps: "DefaultAdMob" lower-cases to "defaultadmob",
        // which matches "default" first and gives Default. Matching is by substring on the
        // lower-cased text, so "ADMOB" gives AdMob, "myFan" gives FAN and "none" falls through to
        // Default. Banned is never returned here.
        if (value.toLowerCase().contains("default")) {
            return Constants.TBAOnlineConstants.AdType.Default;
        } else if (value.toLowerCase().contains("admob")) {
            return Constants.TBAOnlineConstants.AdType.AdMob;
        } else if (value.toLowerCase().contains("fan")) {
            return Constants.TBAOnlineConstants.AdType.FAN;
        }
        return Constants.TBAOnlineConstants.AdType.Default;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getRectangleFAN() {
        return rectangleFAN;
    }

    public void setRectangleFAN(String rectangleFAN) {
        this.rectangleFAN = rectangleFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }

    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(Constants.TBAOnlineConstants.AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(Constants.TBAOnlineConstants.AdType mainAdType) {
        this.mainAdType = mainAdType;
    }
}
