// Stand-in for the Easemob chat SDK's TextMessageBody: the body of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    TextMessageBody(String message) {
        super(message);
    }

    public String getMessage() {
        return text;
    }
}
