/*
 * Callback that hands one BaseBean to its implementer through onBeanReceived.
 */
package com.bribetro.smm.liferange.listener;

import com.bribetro.smm.liferange.bean.BaseBean;

public interface BeanListener {
    void onBeanReceived(BaseBean baseBean);
}
