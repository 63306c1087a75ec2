/* Stand-in for Tencent Cloud COS (cos-android, not served): a small client that uploads a file with one HTTP PUT over OkHttp to bucket.cos.region.myqcloud.com, or to the base URL in the system property "cos.endpoint" (then ENDPOINT/bucket/key). */
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface CosXmlResultListener {
    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException);
}
