/*
 * Wraps a pushed system message: a push time string and a nested ObjBean with way and content
 * strings, all read-only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A system push message; obj.way "1" = life-money payment. */
public class ChatSysInfoBean extends BaseBean implements Serializable {
    private String tuisongTime;
    private ObjBean obj;

    public String getTuisongTime() {
        return tuisongTime;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * Static nested, so it serializes without a reference to an outer instance.
     */
    public static class ObjBean extends BaseBean implements Serializable {
        private String way;
        private String content;

        public String getWay() {
            return way;
        }

        public String getContent() {
            return content;
        }
    }
}
