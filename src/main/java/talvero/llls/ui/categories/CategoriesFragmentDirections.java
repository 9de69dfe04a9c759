/*
 * Builds the navigation actions from the categories screen: one to the question list carrying a
 * category id, and the shared settings action. The category action keeps its id in a map under the
 * key "category" and writes it into a Bundle for the destination. It compares by that id and its
 * action id, so two actions to the same category are equal.
 */
package talvero.llls.ui.categories;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import talvero.llls.MobileNavigationDirections;
import talvero.llls.R;

import java.util.HashMap;

public class CategoriesFragmentDirections {
  private CategoriesFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationCategoriesToNavigationCategoryList actionNavigationCategoriesToNavigationCategoryList(
      long category) {
    return new ActionNavigationCategoriesToNavigationCategoryList(category);
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSettings() {
    return MobileNavigationDirections.actionGlobalNavigationSettings();
  }

  public static class ActionNavigationCategoriesToNavigationCategoryList implements NavDirections {
    /**
     * Raw map from argument name to boxed value; the casts on read rely on "category" holding a
     * Long.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationCategoriesToNavigationCategoryList(long category) {
      this.arguments.put("category", category);
    }

    @NonNull
    public ActionNavigationCategoriesToNavigationCategoryList setCategory(long category) {
      this.arguments.put("category", category);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        long category = (long) arguments.get("category");
        __result.putLong("category", category);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_navigation_categories_to_navigation_categoryList;
    }

    @SuppressWarnings("unchecked")
    public long getCategory() {
      return (long) arguments.get("category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationCategoriesToNavigationCategoryList that = (ActionNavigationCategoriesToNavigationCategoryList) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      if (getCategory() != that.getCategory()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into an int by XOR of its high and low halves, then mixes in the
      // action id with the multiplier 31. Example: 5 folds to 5, and 2^32 folds to 1.
      result = 31 * result + (int)(getCategory() ^ (getCategory() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationCategoriesToNavigationCategoryList(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + "}";
    }
  }
}
