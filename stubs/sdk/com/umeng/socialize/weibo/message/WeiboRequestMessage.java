package com.umeng.socialize.weibo.message;

/**
 * Stand-in for the Umeng/Weibo SDK's request message type, named by IWeiboHandler$Request.
 */
public class WeiboRequestMessage {
}
