/*
 * Supplies the action that reaches the settings destination from anywhere in the graph; the action
 * carries no arguments.
 */
package talvero.llls;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global navigation actions of the mobile_navigation graph.
 */
public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSettings() {
    return new ActionOnlyNavDirections(R.id.action_global_navigation_settings);
  }
}
