/*
 * Base state for tracked events: a name and JSON properties, plus empty hooks subclasses may
 * override.
 */
package com.shop.deakea.zhuge;

import org.json.JSONObject;

public abstract class BaseZhugeTrack {
    protected String mEventName;
    protected JSONObject mEventObject;

    /*=====模板方法======*/
    protected void track() {
    }

    protected void startTrack() {
    }

    protected void endTrack() {
    }

    /**
     * Sets only the name; the properties object is left untouched.
     */
    protected void initTrackActionName(String eventName) {
        this.mEventName = eventName;
    }
}
