/*
 * Offers the category-list screen only the shared action to the settings destination, taken from
 * MobileNavigationDirections.
 */
package talvero.llls.ui.categories;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import talvero.llls.MobileNavigationDirections;

public class CategoryListFragmentDirections {
  private CategoryListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSettings() {
    return MobileNavigationDirections.actionGlobalNavigationSettings();
  }
}
