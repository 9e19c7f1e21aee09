/*
 * Feeds JSON strings straight to OnlineConfigObject.loadDataFromJson and checks the getters it
 * exposes: type conversion of string values, ad type matching, how bad list elements are handled,
 * defaults after a failed load, and how this package's idAds entry and the adByBanned list
 * override the top-level values. Several tests load twice to check that each load resolves afresh
 * from its own input.
 */
package sweet.art.master.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sweet.art.master.BuildConfig;
import sweet.art.master.utils.Constants.TBAOnlineConstants.AdType;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigObjectTest {

    /**
     * The single quotes let APP drop into the JSON text as a string literal; the tests expect this
     * package name to select the app's own idAds entry and to trigger the banned path.
     */
    private static final String APP = "'sweet.art.master.split.camera'";

    /**
     * JUnit builds a new test instance for each test method, so every test starts from a fresh
     * config.
     */
    private final OnlineConfigObject config = new OnlineConfigObject();

    @Test
    public void parsesEveryKey() {
        // Keys are unquoted and strings single-quoted, which org.json's lenient parser accepts.
        // Booleans and numbers are sent as strings ('true', '2') and expected back as typed
        // values; adByBanned names only another package, so this app is expected not to be banned.
        config.loadDataFromJson("{adByBanned: ['other.app'], mainAdType: 'admob', homePageAdType: 'fan',"
                + " homePageAppAdObject: {name: 'a'}, promotion: [{photo: 'a.png'}, {photo: 'b.png'}],"
                + " adsCollection: [{}], adsCollectionEnable: 'true', showAdLabel: 'false', showEditorBanner: '2',"
                + " idAds: [{packageName: 'other.app'}], resSticker: [{}], resFrame: [{}, {}], resPattern: [{}],"
                + " resFilter: [{}]}", true);
        assertFalse(config.isBannedApp());
        assertEquals(AdType.AdMob, config.getMainAdType());
        assertEquals(AdType.FAN, config.getHomePageAdType());
        assertEquals(2, config.getListPromotion().size());
        assertEquals(1, config.getAdsCollection().size());
        assertTrue(config.isAdsCollectionEnable());
        assertFalse(config.isShowAdLabel());
        assertEquals(2, config.getIdAdObject().getShowEditorBanner());
        assertEquals(1, config.getResStickerObjects().size());
        assertEquals(2, config.getResFrameObjects().size());
        assertEquals(1, config.getResPatternObjects().size());
        assertEquals(1, config.getResFilterObjects().size());
        assertTrue(config.isLoadOnlineConfigSuccessful());
    }

    @Test
    public void eachKeyKeepsItsOwnDefault() {
        // Only these two keys are given, checking that each is read on its own without the other
        // keys present.
        config.loadDataFromJson("{adsCollectionEnable: 'true', showAdLabel: 'false'}", true);
        assertTrue(config.isAdsCollectionEnable());
        assertFalse(config.isShowAdLabel());
    }

    @Test
    public void adTypesMatchBySubstringInOrder() {
        // 'DefaultAdMob' contains "default", which is checked before "admob", so Default is
        // expected; 'myFan' contains "fan", giving FAN.
        config.loadDataFromJson("{mainAdType: 'DefaultAdMob', homePageAdType: 'myFan'}", true);
        assertEquals(AdType.Default, config.getMainAdType());
        assertEquals(AdType.FAN, config.getHomePageAdType());
        // The second load replaces both values: 'ADMOB' matches once lower-cased, and 'none'
        // matches nothing and gives Default.
        config.loadDataFromJson("{mainAdType: 'ADMOB', homePageAdType: 'none'}", true);
        assertEquals(AdType.AdMob, config.getMainAdType());
        assertEquals(AdType.Default, config.getHomePageAdType());
    }

    @Test
    public void badElementsStopOrSkipAsEachListSays() {
        // Expected outcome: the promotion whose photo contains the build flavor is skipped, 'a' is
        // kept, and the entry with no photo ends that list, so 'b' is lost. In resSticker the
        // number ends the list after one item, while in adsCollection the number is skipped. In
        // idAds the number and the entry without packageName are passed over and the APP entry is
        // used.
        config.loadDataFromJson("{promotion: [{photo: 'x/" + BuildConfig.FLAVOR + ".png'}, {photo: 'a'}, {}, {photo: 'b'}],"
                + " resSticker: [{}, 1, {}], adsCollection: [1, {}],"
                + " idAds: [1, {bannerAdMob: 'no-package'}, {packageName: " + APP + ", bannerAdMob: 'mine'}]}", true);
        assertEquals(1, config.getListPromotion().size());
        assertEquals("a", config.getListPromotion().get(0).getPhoto());
        assertEquals(1, config.getResStickerObjects().size());
        assertEquals(1, config.getAdsCollection().size());
        assertEquals("mine", config.getIdAdObject().getBannerAdMob());
    }

    @Test
    public void showEditorBannerTakesOnlyZeroOneTwo() {
        config.loadDataFromJson("{showEditorBanner: '0'}", true);
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
        // '02' is not taken as 2; the test expects 1 in its place.
        config.loadDataFromJson("{showEditorBanner: '02'}", true);
        assertEquals(1, config.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void inputThatIsNotJsonLeavesEveryDefault() {
        config.loadDataFromJson("{showAdLabel: 'false', mainAdType: 'fan', resFilter: [{}]}", true);
        // After a good load, a failed one passing false is expected to restore the defaults
        // (showAdLabel true, mainAdType Default, an empty resFilter) rather than keep the earlier
        // values.
        config.loadDataFromJson("not json", false);
        assertFalse(config.isLoadOnlineConfigSuccessful());
        assertTrue(config.isShowAdLabel());
        assertEquals(AdType.Default, config.getMainAdType());
        assertTrue(config.getResFilterObjects().isEmpty());
    }

    @Test
    public void thisPackageEntryWinsAndUnsetValuesFallBack() {
        // The APP entry's values override the top-level ones: its mainAdType 'fan' beats 'admob',
        // and its showEditorBanner 0 beats '2'. homePageAdType is missing from the entry, so the
        // top-level 'fan' is expected. The entry's nativeAdMob 'x' and its absent interstitial
        // both come back as the BuildConfig IDs, and the other app's 'other' banner is ignored.
        config.loadDataFromJson("{mainAdType: 'admob', homePageAdType: 'fan', showEditorBanner: '2', idAds: ["
                + "{packageName: 'other.app', bannerAdMob: 'other'},"
                + "{packageName: " + APP + ", bannerAdMob: 'mine', nativeAdMob: 'x', showEditorBanner: 0, mainAdType: 'fan'}]}", true);
        IdAdObject ids = config.getIdAdObject();
        assertEquals("mine", ids.getBannerAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_NATIVE_ID, ids.getNativeAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, ids.getInterstitialAdMob());
        assertEquals(0, ids.getShowEditorBanner());
        assertEquals(AdType.FAN, config.getMainAdType());
        assertEquals(AdType.FAN, config.getHomePageAdType());

        // A second load resolves afresh.
        config.loadDataFromJson("{mainAdType: 'admob', showEditorBanner: '2', idAds: [{packageName: " + APP + "}]}", true);
        // The entry now holds only packageName, so the top-level 2 and AdMob apply, and the banner
        // falls back to the BuildConfig ID instead of 'mine' from the first load.
        assertEquals(2, config.getIdAdObject().getShowEditorBanner());
        assertEquals(AdType.AdMob, config.getMainAdType());
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, config.getIdAdObject().getBannerAdMob());
    }

    @Test
    public void bannedPackageGetsBannedAndNoEditorBanner() {
        // Because APP is listed in adByBanned, both ad types are expected to be Banned, even
        // though the top level says 'admob' and the entry says 'fan'. showEditorBanner is expected
        // to be forced to 0 although the entry gives 2.
        config.loadDataFromJson("{adByBanned: [" + APP + "], mainAdType: 'admob',"
                + " idAds: [{packageName: " + APP + ", homePageAdType: 'fan', showEditorBanner: 2}]}", true);
        assertTrue(config.isBannedApp());
        assertEquals(AdType.Banned, config.getMainAdType());
        assertEquals(AdType.Banned, config.getHomePageAdType());
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
    }
}
