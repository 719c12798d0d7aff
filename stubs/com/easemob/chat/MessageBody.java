// Stand-in for the Easemob chat SDK's message body base: the stored content of a message
// (the text, the command action, or the local file path).
package com.easemob.chat;

public class MessageBody {
    final String text;

    MessageBody(String text) {
        this.text = text;
    }
}
