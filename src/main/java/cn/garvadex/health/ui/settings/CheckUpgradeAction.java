package cn.garvadex.health.ui.settings;

import a.c.a.a_2;
import a.c.b.k;
import a.m;

import com.tencent.bugly.beta.Beta;

/**
 * Stateless, so one shared INSTANCE serves the binding. Tapping it calls Beta.checkUpgrade.
 */
final class CheckUpgradeAction extends k implements a_2 {
   public static final CheckUpgradeAction INSTANCE = new CheckUpgradeAction();

   public final void invokeAction() {
      Beta.checkUpgrade();
   }

   @Override
   public Object invoke() {
      this.invokeAction();
      return m.a;
   }

   CheckUpgradeAction() {
      super(0);
   }
}
