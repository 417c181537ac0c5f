/*
 * Sets BookmarksFragment's navigator field on an already constructed fragment.
 */
package dk.velrotor.bookmarks;

import com.velrotor.reader.base.navigator.Navigator;

public final class BookmarksFragment_MembersInjector {
  public static void injectNavigator(BookmarksFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
