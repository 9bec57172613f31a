/*
 * Zero-argument callback that asks the Beta SDK to check for an app upgrade; it holds no state, so
 * the single shared INSTANCE serves every caller.
 */
package cn.garvadex.health.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.tencent.bugly.beta.Beta;

final class CheckUpgradeAction extends Lambda implements Function0 {
   public static final CheckUpgradeAction INSTANCE = new CheckUpgradeAction();

   public final void invokeAction() {
      Beta.checkUpgrade();
   }

   @Override
   public Object invoke() {
      this.invokeAction();
      return Unit.INSTANCE;
   }

   CheckUpgradeAction() {
      super(0);
   }
}
