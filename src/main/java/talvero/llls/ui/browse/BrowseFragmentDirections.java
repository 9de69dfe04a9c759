/*
 * Gives this screen the shared action to the settings destination, taken from
 * MobileNavigationDirections.
 */
package talvero.llls.ui.browse;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import talvero.llls.MobileNavigationDirections;

public class BrowseFragmentDirections {
  private BrowseFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSettings() {
    return MobileNavigationDirections.actionGlobalNavigationSettings();
  }
}
