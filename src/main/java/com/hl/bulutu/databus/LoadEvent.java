/*
 * Names the kinds of list loading: default, first load or retry, pull-to-refresh, and load-more.
 */
package com.hl.bulutu.databus;

public enum LoadEvent {
    EVENT_DEFAULT,
    EVENT_LOAD_INIT_OR_RETRY,
    EVENT_PULL_TO_REFRESH,
    EVENT_LOAD_MORE
}
