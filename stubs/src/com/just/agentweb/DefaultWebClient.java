// Stand-in for AgentWeb (com.just.agentweb): how links to other apps are handled.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** Open the other app directly. */
        DERECT,
        /** Ask the user before opening the other app. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }
}
