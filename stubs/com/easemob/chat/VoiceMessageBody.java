// Stand-in for the Easemob chat SDK's VoiceMessageBody: the body of a voice message (its file on the device).
package com.easemob.chat;

public class VoiceMessageBody extends MessageBody {
    VoiceMessageBody(String localUrl) {
        super(localUrl);
    }

    public String getLocalUrl() {
        return text;
    }
}
