/*
 * Wraps a single immutable int type, fixed at construction and read back through getType.
 */
package cn.garvadex.health.repository.model;

public final class ChooseDiseaseType {

    private final int type;

    public ChooseDiseaseType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
