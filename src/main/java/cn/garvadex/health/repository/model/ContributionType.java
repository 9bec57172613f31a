/*
 * Holds one immutable int, the chosen contribution type, set once in the constructor and exposed
 * read-only.
 */
package cn.garvadex.health.repository.model;

/**
 *@Description:选择贡献类型
 */
public final class ContributionType {

    private final int type;

    public ContributionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
