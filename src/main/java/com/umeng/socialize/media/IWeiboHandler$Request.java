/*
 * Declares one callback, handleRequest, through which an implementer is handed a Weibo request
 * message.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.weibo.message.WeiboRequestMessage;

public interface IWeiboHandler$Request {
    /**
     * 接收到微博的请求消息事件
     *
     * @param baseRequest 请求消息结构体
     */
    void handleRequest(WeiboRequestMessage baseRequest);
}
