/*
 * Keeps a reference to one JSON item and reads nothing from it.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class ResStickerObject {

    private JSONObject item;

    public ResStickerObject(JSONObject item) {
        this.item = item;
    }
}
