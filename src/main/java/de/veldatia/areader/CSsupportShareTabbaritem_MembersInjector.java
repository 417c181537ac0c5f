/*
 * Sets appResources on an already constructed CSsupportShareTabbaritem, so the field is empty
 * inside its constructor.
 */
package de.veldatia.areader;

import com.velrotor.reader.base.AppResources;

public final class CSsupportShareTabbaritem_MembersInjector {
  public static void injectAppResources(CSsupportShareTabbaritem instance, AppResources appResources) {
    instance.appResources = appResources;
  }
}
