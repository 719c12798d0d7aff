// Stand-in for OkGo's CacheMode enum (com.lzy.okgo.b.e). Only NO_CACHE is used: nothing is cached.
package com.lzy.okgo.b;

public enum e {
    NO_CACHE
}
