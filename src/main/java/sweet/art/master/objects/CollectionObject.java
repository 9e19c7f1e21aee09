/*
 * Holds one parsed JSON object; a string that fails to parse throws JSONException and leaves the
 * field unchanged.
 */
package sweet.art.master.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionObject {

    private JSONObject jsonObject;

    public void loadDataFromJson(String strJson) throws JSONException {
        jsonObject = new JSONObject(strJson);
    }
}
