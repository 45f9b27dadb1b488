// Stand-in for Alibaba mobileim's YWConversationCreater, not the real SDK: the app only keeps a static field of this type.
package com.alibaba.mobileim.conversation;

public class YWConversationCreater {
}
