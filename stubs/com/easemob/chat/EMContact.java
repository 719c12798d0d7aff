// Stand-in for the Easemob chat SDK's EMContact: a chat contact (chat login name and nick), base of the
// app's UserModel. Serializable, so a saved UserModel keeps these fields.
package com.easemob.chat;

import java.io.Serializable;

public class EMContact implements Serializable {
    protected String username;
    protected String nick;

    public String getUsername() {
        return username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
