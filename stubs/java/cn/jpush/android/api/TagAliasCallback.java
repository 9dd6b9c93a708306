// Plain stand-in for the JPush push service SDK (not rebuilt): told the outcome of setting an alias or tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
