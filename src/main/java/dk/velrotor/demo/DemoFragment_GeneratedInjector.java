/*
 * Fragment-component entry point that Hilt_DemoFragment casts its component to in order to inject
 * DemoFragment.
 */
package dk.velrotor.demo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DemoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DemoFragment_GeneratedInjector {
  void injectDemoFragment(DemoFragment demoFragment);
}
