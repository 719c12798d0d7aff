// Stand-in for the Easemob chat SDK's EMConversation: the stored messages exchanged with one user or
// group (command messages excluded), oldest first, read from EMChatManager's store.
package com.easemob.chat;

import java.util.List;

public class EMConversation {
    private final String username;

    EMConversation(String username) {
        this.username = username;
    }

    private List<EMMessage> messages() {
        // Every call reads the store again and returns a new list of all stored messages. The SDK
        // instead keeps a loaded set of messages in memory.
        return EMChatManager.getInstance().query("conversation=? AND type<>'CMD'", username);
    }

    public List<EMMessage> getAllMessages() {
        return messages();
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages()) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public EMMessage getLastMessage() {
        List<EMMessage> messages = messages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages()) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        for (EMMessage message : messages()) {
            if (message.unread) {
                message.unread = false;
                EMChatManager.getInstance().update(message, "unread", 0);
            }
        }
    }
}
