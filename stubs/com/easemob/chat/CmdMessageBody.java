// Stand-in for the Easemob chat SDK's CmdMessageBody: the body of a command message (its action name).
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public final String action;

    CmdMessageBody(String action) {
        super(action);
        this.action = action;
    }
}
