/*
 * Reads and writes the category-list screen's single argument, a long category id under the key
 * "category". fromBundle requires that key and copies it into the map, toBundle writes it back,
 * and equality and hashing follow the id alone. The Builder starts from an id or from existing
 * arguments and makes a new instance holding a copy of its map.
 */
package talvero.llls.ui.categories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CategoryListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CategoryListFragmentArgs() {
  }

  private CategoryListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CategoryListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CategoryListFragmentArgs __result = new CategoryListFragmentArgs();
    // The class loader is set before the bundle is read, so that any stored object values can be
    // unmarshalled.
    bundle.setClassLoader(CategoryListFragmentArgs.class.getClassLoader());
    // A missing key is an error because the argument has no default. Example: an empty Bundle
    // throws IllegalArgumentException.
    if (bundle.containsKey("category")) {
      long category;
      category = bundle.getLong("category");
      __result.arguments.put("category", category);
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getCategory() {
    return (long) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("category")) {
      long category = (long) arguments.get("category");
      __result.putLong("category", category);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CategoryListFragmentArgs that = (CategoryListFragmentArgs) object;
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    if (getCategory() != that.getCategory()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The same 64-bit fold as the action's hash: the high and low halves of the id are XORed into
    // one int. Unlike the action's hash, no action id is mixed in.
    result = 31 * result + (int)(getCategory() ^ (getCategory() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "CategoryListFragmentArgs{"
        + "category=" + getCategory()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CategoryListFragmentArgs original) {
      // Copies the map, so later setCategory calls leave the original arguments unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(long category) {
      this.arguments.put("category", category);
    }

    @NonNull
    public CategoryListFragmentArgs build() {
      // The constructor copies the builder's map again, so building twice gives independent
      // instances.
      CategoryListFragmentArgs result = new CategoryListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCategory(long category) {
      this.arguments.put("category", category);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getCategory() {
      return (long) arguments.get("category");
    }
  }
}
