/*
 * Keeps the given JSON item as it is, reading none of its fields.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class ResFilterObject {

    private JSONObject item;

    public ResFilterObject(JSONObject item) {
        this.item = item;
    }
}
