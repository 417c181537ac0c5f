/*
 * Fragment-component entry point whose one method injects a MyDownloadsFragment.
 * Hilt_MyDownloadsFragment calls it once, after casting the generated component to this interface.
 */
package dk.velrotor.my_downloads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyDownloadsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyDownloadsFragment_GeneratedInjector {
  void injectMyDownloadsFragment(MyDownloadsFragment myDownloadsFragment);
}
