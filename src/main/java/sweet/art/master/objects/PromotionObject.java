/*
 * Reads the required photo string of one promotion entry; when photo is missing, the constructor
 * throws JSONException.
 */
package sweet.art.master.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionObject {

    private String photo;

    public PromotionObject(JSONObject jsonObject) throws JSONException {
        photo = jsonObject.getString("photo");
    }

    public String getPhoto() {
        return photo;
    }
}
