// Stand-in for the Easemob chat SDK's EMChatConfig: only its environment mode, passed to EMChat.setEnv.
package com.easemob.chat;

public class EMChatConfig {
    public enum EMEnvMode {
        EMSandboxMode
    }
}
