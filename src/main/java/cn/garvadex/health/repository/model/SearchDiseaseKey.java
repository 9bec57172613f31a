/*
 * Holds a disease search keyword. The constructor does no null check, so getKey can yield null.
 */
package cn.garvadex.health.repository.model;

/**
 *@Description:搜索病虫害关键字
 */
public final class SearchDiseaseKey {

    private final String key;

    public SearchDiseaseKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
