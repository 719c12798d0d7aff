// Stand-in for OkGo's CacheMode enum. Only NO_CACHE is used: nothing is cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo's enum has more modes.
     */
    NO_CACHE
}
