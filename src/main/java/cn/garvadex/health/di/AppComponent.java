/*
 * Component contract that injects HealthApp and is created through a Builder that receives the
 * app.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.HealthApp;

public interface AppComponent {
    void inject(HealthApp healthApp);

    interface Builder {

        Builder application(HealthApp app);

        AppComponent build();
    }
}
