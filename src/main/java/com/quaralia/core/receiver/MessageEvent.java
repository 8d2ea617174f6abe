/*
 * Plain EventBus payload pairing an integer type with a free-form map; both fields are public and
 * mutable.
 */
package com.quaralia.core.receiver;

import java.util.Map;

/**
 * EventBus消息。type：4097 显示了主页面的一页，4098 头像已更换，4101 下载状态
 */
public class MessageEvent {
    public int type;
    public Map<String, Object> data;

    public MessageEvent(int type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }
}
