// Stand-in for the Easemob chat SDK's EMConnectionListener: told when the chat connection is up or lost.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
