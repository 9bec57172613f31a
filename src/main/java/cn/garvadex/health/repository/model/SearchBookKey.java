/*
 * Wraps one search key string. The key is not null-checked, so getKey may return null.
 */
package cn.garvadex.health.repository.model;

public final class SearchBookKey {
    private final String key;

    public SearchBookKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
