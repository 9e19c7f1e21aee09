/*
 * Stores one JSON item unchanged; none of its fields are read.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class ResFrameObject {

    private JSONObject item;

    public ResFrameObject(JSONObject item) {
        this.item = item;
    }
}
