/*
 * Wraps a single int state value, immutable after construction.
 */
package cn.garvadex.health.repository.model;

public final class SwitchDatabaseState {
    private final int state;

    public SwitchDatabaseState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }
}
