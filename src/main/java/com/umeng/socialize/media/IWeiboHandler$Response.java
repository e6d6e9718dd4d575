/*
 * Declares one callback, handleResponse, through which an implementer is handed response data from
 * the Weibo client.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.weibo.message.WeiboResponseMessage;

public interface IWeiboHandler$Response {
    /**
     * 接收微博客户端的响应数据。
     *
     * @param baseResp 微博响应数据对象
     */
    void handleResponse(WeiboResponseMessage baseResp);
}
