/*
 * Parses an online JSON config into ad settings, promotion and ad-collection lists, and lists of
 * downloadable sticker, frame, pattern and filter resources. loadDataFromJson first resets the
 * parsed fields through init, then reads each key in its own try block, so a missing or malformed
 * key keeps its default while the other keys still load. getIdAdObject later merges these values:
 * it picks the ad-ID entry for the running app's package, fills gaps from BuildConfig and the
 * top-level ad fields, applies the banned list, and caches the result. getMainAdType and
 * getHomePageAdType read through that merged object, and each loadDataFromJson call drops the
 * cache through init, so a reload is reflected.
 */
package sweet.art.master.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sweet.art.master.BuildConfig;
import sweet.art.master.MainBaseApplication;
import sweet.art.master.utils.Constants;

public class OnlineConfigObject {

    /**
     * Package names for which ads are banned; isBannedApp compares each one for exact equality
     * with the running app's package.
     */
    private ArrayList<String> adByBanned;

    /**
     * Top-level ad network choice; it is used only as a fallback when the matched IdAdObject has
     * no type or has Default.
     */
    private Constants.TBAOnlineConstants.AdType mainAdType;

    private Constants.TBAOnlineConstants.AdType homePageAdType;
    private AppAdObject homePageAppAdObject;
    private ArrayList<PromotionObject> listPromotion;
    /**
     * The flag and adsCollection are parsed independently, and the flag does not filter the list
     * here.
     */
    private boolean adsCollectionEnable;
    private ArrayList<CollectionObject> adsCollection;
    private boolean showAdLabel;

    /**
     * Set only to 0, 1 or 2 from the config, with a default of 1; used only as the fallback for
     * the IdAdObject's own editor-banner value.
     */
    private int showEditorBanner;
    private ArrayList<IdAdObject> idAds;
    private ArrayList<ResStickerObject> resStickerObjects;
    private ArrayList<ResFrameObject> resFrameObjects;
    private ArrayList<ResPatternObject> resPatternObjects;
    private ArrayList<ResFilterObject> resFilterObjects;

    /**
     * Passed in by the caller rather than derived from parsing, so it can be true even when
     * strJson fails to parse.
     */
    private boolean isLoadOnlineConfigSuccessful;

    /**
     * Built lazily by getIdAdObject and cached; init sets it back to null so the next call
     * rebuilds it from fresh data.
     */
    private IdAdObject idAdObject;

    /**
     * Calls init so a new object has defaults and non-null lists even if no load ever happens.
     */
    public OnlineConfigObject() {
        init();
    }

    /**
     * Resets every parsed field to its default and clears the ad-ID cache, so no values from an
     * earlier load survive into the next one.
     */
    private void init() {
        adByBanned = new ArrayList<>();

        mainAdType = Constants.TBAOnlineConstants.AdType.Default;

        homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAppAdObject = new AppAdObject();
        listPromotion = new ArrayList<>();
        adsCollectionEnable = false;
        adsCollection = new ArrayList<>();
        showAdLabel = true;

        showEditorBanner = 1;
        idAds = new ArrayList<>();

        resStickerObjects = new ArrayList<>();
        resFrameObjects = new ArrayList<>();
        resPatternObjects = new ArrayList<>();
        resFilterObjects = new ArrayList<>();

        idAdObject = null;
    }

    public void loadDataFromJson(String strJson, boolean isLoadOnlineConfigSuccessful) {
        init();
        this.isLoadOnlineConfigSuccessful = isLoadOnlineConfigSuccessful;
        try {
            // If strJson is not a valid JSON object, the outer catch leaves every init default in
            // place.
            JSONObject jsonObject = new JSONObject(strJson);

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("adByBanned");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        adByBanned.add(jsonArray.getString(i));
                    }
                }

            } catch (Exception ignored) {
            }

            // Matching is a case-insensitive substring test in the order default, admob, fan, so a
            // value like "AdMob_Ads" gives AdMob and an unrecognized value leaves Default.
            try {
                String value = jsonObject.getString("mainAdType");

                if (value.toLowerCase().contains("default")) {
                    mainAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (value.toLowerCase().contains("admob")) {
                    mainAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (value.toLowerCase().contains("fan")) {
                    mainAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception ignored) {
            }

            try {
                String value = jsonObject.getString("homePageAdType");

                if (value.toLowerCase().contains("default")) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (value.toLowerCase().contains("admob")) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (value.toLowerCase().contains("fan")) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }

            } catch (Exception ignored) {
            }

            // Loads into the instance created in init, so a missing key leaves that empty object
            // rather than null.
            try {
                homePageAppAdObject.loadDataFromJson(jsonObject.getJSONObject("homePageAppAdObject").toString());
            } catch (Exception ignored) {
            }

            // The list is replaced only once the key is found; elements are added until the first
            // one that fails to build, and the outer catch then keeps those already added.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("promotion");
                if (jsonArray != null) {
                    listPromotion = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        PromotionObject promotion = new PromotionObject(jsonArray.getJSONObject(i));

                        // Skip promotions of this app itself
                        if (!promotion.getPhoto().contains(BuildConfig.FLAVOR)) {
                            listPromotion.add(promotion);
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // Unlike promotions, each element has its own try, so a malformed entry is skipped and
            // the remaining entries still load.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("adsCollection");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            CollectionObject collectionObject = new CollectionObject();
                            collectionObject.loadDataFromJson(jsonArray.getJSONObject(i).toString());
                            adsCollection.add(collectionObject);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case and false for
                // any other string, while a missing key keeps the init default.
                adsCollectionEnable = Boolean.parseBoolean(jsonObject.getString("adsCollectionEnable"));
            } catch (Exception ignored) {
            }

            try {
                showAdLabel = Boolean.parseBoolean(jsonObject.getString("showAdLabel"));
            } catch (Exception ignored) {
            }

            try {
                // Only the exact strings "0", "1" and "2" change the value; anything else, such as
                // "3" or " 1", keeps the default 1.
                String value = jsonObject.getString("showEditorBanner");
                if (value.equals("0")) {
                    showEditorBanner = 0;
                } else if (value.equals("1")) {
                    showEditorBanner = 1;
                } else if (value.equals("2")) {
                    showEditorBanner = 2;
                }
            } catch (Exception ignored) {
            }

            // Each entry has its own try, so one bad entry does not stop the others from being
            // added.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("idAds");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            IdAdObject idAd = new IdAdObject();
                            idAd.loadDataFromJson(jsonArray.getJSONObject(i).toString());
                            idAds.add(idAd);
                        } catch (Exception ignored) { }
                    }
                }
            } catch (Exception ignored) {
            }

            // There is no per-item try here: if element 3 of 5 fails, elements 0 to 2 stay and the
            // rest are dropped. Frames, patterns and filters below follow the same pattern.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resSticker");
                resStickerObjects = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    resStickerObjects.add(new ResStickerObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resFrame");
                resFrameObjects = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    resFrameObjects.add(new ResFrameObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resPattern");
                resPatternObjects = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    resPatternObjects.add(new ResPatternObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("resFilter");
                resFilterObjects = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    resFilterObjects.add(new ResFilterObject(jsonArray.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        }
    }

    public boolean isLoadOnlineConfigSuccessful() {
        return isLoadOnlineConfigSuccessful;
    }

    /**
     * Reads the merged value from getIdAdObject, not the homePageAdType field, so the per-app
     * entry and the ban override take precedence.
     */
    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return getIdAdObject().getHomePageAdType();
    }

    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return getIdAdObject().getMainAdType();
    }

    /**
     * Needs MainBaseApplication.getInstance() to be available. The first idAds entry whose package
     * matches wins and is modified in place, so later entries for the same package are ignored.
     */
    public IdAdObject getIdAdObject() {
        if (idAdObject == null) {
            for (IdAdObject item : idAds) {
                if (item.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())) {
                    idAdObject = item;
                    break;
                }
            }

            if (idAdObject == null) {
                idAdObject = new IdAdObject();
            }

            // An ID shorter than two characters, including null, empty or a single character,
            // counts as unset and is replaced by the BuildConfig value.
            if (idAdObject.getBannerAdMob() == null || idAdObject.getBannerAdMob().length() < 2) {
                idAdObject.setBannerAdMob(BuildConfig.ADS_ADMOB_BANNER_ID);
            }
            if (idAdObject.getInterstitialAdMob() == null || idAdObject.getInterstitialAdMob().length() < 2) {
                idAdObject.setInterstitialAdMob(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID);
            }
            if (idAdObject.getRewardedVideoAdMob() == null || idAdObject.getRewardedVideoAdMob().length() < 2) {
                idAdObject.setRewardedVideoAdMob(BuildConfig.ADS_ADMOB_REWARDED_VIDEO_ID);
            }
            if (idAdObject.getNativeAdMob() == null || idAdObject.getNativeAdMob().length() < 2) {
                idAdObject.setNativeAdMob(BuildConfig.ADS_ADMOB_NATIVE_ID);
            }

            if (idAdObject.getBannerFAN() == null || idAdObject.getBannerFAN().length() < 2) {
                idAdObject.setBannerFAN(BuildConfig.ADS_FAN_BANNER_ID);
            }
            if (idAdObject.getInterstitialFAN() == null || idAdObject.getInterstitialFAN().length() < 2) {
                idAdObject.setInterstitialFAN(BuildConfig.ADS_FAN_INTERSTITIAL_ID);
            }
            if (idAdObject.getRectangleFAN() == null || idAdObject.getRectangleFAN().length() < 2) {
                idAdObject.setRectangleFAN(BuildConfig.ADS_FAN_RECTANGLE_ID);
            }
            if (idAdObject.getNativeFAN() == null || idAdObject.getNativeFAN().length() < 2) {
                idAdObject.setNativeFAN(BuildConfig.ADS_FAN_NATIVE_ID);
            }

            // Any negative per-app value counts as unset and takes the top-level showEditorBanner.
            if (idAdObject.getShowEditorBanner() < 0) {
                idAdObject.setShowEditorBanner(showEditorBanner);
            }

            // A per-app type of Default counts as unset, so a per-app entry cannot force Default
            // when the top-level type is AdMob or FAN.
            if (idAdObject.getHomePageAdType() == null || idAdObject.getHomePageAdType() == Constants.TBAOnlineConstants.AdType.Default) {
                idAdObject.setHomePageAdType(homePageAdType);
            }

            if (idAdObject.getMainAdType() == null || idAdObject.getMainAdType() == Constants.TBAOnlineConstants.AdType.Default) {
                idAdObject.setMainAdType(mainAdType);
            }

            if (idAdObject.getShowEditorBanner() == -1) {
                idAdObject.setShowEditorBanner(showEditorBanner);
            }

            // Applied last so the ban overrides everything set above, switching both ad types to
            // Banned and the editor banner to 0.
            if (isBannedApp()) {
                idAdObject.setHomePageAdType(Constants.TBAOnlineConstants.AdType.Banned);
                idAdObject.setMainAdType(Constants.TBAOnlineConstants.AdType.Banned);
                idAdObject.setShowEditorBanner(0);
            }
        }
        return idAdObject;
    }

    /**
     * Linear scan with exact, case-sensitive equality; an empty list returns false.
     */
    public boolean isBannedApp() {
        for (String s : adByBanned) {
            if (s.equals(MainBaseApplication.getInstance().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this config until
     * the next load.
     */
    public ArrayList<PromotionObject> getListPromotion() {
        return listPromotion;
    }

    public ArrayList<CollectionObject> getAdsCollection() {
        return adsCollection;
    }

    public ArrayList<ResStickerObject> getResStickerObjects() {
        return resStickerObjects;
    }

    public ArrayList<ResFrameObject> getResFrameObjects() {
        return resFrameObjects;
    }

    public ArrayList<ResPatternObject> getResPatternObjects() {
        return resPatternObjects;
    }

    public ArrayList<ResFilterObject> getResFilterObjects() {
        return resFilterObjects;
    }

    public boolean isAdsCollectionEnable() {
        return adsCollectionEnable;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
