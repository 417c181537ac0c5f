/*
 * Sets userPreferences on an existing ArchiveModule, so the field is not yet available inside the
 * constructor.
 */
package dk.velrotor.archive;

import com.velrotor.reader.base.preferences.UserPreferences;

public final class ArchiveModule_MembersInjector {
  public static void injectUserPreferences(ArchiveModule instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
