/*
 * Holds a crop search keyword. Unlike the edit classes, the constructor accepts null, so readers
 * must handle a null key.
 */
package cn.garvadex.health.repository.model;

/**
 *@Description:搜索作物关键字
 */
public final class SearchCropKey {

    private final String key;

    public SearchCropKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
