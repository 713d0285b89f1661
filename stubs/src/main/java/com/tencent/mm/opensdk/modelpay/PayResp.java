// Stand-in for the WeChat open SDK: WeChat's answer to a pay request (PayReq), with its error code.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
