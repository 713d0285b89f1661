/*
 * Callback that delivers one MesgBean to its implementer through onMessage.
 */
package com.bribetro.smm.liferange.listener;

import com.bribetro.smm.liferange.bean.MesgBean;

public interface MesgBeanListener {
    void onMessage(MesgBean mesgBean);
}
