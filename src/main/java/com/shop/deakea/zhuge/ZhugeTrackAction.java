/*
 * Exposes the base hooks publicly without change and fills the event's JSON properties from a
 * string map.
 */
package com.shop.deakea.zhuge;

import java.util.Map;

import org.json.JSONObject;

public class ZhugeTrackAction extends BaseZhugeTrack {

    @Override
    public void track() {
        super.track();
    }

    @Override
    public void startTrack() {
        super.startTrack();
    }

    @Override
    public void endTrack() {
        super.endTrack();
    }

    @Override
    public void initTrackActionName(String eventName) {
        super.initTrackActionName(eventName);
    }

    public void initTrack(Map<String, String> map) {
        try {
            // A new object is made on each call, so a null or empty map leaves an empty object
            // rather than old entries.
            this.mEventObject = new JSONObject();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    mEventObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            // If a put throws, entries copied before it stay and the rest are skipped.
            e.printStackTrace();
        }
    }
}
