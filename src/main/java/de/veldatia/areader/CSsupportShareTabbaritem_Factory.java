/*
 * Builds CSsupportShareTabbaritem with its no-argument constructor; appResources is set
 * afterwards.
 */
package de.veldatia.areader;

public final class CSsupportShareTabbaritem_Factory {
  public static CSsupportShareTabbaritem newInstance() {
    return new CSsupportShareTabbaritem();
  }
}
