/*
 * Holds the passed JSON item as is, without reading any field.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class ResPatternObject {

    private JSONObject item;

    public ResPatternObject(JSONObject item) {
        this.item = item;
    }
}
