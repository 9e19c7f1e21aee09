/*
 * Checks under Robolectric that the application's background load fills the shared config from the
 * served JSON. It expects a successful load, the served AdMob banner ID, an AdMob main type and
 * exactly one promotion.
 */
package sweet.art.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sweet.art.master.objects.OnlineConfigObject;
import sweet.art.master.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class MainBaseApplicationTest {

    @Test
    public void startLoadsTheConfigFromTheServer() throws Exception {
        OnlineConfigObject config = MainBaseApplication.getInstance().getOnlineConfigObject();
        // resFilter is the last key read, so the load is done once it holds the served entry.
        for (int i = 0; i < 100 && config.getResFilterObjects().isEmpty(); i++) {
            // Polls at most 100 times at 100 ms, about ten seconds, so a load that has not
            // finished by then fails the assertions instead of hanging.
            Thread.sleep(100);
        }
        assertTrue(config.isLoadOnlineConfigSuccessful());
        assertEquals("banner-from-server", config.getIdAdObject().getBannerAdMob());
        assertEquals(Constants.TBAOnlineConstants.AdType.AdMob, config.getMainAdType());
        assertEquals(1, config.getListPromotion().size());
    }
}
