package cn.garvadex.health.util;

/**
 * Command whose onClick calls pressed.invoke() once per click.
 */
public final class ActionCallback implements Command {
    private final a.c.a.a_2<a.m> pressed;

    public ActionCallback(a.c.a.a_2<a.m> pressed) {
        a.c.b.j.b(pressed, "pressed");
        this.pressed = pressed;
    }

    @Override
    public void onClick() {
        this.pressed.invoke();
    }
}
