// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): a command result; action 10010 = bind alias, 10011 = unbind alias.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
