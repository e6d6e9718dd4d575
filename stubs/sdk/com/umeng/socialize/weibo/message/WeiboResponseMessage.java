package com.umeng.socialize.weibo.message;

/**
 * Stand-in for the Umeng/Weibo SDK's response message type, named by IWeiboHandler$Response.
 */
public class WeiboResponseMessage {
}
